package com.bravirex.sdk_components.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onBottomReached] when the list comes to its end (it can scroll no further down), once per
 * arrival. A list too short to scroll counts as at its end after its first layout.
 */
internal class RecyclerViewBottomScrollListener(
    private val onBottomReached: () -> Unit,
) : RecyclerView.OnScrollListener() {
    private var atBottom = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollVertically(1) is false once nothing is left below.
        val bottom = !recyclerView.canScrollVertically(1)
        if (bottom && !atBottom) onBottomReached()
        // Leaving the end clears the flag, so the next arrival fires again.
        atBottom = bottom
    }
}
