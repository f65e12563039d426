package com.bravirex.sdk_components.common.repo

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.Passport
import com.bravirex.sdk_components.common.models.clean.input.Input

/**
 * The countries the backend sent over the socket (held in the prefetch holder) and the rules the
 * country, document and phone screens apply to them. Reads the holder on every call, so a list
 * that arrives later is seen.
 */
internal class CountriesRepo(private val prefetchDataHolder: PrefetchDataHolder) {

    /**
     * Read through on each access, never cached, so an empty or late list in the holder shows up
     * immediately.
     */
    private val countries: List<Country>
        get() = prefetchDataHolder.countries.orEmpty()

    /** The phone screen's country when no earlier input names one. */
    val defaultFirstCountry: Country?
        get() = countries.firstOrNull()

    /**
     * Takes the first match, so a duplicated code resolves to the earlier country.
     */
    fun getCountryByCode(code: String?): Country? = countries.firstOrNull { it.code == code }

    /**
     * The countries a document may come from: the flow's list (every country when it gives none),
     * less those the backend does not support.
     */
    fun filterSupported(supportedCountries: List<String>): List<Country> =
        countries.filter { it.isSupported && (supportedCountries.isEmpty() || it.code in supportedCountries) }

    /** The country of the first input the backend already holds data for, e.g. a reused document. */
    fun getCountryFromInput(inputs: List<Input>): Country? =
        inputs.firstNotNullOfOrNull { getCountryByCode(it.inputData?.countryCode) }

    /**
     * Puts the country already known first, then those the IP validation allows the user to be
     * in, then the rest; each group keeps its order.
     */
    fun reorderWithAllowedRegions(
        countries: List<Country>,
        initialCountryCode: String?,
        allowedRegions: List<String>,
    ): List<Country> = countries.sortedBy {
        // sortedBy is stable, so each rank keeps its input order. Example: [AR, BR, MX] with
        // initial MX and allowed [BR] gives [MX, BR, AR].
        when {
            it.code == initialCountryCode -> 0
            it.code in allowedRegions -> 1
            else -> 2
        }
    }

    /**
     * US and Canadian documents other than passports are issued by a state or province, which the
     * user then has to pick.
     */
    fun shouldShowSelectRegion(countryCode: String?, document: Document): Boolean =
        countryCode in REGION_COUNTRIES && document !is Passport

    private companion object {
        /**
         * Codes compare exactly and case-sensitively, so "us" would not match.
         */
        val REGION_COUNTRIES = setOf("US", "CA")
    }
}
