/*
 * Provides a CPF entry field made of four EditText groups that together hold 11 digits. Each text
 * change moves focus between the groups and recomputes the state. updateState counts the digits
 * and, at 11, rejects numbers with only one distinct digit or with wrong check digits. It
 * publishes Empty, NotComplete or Filled through a StateFlow and redraws the error text and the
 * group borders. Setting style triggers the same recomputation so the borders take the new colors.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapCpfEditTextBinding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class CpfEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * updateState runs the dummy and check-digit tests only when the groups hold exactly this
         * many characters in total.
         */
        const val CPF_NUMBER_LENGTH = 11
    }

    /**
     * Starts as Empty and changes only inside updateState, and collectors see it through the
     * read-only state property.
     */
    private val _state = MutableStateFlow<State>(State.Empty)
    val state: StateFlow<State> = _state

    /**
     * Style is a data class, so assigning an equal pair of colors does not redraw the borders.
     */
    var style: Style? = null
        set(value) {
            if (value != field) {
                field = value
                updateState()
            }
        }

    private val binding: MetamapCpfEditTextBinding
    /**
     * The order of this list is the digit order used by the checks: et1 holds digits 0 to 2 and
     * et4 holds digits 9 and 10.
     */
    private var editTextsList: ArrayList<EditText>

    sealed class State {
        object Empty : State()
        object NotComplete : State()
        object Filled : State()
    }

    data class Style(
        @ColorInt val borderColor: Int,
        @ColorInt val errorColor: Int
    )

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.metamap_cpf_edit_text, this, true)
        binding = MetamapCpfEditTextBinding.bind(this)

        editTextsList = arrayListOf(
            binding.et1,
            binding.et2,
            binding.et3,
            binding.et4,
        )

        /**
         * Each group jumps forward to the next one when full and back to the previous one when
         * emptied; et1 has no previous group and et4 has no next one.
         */
        configureJumps(binding.et1, binding.et2, null)
        configureJumps(binding.et2, binding.et3, binding.et1)
        configureJumps(binding.et3, binding.et4, binding.et2)
        configureJumps(binding.et4, null, binding.et3)
    }

    /**
     * Joins the raw group texts whether or not they are complete, so empty groups give "..-" and
     * 111,444,777,35 gives "111.444.777-35".
     */
    fun getText(): String {
        return "${binding.et1.text}.${binding.et2.text}.${binding.et3.text}-${binding.et4.text}"
    }

    private fun configureJumps(
        etFrom: EditText,
        etTo: EditText?,
        etBefore: EditText?,
        maxDigits: Int = 3,
    ) {
        // Move focus forward when a group is full and back when it is cleared
        etFrom.doAfterTextChanged {
            // Focus moves only when the length is exactly maxDigits, which defaults to 3 for every
            // group, including et4.
            if (it != null && it.length == maxDigits) {
                etTo?.requestFocus()
            } else if (it.isNullOrEmpty()) {
                etBefore?.requestFocus()
            }
            updateState()
        }
    }

    private fun updateState() {
        // A total of 4 digits, for example, leads to NotComplete with no error, while 0 leads to
        // Empty.
        val cpfDigitsCount = editTextsList.sumOf { it.text.length }

        _state.value = when {
            cpfDigitsCount == 0 -> {
                showError(false)
                State.Empty
            }

            // An 11-digit number that fails either test is reported as NotComplete with the error
            // shown; there is no separate invalid state. Because || short-circuits, the check
            // digits are not computed for dummy input.
            cpfDigitsCount == CPF_NUMBER_LENGTH -> {
                if (isDummyData()
                    || !isValidCPFNumber()
                ) {
                    showError(true)
                    State.NotComplete
                } else {
                    showError(false)
                    State.Filled
                }
            }

            else -> {
                showError(false)
                State.NotComplete
            }
        }
    }

    /**
     * Every character must be a decimal digit or parseInt throws NumberFormatException, and at
     * least 11 digits are needed for cpf[10]. Worked example 111.444.777-35: the first sum is 162,
     * and 1620 % 11 = 3 gives vd1 = 3. The second sum, which includes that 3 with weight 2, is
     * 204, and 2040 % 11 = 5 gives vd2 = 5.
     */
    private fun isValidCPFNumber(): Boolean {
        val cpf = mutableListOf<Int>().apply {
            editTextsList.forEach { editText ->
                editText.text.toString().toCharArray().forEach {
                    add(Integer.parseInt(it.toString()))
                }
            }
        }

        var vd1 = 0
        for (i in 0..8) {
            vd1 += cpf[i] * (10 - i)
        }
        // The final % 10 turns a remainder of 10 into the check digit 0.
        vd1 = ((vd1 * 10) % 11) % 10
        if (vd1 != cpf[9]) {
            return false
        }

        var vd2 = 0
        for (i in 0..9) {
            vd2 += cpf[i] * (11 - i)
        }
        vd2 = ((vd2 * 10) % 11) % 10
        if (vd2 != cpf[10]) {
            return false
        }

        return true
    }

    /**
     * Numbers such as 000.000.000-00 or 111.111.111-11 pass the check-digit math (for all ones,
     * 540 % 11 = 1), so they are rejected here by finding a single distinct character.
     */
    private fun isDummyData(): Boolean {
        val cpf = mutableSetOf<Char>().apply {
            editTextsList.forEach { editText ->
                editText.text.toString().toCharArray().forEach { add(it) }
            }
        }
        return cpf.size == 1
    }

    private fun showError(isError: Boolean) {
        // INVISIBLE rather than GONE keeps the error text's space in the layout, so the field does
        // not shift when the error appears.
        binding.tvTextError.visibility = if (isError) View.VISIBLE else View.INVISIBLE

        // A custom style replaces the two fixed background drawables with a stroke of one
        // scaled-dimension unit in the error or border color.
        val editTextStyle = when {
            style != null -> {
                // mutate: the stroke is this view's own, not the shared border's
                (ContextCompat.getDrawable(
                    context,
                    R.drawable.metamap_country_pick_border,
                )?.mutate() as GradientDrawable)
                    .apply {
                        setStroke(
                            resources.getDimension(R.dimen._1sdp).toInt(),
                            if (isError) style!!.errorColor else style!!.borderColor,
                        )
                    }
            }

            isError -> ContextCompat.getDrawable(context, R.drawable.metamap_bg_et_cpf_error)
            else -> ContextCompat.getDrawable(context, R.drawable.metamap_bg_et_cpf_normal)
        }

        // All four groups share this single drawable instance, so they always show the same
        // border.
        editTextsList.forEach { it.background = editTextStyle }
    }
}
