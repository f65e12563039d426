package com.bravirex.sdk_components.common.managers.shared_pref

import android.app.Application
import android.content.Context

/**
 * The SDK's own preferences file, kept apart from the host app's preferences.
 */
internal class SharedPreferenceManager(application: Application) {
    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the key was never stored.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        // apply writes to disk in the background; a read right after still sees the new value from
        // memory.
        prefs.edit().putString(key, value).apply()
    }

    private companion object {
        const val PREFS_NAME = "metamap_sdk_prefs"
    }
}
