/*
 * Checks how a joinRoom.completed payload is decoded into JoinRoomResponse and then mapped into
 * the verification flow, its appearance, its inputs, the web container configs and the SDK config.
 * decode parses with the Json settings named below. flowOf decodes and then maps with a fixed
 * AppearanceData, so cases that do not test appearance need no application. The cases cover a full
 * payload from a resource file, unknown step types, missing optional fields and a missing
 * webContainerConfig.
 */
package com.bravirex.sdk_components.common.mappers

import android.graphics.Color
import org.robolectric.RuntimeEnvironment
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.socket.response.join_room.JoinRoomResponse
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Loading a verification flow: the joinRoom.completed data goes through the decoding and mappers
 * that SocketManager uses.
 */
@RunWith(RobolectricTestRunner::class)
class JoinRoomMappingTest {
    // The settings of the parser that SocketManager is given (ToolsModule.parser).
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true; explicitNulls = false }

    /**
     * decodeFromString throws SerializationException when a required field is absent, which the
     * last case relies on.
     */
    private fun decode(data: String) = json.decodeFromString(JoinRoomResponse.serializer(), data)

    private fun flowOf(data: String): VerificationFlow =
        decode(data).verificationFlowResponse.toVerificationFlow(json, appearance)

    /**
     * A fixed AppearanceData handed to toVerificationFlow by the cases that do not build one from
     * the application.
     */
    private val appearance = AppearanceData(false, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, true)

    @Test
    fun joinRoomCompletedBecomesTheFlowWithItsStepsInOrder() {
        // The full payload comes from the test resource socket/join_room_completed.json, and the
        // !! fails the case if that file is missing.
        val response = decode(javaClass.getResource("/socket/join_room_completed.json")!!.readText())
        val application = RuntimeEnvironment.getApplication()
        // Appearance is mapped first because toVerificationFlow takes it as an argument. It needs
        // the application to resolve the accent colour.
        val appearanceData = response.verificationFlowResponse.toAppearanceData(application)
        val flow = response.verificationFlowResponse.toVerificationFlow(json, appearanceData)

        assertEquals("flow-1" to "Onboarding", flow.id to flow.name)
        assertTrue(flow.denyUploadsFromMobileGallery)
        assertEquals(listOf("MX", "BR"), flow.supportedCountries)
        assertEquals(listOf("MX"), flow.ipValidation?.allowedRegions)
        assertEquals(Color.RED, appearanceData.accentColor)
        assertTrue(appearanceData.hasAccentColor && !appearanceData.shouldDisplayedPoweredByMetamap)

        val steps = flow.verificationSteps
        // There are four steps, in payload order: the document, the selfie biometry, SMS and
        // e-mail.
        assertEquals(4, steps.size)
        val document = steps[0] as DocumentVerificationStep
        assertEquals(listOf(NationalId(), Passport()), document.acceptableDocuments)
        // The document step is in group 0, may omit the merit block and is tied to the
        // document-photo input.
        assertEquals(Triple(0, true, "document-photo"), Triple(document.group, document.isMeritBlockOmitable, document.inputId))
        assertEquals(BiometryUpload(BiometryType.SELFIE, "selfie-photo"), steps[1])
        assertEquals(SmsUpload(optional = true), steps[2])
        assertEquals(EmailVerification(optional = true, attemptLimit = 5, coolDown = 30000), steps[3])

        val inputs = response.inputs!!.toInputList()
        assertEquals(listOf("document-photo", "selfie-photo"), inputs.map { it.id })
        assertEquals("MX", inputs[0].inputData?.countryCode)
        assertEquals(400, inputs[1].status?.code)
        assertEquals("selfiePhoto.noFace" to true, inputs[1].error?.let { it.code to it.optional })
        // single() requires the payload to hold exactly one web container config.
        val web = response.webContainerConfigs.toWebContainerConfigList().single()
        assertEquals("liveness-nist" to WebContainerConfig.Order.AFTER, web.inputID to web.order)
        assertNotNull(response.sdkConfigResponse?.toSdkConfig())
    }

    @Test
    fun unknownStepTypesAddNoStep() {
        // The list holding only tax-form adds no step, and in the mixed list only passport
        // survives. The patterns use values that add no step: false switches, an unknown
        // biometrics value, whatsapp for the phone check and none for e-mail.
        val flow = flowOf(
            """{"flow": {"verificationSteps": [["tax-form"], ["tax-form", "passport"]],
               "verificationPatterns": {"electronic-signature-document-validation": false, "biometrics": "retina",
               "phone-ownership-validation": "whatsapp", "email-ownership-validation": "none",
               "credit-brazilian-serasa-validation": false, "credit-colombian-transunion-validation": false}},
               "webContainerConfig": []}""",
        )
        val document = flow.verificationSteps.single() as DocumentVerificationStep
        assertEquals(listOf(Passport()), document.acceptableDocuments)
        // The one step left is reported as group 0, even though it came from the second list.
        assertEquals(0 to false, document.group to document.isMeritBlockOmitable)
    }

    @Test
    fun missingOptionalFieldsTakeDefaults() {
        // An empty flow with an empty webContainerConfig list is enough to decode; inputs and
        // sdkConfig stay null.
        val response = decode("""{"flow": {}, "webContainerConfig": []}""")
        assertNull(response.inputs)
        assertNull(response.sdkConfigResponse)
        val flow = response.verificationFlowResponse.toVerificationFlow(json, appearance)
        // A missing id and name both map to NONE.
        assertEquals("NONE" to "NONE", flow.id to flow.name)
        // Without patterns only the e-mail step remains: its setting is not "none".
        assertEquals(listOf(EmailVerification(optional = false, attemptLimit = 5, coolDown = 30000)), flow.verificationSteps)
    }

    /**
     * webContainerConfig is required, so leaving it out makes decoding throw and none of the room
     * is loaded.
     */
    @Test(expected = SerializationException::class)
    fun missingWebContainerConfigFailsTheWholeRoom() {
        decode("""{"flow": {}}""")
    }
}
