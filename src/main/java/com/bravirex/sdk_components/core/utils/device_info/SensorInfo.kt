package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/**
 * Which motion sensors the device has; a phone held by a person has them, many emulators and
 * scripted devices don't.
 */
internal class SensorInfo(private val application: Application) {

    private fun has(type: Int): Boolean =
        (application.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getDefaultSensor(type) != null

    fun hasAccelerometer() = has(Sensor.TYPE_ACCELEROMETER)

    fun hasGyroscope() = has(Sensor.TYPE_GYROSCOPE)

    fun hasMagnetometer() = has(Sensor.TYPE_MAGNETIC_FIELD)

    /** Device motion is the fused rotation the platform derives from the sensors above. */
    fun hasDeviceMotion() = has(Sensor.TYPE_ROTATION_VECTOR)
}
