/*
 * Pushes the inputs of every RoomJoined it receives into the view model's mutableInputsFlow,
 * replacing the previous value instead of merging with it.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import com.bravirex.sdk_components.common.models.clean.RoomJoined

import kotlinx.coroutines.flow.FlowCollector

internal class JoinedInputsCollector(
    private val vm: VerificationVm
) : FlowCollector<RoomJoined> {

    override suspend fun emit(value: RoomJoined) {
        vm.mutableInputsFlow.value = value.inputs
    }

}
