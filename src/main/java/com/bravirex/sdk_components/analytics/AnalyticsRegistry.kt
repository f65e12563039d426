package com.bravirex.sdk_components.analytics

import com.bravirex.sdk_components.analytics.events.Analytics
import com.bravirex.sdk_components.common.Constants
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.shared_pref.SharedPreferenceManager
import java.util.UUID
import org.json.JSONObject

/**
 * The context every analytics message carries (install, session, verification, screen) and the SDK's
 * own milestones (engine started, flow received), which are not tied to a screen.
 */
interface AnalyticsRegistry {
    /** Starts a run: the milestones' times count from here. */
    fun initAnalytics()

    /** The session the backend opened for this verification when the room was joined. */
    fun setSdkSessionId(sessionId: String)

    /** Sends the milestone [eventName] with the time since [initAnalytics]. */
    fun logAnalyticsEvent(eventName: String)

    /** Wraps an event's [data] with the context, as the stats socket receives it. */
    fun createAnalyticsBody(eventName: String, data: Any): JSONObject

    companion object {
        const val VERIFICATION_ENGINE_STARTED = "verificationEngineStarted"
        const val VERIFICATION_FLOW_RECEIVED = "verificationFlowReceived"
    }
}

/**
 * Keeps the install id in the SDK's preferences, so that runs on one device can be told apart from
 * runs on many.
 */
internal class DefaultAnalyticsRegistry(
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val prefetchDataHolder: PrefetchDataHolder,
) : AnalyticsRegistry {
    /**
     * Volatile so values set on one thread are seen by the thread building bodies.
     */
    @Volatile private var sessionId: String? = null
    /**
     * Set at construction, so milestones logged before initAnalytics count from when the registry
     * was created.
     */
    @Volatile private var startTime = System.currentTimeMillis()

    /**
     * Read from preferences once per instance; on a first run a new id is generated and stored, so
     * later runs reuse it.
     */
    private val installId: String by lazy {
        sharedPreferenceManager.getString(KEY_INSTALL_ID)
            ?: UUID.randomUUID().toString().also { sharedPreferenceManager.putString(KEY_INSTALL_ID, it) }
    }

    override fun initAnalytics() {
        startTime = System.currentTimeMillis()
        // Cleared so events sent before the new session is set carry a JSON null, not the previous
        // run's session.
        sessionId = null
    }

    override fun setSdkSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    override fun logAnalyticsEvent(eventName: String) {
        // elapsedTime is in milliseconds since startTime.
        Analytics.send(eventName, JSONObject().put("elapsedTime", System.currentTimeMillis() - startTime))
    }

    override fun createAnalyticsBody(eventName: String, data: Any): JSONObject =
        JSONObject()
            .put("eventName", eventName)
            .put("data", data)
            .put("installId", installId)
            .put("sessionId", sessionId ?: JSONObject.NULL)
            .put("verificationId", prefetchDataHolder.getPrefetchedDataOrNull()?.verificationId ?: JSONObject.NULL)
            .put("screen", prefetchDataHolder.getLastScreenName() ?: JSONObject.NULL)
            .put("timestamp", System.currentTimeMillis())
            .put("validatorVersion", Constants.ANALYTICS_VALIDATOR_VERSION)

    private companion object {
        const val KEY_INSTALL_ID = "analytics_install_id"
    }
}
