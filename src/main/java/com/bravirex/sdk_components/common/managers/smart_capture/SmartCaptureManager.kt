package com.bravirex.sdk_components.common.managers.smart_capture

/**
 * Whether document screens detect the document in the camera frame and capture it themselves.
 * Switched by MetamapSdk.enableSmartCapture / disableSmartCapture before a flow starts; off by
 * default.
 */
object SmartCaptureManager {
    /**
     * Volatile so that a switch made before the flow is seen by the threads the screens run on.
     */
    @Volatile
    private var enabled = false

    fun enableSmartCapture() {
        enabled = true
    }

    fun disableSmartCapture() {
        enabled = false
    }

    fun hasSmartCapture(): Boolean = enabled
}
