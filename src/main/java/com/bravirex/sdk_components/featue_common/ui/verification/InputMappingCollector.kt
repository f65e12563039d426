package com.bravirex.sdk_components.featue_common.ui.verification

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult

import kotlinx.coroutines.flow.FlowCollector

class InputMappingCollector(
    private val collector: FlowCollector<Input>
) : FlowCollector<VerificationResult> {

    /**
     * Maps each result to an Input one to one; inputId must be set or the non-null assertion
     * throws. Status is ERROR exactly when an error is present, and optional defaults to false.
     */
    override suspend fun emit(value: VerificationResult) {
        collector.emit(
            Input(
                id = value.inputId!!,
                status = if (value.error == null) InputStatus.SUCCESS else InputStatus.ERROR,
                error = value.error?.let {
                    InputError(
                        it.code,
                        value.optional ?: false
                    )
                }
            )
        )
    }

}
