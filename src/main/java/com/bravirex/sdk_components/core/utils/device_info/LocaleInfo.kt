package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import androidx.core.os.ConfigurationCompat
import java.util.Currency
import java.util.Locale
import java.util.TimeZone

/**
 * Language, region, currency and time zone the device is set to.
 */
internal class LocaleInfo(private val application: Application) {

    private val locale: Locale
        get() = ConfigurationCompat.getLocales(application.resources.configuration)[0] ?: Locale.getDefault()

    fun currentLanguage(): String = locale.language

    fun currentCountry(): String = locale.country

    /** Offset from UTC now, in minutes (daylight saving included). */
    fun currentTimeZone(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000

    fun currentTimeZoneName(): String = TimeZone.getDefault().id

    /** Null when the locale names no country, which has no currency. */
    fun currentCurrency(): String? = currency()?.currencyCode

    fun currentCurrencySymbol(): String? = currency()?.getSymbol(locale)

    /** Only the United States, Liberia and Myanmar do not use the metric system. */
    fun usesMetricSystem(): Boolean = locale.country.uppercase() !in setOf("US", "LR", "MM")

    private fun currency(): Currency? = runCatching { Currency.getInstance(locale) }.getOrNull()
}
