/*
 * Checks the trackSignals body that SignalsManager builds from the device reader classes, each
 * given the Robolectric application. The device is fixed by the Config qualifiers: a French locale
 * in France and a 360x640 dp portrait screen at mdpi. An accelerometer is added to the shadow
 * SensorManager, and a sticky battery broadcast is sent before the manager reads anything. The
 * JSON body is then compared field by field with these inputs.
 */
package com.bravirex.sdk_components.common.managers

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.BatteryManager
import com.bravirex.sdk_components.core.utils.device_info.BatteryInfo
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo
import com.bravirex.sdk_components.core.utils.device_info.CommonInfo
import com.bravirex.sdk_components.core.utils.device_info.CpuInfo
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/**
 * mdpi makes one dp equal one pixel, so the 360 by 640 dp screen shows up as the width 360 and
 * height 640 that are checked below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR-w360dp-h640dp-port-mdpi")
class SignalsManagerTest {

    @Test
    fun `signals body carries what the device readers read`() {
        val app = RuntimeEnvironment.getApplication()
        // Only the accelerometer is added, so the gyroscope must read false.
        shadowOf(app.getSystemService(SensorManager::class.java))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // A sticky broadcast is still delivered to a receiver registered later. Level 21 out of
        // scale 50 is 21/50 = 0.42, which gives the battery value "42" checked below.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 21).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
        )
        // Built as AppModuleImpl builds it, with the tools module's parser settings.
        val manager = SignalsManager(
            BlueToothInfo(app), CommonInfo(app), NetworkInfo(app), LocaleInfo(app), CarrierInfo(app),
            SystemInfo(app), SensorInfo(app), DiscInfo(app), BatteryInfo(app), CpuInfo(),
            Json { ignoreUnknownKeys = true; isLenient = true; encodeDefaults = true; explicitNulls = false },
        )

        // The verification id passed here comes back in the body under verificationId.
        val body = manager.createSignalsDataBody("verification-1")

        assertEquals("trackSignals", body.name)
        assertEquals("verification-1", body.data.getString("verificationId"))
        val signals = body.data.getJSONObject("signals")
        val locale = signals.getJSONObject("locale")
        assertEquals("fr" to "FR", locale.getString("language") to locale.getString("country"))
        // EUR and the metric flag follow from the FR country of the locale.
        assertEquals("EUR", locale.getString("currencyCode"))
        assertEquals(true, locale.getBoolean("metric"))
        val screen = signals.getJSONObject("screen")
        assertEquals("360" to "640", screen.getString("width") to screen.getString("height"))
        assertEquals("portrait", signals.getJSONObject("device").getString("orientation"))
        val sensors = signals.getJSONObject("sensors")
        assertEquals(true to false, sensors.getBoolean("accelerometer") to sensors.getBoolean("gyroscope"))
        assertEquals("42", signals.getJSONObject("battery").getString("value"))
        assertEquals("charging", signals.getJSONObject("battery").getString("status"))
        assertEquals("3.38.0", signals.getJSONObject("application").getString("version"))
    }
}
