/*
 * Keeps the prefetched data, verification flow, inputs, web container configs, countries, configs,
 * last screen name and reuse data in memory. Every field is @Volatile, so readers see the latest
 * write without locking. The hold methods assign inside a synchronized block on the instance. The
 * non-null getters throw when nothing is held, so callers check the has-properties or use the
 * OrNull getters first. clearPrefetchData resets the held state between sessions.
 */
package com.bravirex.sdk_components.common.managers.prefetch

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.reusage.ReusageData
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig

internal class PrefetchDataHolder {

    @Volatile
    private var _prefetchedData: PrefetchedData? = null

    @Volatile
    private var _verificationFlow: VerificationFlow? = null

    @Volatile
    private var _initialInputs: List<Input>? = null

    @Volatile
    private var _webContainerConfig: List<WebContainerConfig>? = null

    /**
     * This field is public and assigned directly, unlike the others, so it bypasses the lock.
     * clearPrefetchData leaves it unchanged.
     */
    @Volatile
    var countries: List<Country>? = null

    @Volatile
    private var _config: Config = Config()

    @Volatile
    private var _sdkConfig: SdkConfig? = null

    @Volatile
    private var _lastScreenName: String? = null

    @Volatile
    private var _reusageData: ReusageData? = null

    /**
     * The config inside the prefetched data wins. The separately held config, or a default Config,
     * is returned only when no prefetched data is held.
     */
    fun getConfig(): Config {
        return _prefetchedData?.config ?: _config
    }

    fun holdPrefetchData(data: PrefetchedData) {
        synchronized(this) {
            _prefetchedData = data
        }
    }

    /**
     * A null config is ignored, so the earlier value stays in place.
     */
    fun holdConfig(config: Config?) {
        if (config != null) {
            synchronized(this) { _config = config }
        }
    }

    fun holdInitialInputs(initialInputs: List<Input>) {
        synchronized(this) {
            _initialInputs = initialInputs
        }
    }

    fun holdVerificationFlow(verificationFlow: VerificationFlow) {
        synchronized(this) {
            _verificationFlow = verificationFlow
        }
    }

    fun holdWebContainerConfigs(webContainerConfig: List<WebContainerConfig>) {
        synchronized(this) {
            _webContainerConfig = webContainerConfig
        }
    }

    fun holdSdkConfig(sdkConfig: SdkConfig) {
        synchronized(this) {
            _sdkConfig = sdkConfig
        }
    }

    fun holdScreenName(screenName: String) {
        synchronized(this) {
            _lastScreenName = screenName
        }
    }

    fun holdReusageData(reusageData: ReusageData) {
        synchronized(this) {
            _reusageData = reusageData
        }
    }

    /**
     * Throws NullPointerException when no verification flow is held. The other getters using !!
     * below behave the same way for their own fields.
     */
    fun getAppearanceData(): AppearanceData {
        return _verificationFlow!!.appearanceData
    }

    fun getPrefetchedDataOrNull(): PrefetchedData? {
        return _prefetchedData
    }

    fun getVerificationFlowOrNull(): VerificationFlow? {
        return _verificationFlow
    }

    fun getPrefetchedData(): PrefetchedData {
        return _prefetchedData!!
    }

    fun getVerificationFlow(): VerificationFlow {
        return _verificationFlow!!
    }

    fun getInitialInputs(): List<Input> {
        return _initialInputs!!
    }

    fun getWebContainerConfig(): List<WebContainerConfig> {
        return _webContainerConfig!!
    }

    fun getSdkConfig(): SdkConfig? = _sdkConfig

    val hasPrefetchedData: Boolean
        get() {
            return _prefetchedData != null
        }

    val hasVerificationFlow: Boolean
        get() {
            return _verificationFlow != null
        }

    /**
     * Requires prefetched data, because getPrefetchedData throws otherwise.
     */
    fun getVerificationId(): String {
        return getPrefetchedData().verificationId
    }

    fun getLastScreenName(): String? {
        return _lastScreenName
    }

    fun getReusageData(): ReusageData? = _reusageData

    /**
     * Config is reset to a fresh default rather than null, since getConfig always returns a value.
     */
    fun clearPrefetchData() {
        synchronized(this) {
            _initialInputs = null
            _verificationFlow = null
            _webContainerConfig = null
            _prefetchedData = null
            _sdkConfig = null
            _lastScreenName = null
            _reusageData = null
            _config = Config()
        }
    }
}
