package com.bravirex.sdk_components.feature.webcontainer

import android.webkit.JavascriptInterface
import com.bravirex.sdk_components.common.logger.LoggerFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The object a web verification page reaches as `window.AndroidBridge`. The page reports its
 * progress with `AndroidBridge.postMessage('{"type":"handshake"}')`; the type (handshake, success,
 * interrupt, failure or skip) is passed on to the screen's view model. Unknown or malformed
 * messages are logged and ignored, so a page can never break the screen.
 */
internal class AndroidBridge(
    private val callback: WebVerificationVm.WebCallback,
    private val retrievingUrl: String,
) {

    /**
     * The page's script can call only methods with this annotation; WebView calls them on its own
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        // Non-JSON text, a root that isn't an object, a missing type or a non-primitive type all
        // become null and reach the log branch.
        val type = runCatching {
            (Json.parseToJsonElement(message) as JsonObject)["type"]?.jsonPrimitive?.content
        }.getOrNull()
        when (type) {
            "handshake" -> callback.onHandShake()
            "success" -> callback.onSuccess()
            "interrupt" -> callback.onInterrupt()
            "failure" -> callback.onFailure()
            "skip" -> callback.onSkip()
            else -> LoggerFactory.logInfo("Ignored message from $retrievingUrl: $message")
        }
    }
}
