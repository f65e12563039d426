package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * The device signals sent once per verification, so the backend can judge the device a person
 * verifies on. Each section is filled by SignalsMapper from one device reader.
 */
@Serializable
internal data class SignalsData(
    val device: DeviceData,
    val network: NetworkData,
    val bluetooth: BlueToothData,
    val locale: LocalData,
    val carrier: CarrierData,
    val hardware: HardwareData,
    val screen: ScreenData,
    val sensors: SensorsData,
    val audio: AudioData,
    val disc: DiscData,
    val battery: BatteryData,
    val application: ApplicationData,
)

/** The signals with the verification they belong to. */
@Serializable
internal data class SignalsDataBody(val verificationId: String, val signals: SignalsData)

/**
 * The signals body as the socket sends it: [name] is the socket event, [data] its payload.
 */
internal class SignalsJsonData(eventName: String, val data: JSONObject) {
    /**
     * Fixed at construction from eventName, so one instance always goes out under the same socket
     * event.
     */
    val name: String = eventName
}

/**
 * With kotlinx.serialization, property names are the JSON keys by default. Renaming any property
 * in these classes changes what the backend receives.
 */
@Serializable
internal data class DeviceData(
    val brand: String,
    val model: String,
    val uuid: String,
    /** True on an emulator, where photos may be altered or injected. */
    val takenPhotoAlter: Boolean,
    val orientation: String,
)

@Serializable
internal data class NetworkData(val cellular: Boolean, val wifi: Boolean)

@Serializable
internal data class BlueToothData(val value: Boolean)

@Serializable
internal data class LocalData(
    val language: String,
    /** Minutes from UTC. */
    val timezoneOffset: Int,
    val timezoneName: String,
    val country: String,
    val currencyCode: String?,
    val currencySymbol: String?,
    val metric: Boolean,
)

@Serializable
internal data class CarrierData(val isVoip: Boolean, val carrier: String?, val mcc: String?)

/**
 * cores and ram are Strings, not numbers, so they serialize as JSON strings.
 */
@Serializable
internal data class HardwareData(
    val osVersion: String,
    /** Seconds since the epoch. */
    val bootTime: Long,
    val cores: String,
    val osName: String,
    val powerSaverMode: Boolean,
    /** GB. */
    val ram: String,
)

/**
 * Width, height and luminance are Strings here too, so they reach the backend quoted.
 */
@Serializable
internal data class ScreenData(val width: String, val height: String, val luminance: String)

@Serializable
internal data class SensorsData(
    val accelerometer: Boolean,
    val gyroscope: Boolean,
    val magnetometer: Boolean,
    val deviceMotion: Boolean,
)

@Serializable
internal data class AudioData(val volume: String)

/** Bytes. */
@Serializable
internal data class DiscData(val used: Long, val free: Long, val total: Long)

/**
 * value and status are both free-form strings; nothing here limits them to a set of values.
 */
@Serializable
internal data class BatteryData(val value: String, val status: String)
