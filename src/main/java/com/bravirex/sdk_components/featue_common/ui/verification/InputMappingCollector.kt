package com.bravirex.sdk_components.featue_common.ui.verification

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult

import kotlinx.coroutines.flow.FlowCollector

internal class InputMappingCollector(
    private val collector: FlowCollector<Input>
) : FlowCollector<VerificationResult> {

    override suspend fun emit(value: VerificationResult) {
        collector.emit(value.asCleanInput())
    }

}

/**
 * Maps a result to an Input one to one; inputId must be set or the non-null assertion
 * throws. Status is ERROR exactly when an error is present, and optional defaults to false.
 */
internal fun VerificationResult.asCleanInput() = Input(
    id = inputId!!,
    status = if (error == null) InputStatus.SUCCESS else InputStatus.ERROR,
    error = error?.let {
        InputError(
            it.code,
            optional ?: false
        )
    }
)
