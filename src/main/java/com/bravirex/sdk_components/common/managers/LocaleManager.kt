package com.bravirex.sdk_components.common.managers

import android.content.Context
import android.content.res.Configuration
import com.bravirex.metamap_sdk.metadata.MetamapLanguage
import java.util.Locale

/**
 * The language the flow's screens are shown in: the one fixed by the metadata or chosen on the
 * language screen, else the device language when the SDK has it, else English. It is kept for the
 * process, so a recreated activity comes back in the same language.
 */
internal object LocaleManager {
    /**
     * Volatile so that a language set on one thread is seen by the next read on another.
     */
    @Volatile
    private var languageId: String? = null

    /**
     * The device language counts only when the SDK lists it; any other device language falls back
     * to English.
     */
    fun getLanguageId(): String =
        languageId ?: Locale.getDefault().language.takeIf { MetamapLanguage.languageFromId(it) != null }
        ?: MetamapLanguage.ENGLISH.id

    fun persistLanguage(id: String) {
        languageId = id
    }

    /**
     * A context whose resources use the flow language; activities wrap their base context with it.
     */
    fun setLocale(context: Context): Context = updateResources(context, getLanguageId())

    /**
     * Keeps [id] and applies it to [context] at once; screens already shown change only when
     * recreated.
     */
    fun setNewLocale(context: Context, id: String): Context {
        persistLanguage(id)
        return updateResources(context, id)
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, id: String): Context {
        val locale = Locale(id)
        // The process default changes too, so formatting that reads Locale.getDefault() follows
        // the flow language.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // The context's own resources are updated too, so views inflated from it already read
        // the new language.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        // Callers must use the returned context: it is built from the new configuration.
        return context.createConfigurationContext(config)
    }
}
