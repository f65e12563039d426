/*
 * Checks Metadata in four ways. The builder must file the identity and UI settings under config
 * keys and send free pairs to additional data. toJson and fromJson must round-trip the result, and
 * its config must survive a Parcel through MetadataProxy. Values of the wrong type in JSON must
 * fall back to defaults. The metadata() helper supplies the input for the first two cases.
 */
package com.bravirex.metamap_sdk

import android.graphics.Color
import android.os.Parcel
import com.bravirex.metamap_sdk.Metadata.Companion.fromJson
import com.bravirex.metamap_sdk.Metadata.Companion.toJson
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.metamap_sdk.metadata.FontConfig
import com.bravirex.metamap_sdk.metadata.MetamapLanguage
import com.bravirex.metamap_sdk.metadata.UIConfig
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataTest {

    /**
     * Each call builds a new Metadata, so the cases compare equal values rather than one shared
     * instance. Putting Metadata.ENV_KEY into additional data is what gives
     * Environment.Devel("sandbox").
     */
    private fun metadata() = Metadata.Builder()
        .identityId("identity-1")
        .uiConfig(
            UIConfig.Builder()
                .accentColor(Color.RED)
                .backgroundColor(Color.WHITE)
                .fontConfig(FontConfig("lato_regular", "lato_bold"))
                .fixedLanguage(MetamapLanguage.SPANISH)
                .build()
        )
        .additionalData("orderId", 42)
        .additionalData(Metadata.ENV_KEY, "sandbox")
        .build()

    @Test
    fun builderRoutesConfigKeysAndAdditionalDataAndJsonRoundTrips() {
        val metadata = metadata()

        assertEquals("identity-1", metadata.get<String>(Metadata.KEY_IDENTITY_ID))
        assertEquals(Color.RED, metadata.get<Int>(Metadata.KEY_ACCENT_COLOR))
        assertEquals("lato_bold", metadata.get<String>(Metadata.KEY_BOLD_FONT))
        assertEquals("es", metadata.get<String>(Metadata.KEY_FIXED_LANGUAGE))
        assertEquals(42, metadata.get<Int>("orderId"))
        assertEquals(Environment.Devel("sandbox"), metadata.config.environment)
        assertNull(metadata.config.titleTextColor)

        val json = metadata.toJson()
        val restored = json.fromJson()
        // additionalDataJsonString is blanked on both sides so that the other config fields must
        // match exactly. The additional data is checked on the next line instead, by comparing
        // both JSON forms after re-serialising them through JSONObject.
        assertEquals(metadata.config.copy(additionalDataJsonString = null),
            restored.config.copy(additionalDataJsonString = null))
        assertEquals(JSONObject(json).toString(), JSONObject(restored.toJson()).toString())
    }

    @Test
    fun configSurvivesTheIntentParcel() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(MetadataProxy(metadata().config), 0)
        // The parcel must be rewound to position 0 before reading back what was just written.
        parcel.setDataPosition(0)
        // The class loader lets the parcel find MetadataProxy. recycle returns the Parcel to its
        // pool once the value has been read.
        val proxy = parcel.readParcelable<MetadataProxy>(MetadataProxy::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(metadata().config, proxy.config)
    }

    @Test
    fun wrongTypedValuesAndUnknownLanguageFallBackToDefaults() {
        // Each value is of the wrong type or unknown: a string for the colour, an unknown language
        // code and a string for a boolean.
        val config = """{"configAccentColor":"red","fixedLanguage":"xx","showAnalyticsLogs":"yes"}""".fromJson().config

        assertNull(config.accentColor)
        assertNull(config.fixedLanguage)
        assertFalse(config.showAnalyticsLogs)
        // With no ENV_KEY in the JSON, the environment stays at Production.
        assertEquals(Environment.Production, config.environment)
    }
}
