/*
 * Serializable response holding signature templates, read from the "templates" key, and acceptance
 * criteria; both are optional and default to null when absent.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ElectronicSignatureResponse(
    @SerialName("templates") val electronicSignatureTemplatesResponse: ElectronicSignatureTemplatesResponse? = null,
    val acceptanceCriteria: AcceptanceCriteria? = null,
)
