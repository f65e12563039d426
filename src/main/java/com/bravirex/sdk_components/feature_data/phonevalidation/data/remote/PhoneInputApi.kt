/*
 * Both calls build the same phone fields and post them in an InputRequestBody under the
 * phone-verification input id, to paths under that id. The send-code call comes first. The check
 * repeats the fields and adds the typed code. Each call returns an ApiResponse without a payload.
 */
package com.bravirex.sdk_components.feature_data.phonevalidation.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POST verifications/{verificationId}/inputs/phone-number-with-confirmation-code/send-code and
 * POST .../phone-number-with-confirmation-code: texts a code to the number, then sends the code
 * the user typed back for checking.
 */
class PhoneInputApi(private val client: HttpClient) {

    suspend fun sendSms(verificationId: String, country: Country, phoneDigits: String): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$INPUT_ID/send-code", phoneData(country, phoneDigits))

    suspend fun verifyCode(verificationId: String, country: Country, phoneDigits: String, code: String): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$INPUT_ID", phoneData(country, phoneDigits, code))

    /** The number as the backend takes it: country, dialing code and the bare national digits. */
    private fun phoneData(country: Country, phoneDigits: String, code: String? = null): JsonObject = buildJsonObject {
        put("countryCode", country.code)
        put("dialingCode", country.dialingCode)
        // Every non-digit is dropped, so "(555) 123-4567" is sent as "5551234567". The dialing
        // code travels in its own field.
        put("phoneNumber", phoneDigits.filter(Char::isDigit))
        // Only the check carries a code. The send-code body has no "code" field at all, rather
        // than a null one.
        code?.let { put("code", it) }
    }

    private suspend fun post(url: String, data: JsonObject): ApiResponse<Unit> =
        client.postCatching(url) {
            contentType(ContentType.Application.Json)
            setBody(InputRequestBody(INPUT_ID, data))
        }

    private companion object {
        /**
         * Read once, when the companion is first used. Both URLs and the body's input id share
         * this value.
         */
        val INPUT_ID = VerificationType.PHONE_VERIFICATION.id
    }
}
