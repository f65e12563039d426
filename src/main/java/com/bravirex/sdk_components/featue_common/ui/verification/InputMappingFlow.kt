/*
 * Turns a flow of VerificationResult into a flow of Input by passing each upstream item through
 * InputMappingCollector, which converts it with asCleanInput.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InputMappingFlow(private val upstream: Flow<VerificationResult>) : Flow<Input> {

    override suspend fun collect(collector: FlowCollector<Input>) {
        // Each call to collect starts a fresh collection of upstream.
        upstream.collect(InputMappingCollector(collector))
    }

}
