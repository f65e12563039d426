package com.bravirex.sdk_components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.widget.appearance.BackgroundAltView

/**
 * SDK layout based on [BackgroundAltView].
 *
 * It also has a view state "Error" intended to show the user that
 * something is wrong with the panel.
 *
 * It also picks up the drawable states of its children.
 *
 * @see BackgroundAltView
 */
class MetamapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BackgroundAltView(context, attrs, defStyleAttr) {

    init {
        // Lets children such as a focused field change this panel's drawable state, so the panel
        // background can react to them.
        setAddStatesFromChildren(true)
    }

    private var inErrorState = false
    private val errorStateAttr = intArrayOf(R.attr.cl_state_error)

    /**
     * Rebuilds the drawable state so selectors keyed on cl_state_error switch at once.
     */
    fun setError(isError: Boolean) {
        inErrorState = isError
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves extra slots so mergeDrawableStates has room for the error state; without them
        // the merge would overflow the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (inErrorState) {
            View.mergeDrawableStates(drawableState, errorStateAttr)
        }
        return drawableState
    }
}
