@file:JvmName("Keyboard")

package com.bravirex.sdk_components.widget

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard of the window that [view] is attached to, whichever view holds focus.
 */
internal fun hideKeyboard(view: View) {
    // Flag 0 hides the keyboard however it was opened. A null InputMethodManager makes this a
    // no-op.
    view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Receiver form of [hideKeyboard]. */
@JvmName("hideKeyboardOf")
internal fun View.hideKeyboard() = hideKeyboard(this)

/**
 * Opens the soft keyboard for this view; the view should hold focus. Posted, so it also works
 * right after the view is created, before its window has focus.
 */
internal fun View.showKeyboard() {
    // SHOW_IMPLICIT asks rather than forces, so the system may decline it.
    post { context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
}
