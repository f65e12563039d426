package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bravirex.metamap_sdk.R

/**
 * Entry for a numeric one-time code (SMS or e-mail), one [SymbolView] per digit. The view takes
 * the soft keyboard itself: digits typed or pasted fill the cells from the left, delete removes
 * the last one, and every change is reported to the listener with whether all cells are filled.
 * Sizes and colours come from the PassCodeView attributes; AppearanceManager later replaces the
 * colours with the flow's.
 */
internal class PassCodeView
    /**
     * Generates the (Context) and (Context, AttributeSet) constructors that layout inflation and
     * code need.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {

    data class Style(
        val codeLength: Int,
        val symbolsSpacing: Int,
        val symbolViewStyle: SymbolView.Style,
    )

    // Holds digits only, never more than style.codeLength of them.
    private val code = StringBuilder()
    private var isError = false
    private var onChange: ((code: String, isComplete: Boolean) -> Unit)? = null

    // The initializer does not run the setter. Cells are built in init; each later assignment
    // rebuilds them.
    var style: Style = readStyle(attrs)
        set(value) {
            field = value
            buildSymbols()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Focusable in touch mode, so requestFocus on touch succeeds and the keyboard can attach
        // to this view.
        isFocusable = true
        isFocusableInTouchMode = true
        buildSymbols()
    }

    /** [listener] gets the code entered so far and whether it has [Style.codeLength] digits. */
    fun setOnChangeListener(listener: (code: String, isComplete: Boolean) -> Unit) {
        onChange = listener
    }

    /** Empties every cell and leaves the error state; the listener is not called. */
    fun reset() {
        code.clear()
        isError = false
        updateSymbols()
    }

    /** Leaves the error state: borders go back to normal, the next cell to fill in the accent colour. */
    fun resetBorders() {
        isError = false
        updateSymbols()
    }

    /** Draws every cell's border in the error colour until [reset] or [resetBorders]. */
    fun showError() {
        isError = true
        updateSymbols()
    }

    /** A disabled view marks no cell as the next to fill. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Redraws because the active cell depends on isEnabled.
        updateSymbols()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled view pass the touch on.
        if (!isEnabled) return false
        if (event.action == MotionEvent.ACTION_UP) {
            requestFocus()
            showKeyboard()
            performClick()
        }
        // Every event is consumed; without taking ACTION_DOWN the view would never get ACTION_UP.
        return true
    }

    // Tells the IME this view takes text, so it asks for an input connection.
    override fun onCheckIsTextEditor() = true

    /**
     * Not a full editor: the platform turns committed text into key events, so typed and pasted
     * digits both arrive in [onKeyDown].
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The number class makes the IME show a digit pad.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        // No extract UI keeps a landscape keyboard from covering the cells with its own
        // full-screen field.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        return BaseInputConnection(this, false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!isEnabled) return super.onKeyDown(keyCode, event)
        // Row and numpad keys map alike: KEYCODE_7 - KEYCODE_0 gives 7.
        val digit = when (keyCode) {
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> keyCode - KeyEvent.KEYCODE_0
            in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 -> keyCode - KeyEvent.KEYCODE_NUMPAD_0
            else -> null
        }
        when {
            digit != null -> {
                // Digits past a full code are swallowed without calling the listener.
                if (code.length >= style.codeLength) return true
                // '0' + 7 gives '7'.
                code.append('0' + digit)
            }
            keyCode == KeyEvent.KEYCODE_DEL -> {
                // Delete on an empty code is consumed with no callback.
                if (code.isEmpty()) return true
                code.deleteCharAt(code.lastIndex)
            }
            else -> return super.onKeyDown(keyCode, event)
        }
        updateSymbols()
        // Runs after every accepted digit or delete. isComplete is true only at exactly codeLength
        // digits.
        onChange?.invoke(code.toString(), code.length == style.codeLength)
        return true
    }

    private fun buildSymbols() {
        removeAllViews()
        val symbolStyle = style.symbolViewStyle
        repeat(style.codeLength) { index ->
            addView(SymbolView(context, symbolStyle), LayoutParams(symbolStyle.width, symbolStyle.height).apply {
                // Spacing goes before every cell but the first, so n cells have n-1 gaps.
                if (index > 0) marginStart = style.symbolsSpacing
            })
        }
        // A shorter style drops digits that no longer fit.
        if (code.length > style.codeLength) code.setLength(style.codeLength)
        updateSymbols()
    }

    // Cell i shows digit i or nothing. The active cell is the first empty one, and a full code
    // leaves no cell active.
    private fun updateSymbols() {
        (0 until childCount).map(::getChildAt).filterIsInstance<SymbolView>().forEachIndexed { index, symbolView ->
            symbolView.symbol = code.getOrNull(index)
            symbolView.isError = isError
            symbolView.isActive = isEnabled && index == code.length
        }
    }

    private fun readStyle(attrs: AttributeSet?): Style {
        // The TypedArray must be recycled; finally does this even if reading throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PassCodeView)
        try {
            // Defaults: 6 cells, 8dp spacing, 40x48dp cells, 20sp text. A font id of 0 leaves
            // typeface null.
            return Style(
                codeLength = a.getInt(R.styleable.PassCodeView_pass_code_length, 6),
                symbolsSpacing = a.getDimensionPixelSize(R.styleable.PassCodeView_symbols_spacing, dp(8f).toInt()),
                symbolViewStyle = SymbolView.Style(
                    width = a.getDimensionPixelSize(R.styleable.PassCodeView_symbol_width, dp(40f).toInt()),
                    height = a.getDimensionPixelSize(R.styleable.PassCodeView_symbol_height, dp(48f).toInt()),
                    borderWidth = a.getDimension(R.styleable.PassCodeView_symbol_border_width, dp(1f)),
                    cornerRadius = a.getDimension(R.styleable.PassCodeView_symbol_border_corner_radius, dp(5f)),
                    textSize = a.getDimension(
                        R.styleable.PassCodeView_symbol_text_size,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, resources.displayMetrics)
                    ),
                    typeface = a.getResourceId(R.styleable.PassCodeView_symbol_font_family, 0)
                        .takeIf { it != 0 }?.let { ResourcesCompat.getFont(context, it) },
                    backgroundColor = a.getColor(R.styleable.PassCodeView_symbol_background_color, Color.WHITE),
                    borderColor = a.getColor(R.styleable.PassCodeView_symbol_border_color, Color.LTGRAY),
                    accentColor = a.getColor(R.styleable.PassCodeView_symbol_focus_border_color, Color.BLUE),
                    textColor = a.getColor(R.styleable.PassCodeView_symbol_text_color, Color.BLACK),
                    errorColor = a.getColor(R.styleable.PassCodeView_symbol_error_color, Color.RED),
                ),
            )
        } finally {
            a.recycle()
        }
    }

    // On a 2.0 density screen, dp(8f) gives 16f pixels.
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
