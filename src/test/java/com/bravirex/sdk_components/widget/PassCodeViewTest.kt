/*
 * Tests a digit-entry view by sending it key-down events and recording each change its listener
 * reports as a code/complete pair. symbols re-reads the view's SymbolView children on every
 * access, so it always shows the current cells. The cases cover completion, overflow, deletion,
 * non-digit keys, disabled input, error display and reset.
 */
package com.bravirex.sdk_components.widget

import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassCodeViewTest {

    private val view = PassCodeView(RuntimeEnvironment.getApplication())
    private val changes = mutableListOf<Pair<String, Boolean>>()
    private val symbols get() = (0 until view.childCount).map(view::getChildAt).filterIsInstance<SymbolView>()

    init {
        view.setOnChangeListener { code, isComplete -> changes += code to isComplete }
        // Keys reach a view group only while it is focused and laid out, as on a screen.
        view.layout(0, 0, 600, 100)
        view.requestFocus()
    }

    private fun type(vararg keyCodes: Int) = keyCodes.forEach {
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
    }

    /**
     * Relies on KEYCODE_0 through KEYCODE_9 being consecutive; for example, "98" is sent as
     * KEYCODE_0 + 9, then KEYCODE_0 + 8.
     */
    private fun typeDigits(digits: String) = type(*digits.map { KeyEvent.KEYCODE_0 + (it - '0') }.toIntArray())

    @Test
    fun codeIsCompleteOnlyWhenEveryCellIsFilled() {
        typeDigits("12345")
        assertEquals("12345" to false, changes.last())
        typeDigits("67")
        // The seventh digit does not fit and is not reported.
        assertEquals(listOf("123456" to true), changes.drop(5))
        assertEquals("123456", symbols.map { it.symbol }.joinToString(""))
    }

    @Test
    fun deleteRemovesTheLastDigitAndNonDigitsAreIgnored() {
        typeDigits("98")
        type(KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_DEL)
        // KEYCODE_A adds no entry, and DEL reports "9" again.
        assertEquals(listOf("9" to false, "98" to false, "9" to false), changes)
        // After the delete, the second cell (index 1) is the active one, where the next digit
        // goes.
        assertTrue(symbols[1].isActive)
    }

    @Test
    fun disabledViewTakesNoInputAndResetClearsCodeAndError() {
        typeDigits("4")
        view.showError()
        assertTrue(symbols.all { it.isError })
        view.isEnabled = false
        typeDigits("5")
        assertEquals(listOf("4" to false), changes)
        view.isEnabled = true
        view.reset()
        assertTrue(symbols.none { it.isError || it.symbol != null })
        // Neither reset nor the digit typed while disabled added a change, so only "4" remains.
        assertEquals(1, changes.size)
    }
}
