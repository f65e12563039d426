/*
 * Gathers device, network, locale, hardware and other signals from the injected info sources into
 * one SignalsData and packages it as a "trackSignals" event. The data flows through the mapper
 * extension functions into kotlinx.serialization types. The encoded result is then moved into an
 * org.json JSONObject for the event payload. No state is kept between calls, so each call to
 * createSignalsDataBody builds a new snapshot from the info objects.
 */
package com.bravirex.sdk_components.common.managers

import com.bravirex.sdk_components.common.mappers.toAudioData
import com.bravirex.sdk_components.common.mappers.toBatteryData
import com.bravirex.sdk_components.common.mappers.toBlueToothData
import com.bravirex.sdk_components.common.mappers.toCarrierData
import com.bravirex.sdk_components.common.mappers.toDeviceData
import com.bravirex.sdk_components.common.mappers.toDiscData
import com.bravirex.sdk_components.common.mappers.toHardwareData
import com.bravirex.sdk_components.common.mappers.toLocalData
import com.bravirex.sdk_components.common.mappers.toNetworkData
import com.bravirex.sdk_components.common.mappers.toScreenData
import com.bravirex.sdk_components.common.mappers.toSensorsData
import com.bravirex.sdk_components.common.models.api.request.signals.ApplicationData
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsData
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsJsonData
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
import kotlinx.serialization.json.encodeToJsonElement
import org.json.JSONObject

internal class SignalsManager(
    private val blueToothInfo: BlueToothInfo,
    private val commonInfo: CommonInfo,
    private val networkInfo: NetworkInfo,
    private val localeInfo: LocaleInfo,
    private val carrierInfo: CarrierInfo,
    private val systemInfo: SystemInfo,
    private val sensorInfo: SensorInfo,
    private val discInfo: DiscInfo,
    private val batteryInfo: BatteryInfo,
    private val cpuInfo: CpuInfo,
    private val json: Json
) {

    /**
     * The verification id goes into the body beside the signals. The body is encoded with kotlinx
     * Json to a JsonElement, that element is printed to a string, and the string is parsed again
     * by JSONObject. This string round trip is the bridge from the kotlinx model to the org.json
     * type that SignalsJsonData's data field takes.
     */
    fun createSignalsDataBody(verificationId: String): SignalsJsonData {
        val signalsDataJsonString = generateSignalsData().let {
            json.encodeToJsonElement(SignalsDataBody(verificationId, it)).let { jsonData ->
                jsonData.toString()
            }
        }
        return SignalsJsonData(eventName = "trackSignals", data = JSONObject(signalsDataJsonString))
    }

    /**
     * Every mapper runs again on each call; nothing is cached here. systemInfo feeds four sections
     * (device, hardware, screen, audio), and device and hardware each combine two sources.
     * ApplicationData is built with its default constructor, so no injected source contributes to
     * it.
     */
    private fun generateSignalsData(): SignalsData =
        SignalsData(
            device = commonInfo.toDeviceData(systemInfo),
            network = networkInfo.toNetworkData(),
            bluetooth = blueToothInfo.toBlueToothData(),
            locale = localeInfo.toLocalData(),
            carrier = carrierInfo.toCarrierData(),
            hardware = systemInfo.toHardwareData(cpuInfo),
            screen = systemInfo.toScreenData(),
            sensors = sensorInfo.toSensorsData(),
            audio = systemInfo.toAudioData(),
            disc = discInfo.toDiscData(),
            battery = batteryInfo.toBatteryData(),
            application = ApplicationData()
        )
}
