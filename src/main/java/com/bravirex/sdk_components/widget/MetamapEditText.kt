/*
 * Bordered edit text that adds the state_error drawable state while setError(true) is in effect,
 * so state-aware drawables can show an error look.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.widget.appearance.BorderedEditText

/**
 * SDK [BorderedEditText] with an "Error" view state.
 */
internal class MetamapEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BorderedEditText(context, attrs) {

    private var inErrorState = false
    private val errorStateAttr = intArrayOf(R.attr.state_error)

    fun setError(isError: Boolean) {
        inErrorState = isError
        // refreshDrawableState makes the view rebuild its state through onCreateDrawableState
        // below.
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves slots beyond the caller's extraSpace so mergeDrawableStates has room for the
        // error attribute.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (inErrorState) {
            View.mergeDrawableStates(drawableState, errorStateAttr)
        }
        return drawableState
    }
}
