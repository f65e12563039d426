/*
 * Extension predicates classify a Document by its concrete type and its country code, with one
 * further check on the national ID subtype; each returns false when country is null.
 */
package com.bravirex.sdk_components.common

import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DrivingLicense
import com.bravirex.sdk_components.common.models.clean.NationalId

internal const val BRAZIL_COUNTRY_CODE = "BR"
internal const val COLOMBIA_COUNTRY_CODE = "CO"
internal const val MIGRATORIO_SUB_TYPE = "carteira-de-registro-nacional-migratorio"

internal fun Document.isBrazilianDrivingLicence(): Boolean =
    this is DrivingLicense && this.country?.code == BRAZIL_COUNTRY_CODE

internal fun Document.isBrazilianNationalId(): Boolean =
    this is NationalId && this.country?.code == BRAZIL_COUNTRY_CODE

/**
 * The cast cannot fail, because && evaluates it only after isBrazilianNationalId has confirmed
 * this is a NationalId.
 */
internal fun Document.isBrazilianMigratorioNationalId(): Boolean =
    this.isBrazilianNationalId() && (this as NationalId).documentSubtypeId == MIGRATORIO_SUB_TYPE

internal fun Document.isColombianNationalId(): Boolean =
    this is NationalId && this.country?.code == COLOMBIA_COUNTRY_CODE
