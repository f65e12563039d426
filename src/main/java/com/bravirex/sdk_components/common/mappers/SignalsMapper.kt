/*
 * Turns readings from device-info helpers into the request models for device signals. Each
 * extension reads its own helper and builds one data object. Two of them also take a second
 * helper: toDeviceData takes SystemInfo for orientation, and toHardwareData takes CpuInfo for the
 * core count. Brand, model and OS version come straight from android.os.Build rather than from the
 * helpers. Several numeric readings are sent in text form.
 */
package com.bravirex.sdk_components.common.mappers

import android.os.Build
import com.bravirex.sdk_components.common.models.api.request.signals.AudioData
import com.bravirex.sdk_components.common.models.api.request.signals.BatteryData
import com.bravirex.sdk_components.common.models.api.request.signals.BlueToothData
import com.bravirex.sdk_components.common.models.api.request.signals.CarrierData
import com.bravirex.sdk_components.common.models.api.request.signals.DeviceData
import com.bravirex.sdk_components.common.models.api.request.signals.DiscData
import com.bravirex.sdk_components.common.models.api.request.signals.HardwareData
import com.bravirex.sdk_components.common.models.api.request.signals.LocalData
import com.bravirex.sdk_components.common.models.api.request.signals.NetworkData
import com.bravirex.sdk_components.common.models.api.request.signals.ScreenData
import com.bravirex.sdk_components.common.models.api.request.signals.SensorsData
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

internal fun NetworkInfo.toNetworkData(): NetworkData {
    // Cellular and Wi-Fi are reported as two separate flags rather than as one connection type.
    return NetworkData(cellular = isCellularConnected(), wifi = isWifiConnected())
}

internal fun CommonInfo.toDeviceData(systemInfo: SystemInfo): DeviceData {
    // Brand and model come from android.os.Build and uuid comes from the helper's androidId. The
    // isEmulator() result is sent under takenPhotoAlter.
    return DeviceData(
        brand = Build.MANUFACTURER,
        model = Build.MODEL,
        uuid = androidId,
        takenPhotoAlter = isEmulator(),
        orientation = systemInfo.orientation,
    )
}

internal fun BlueToothInfo.toBlueToothData(): BlueToothData {
    return BlueToothData(value = available())
}

internal fun LocaleInfo.toLocalData(): LocalData {
    // Each language, country, time zone and currency field comes from its own LocaleInfo call;
    // metric holds the result of usesMetricSystem().
    return LocalData(
        language = currentLanguage(),
        timezoneOffset = currentTimeZone(),
        timezoneName = currentTimeZoneName(),
        country = currentCountry(),
        currencyCode = currentCurrency(),
        currencySymbol = currentCurrencySymbol(),
        metric = usesMetricSystem(),
    )
}

internal fun CarrierInfo.toCarrierData(): CarrierData {
    // mcc is filled with whatever carrierCountryIso() returns.
    return CarrierData(
        isVoip = isVoip(),
        carrier = carrierName(),
        mcc = carrierCountryIso(),
    )
}

internal fun SystemInfo.toHardwareData(cpuInfo: CpuInfo): HardwareData {
    // osName is the fixed string "Android". cores is the CpuInfo core count as text, so 8 cores
    // are sent as "8".
    return HardwareData(
        osVersion = Build.VERSION.RELEASE,
        bootTime = bootTimeInSeconds,
        cores = cpuInfo.numCores.toString(),
        osName = "Android",
        powerSaverMode = lowPowerModeEnabled(),
        ram = totalRAMInGB,
    )
}

internal fun SystemInfo.toScreenData(): ScreenData {
    // Width, height and brightness pass through toString(), so the request carries their text form
    // rather than numbers.
    return ScreenData(
        width = screenWidth.toString(),
        height = screenHeight.toString(),
        luminance = screenBrightness.toString(),
    )
}

internal fun SensorInfo.toSensorsData(): SensorsData {
    return SensorsData(
        accelerometer = hasAccelerometer(),
        gyroscope = hasGyroscope(),
        magnetometer = hasMagnetometer(),
        deviceMotion = hasDeviceMotion(),
    )
}

internal fun SystemInfo.toAudioData(): AudioData {
    // Volume is sent as text, the same way as the screen values.
    return AudioData(volume = audioVolume.toString())
}

internal fun DiscInfo.toDiscData(): DiscData {
    // Used, free and total space each come from a separate DiscInfo call.
    return DiscData(used = discSpaceUsed(), free = discSpaceFree(), total = discSpaceTotal())
}

internal fun BatteryInfo.toBatteryData(): BatteryData {
    // The battery percentage is converted to text, while the status is passed through unchanged.
    return BatteryData(value = batteryPercentage.toString(), status = batteryStatus)
}
