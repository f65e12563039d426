package com.bravirex.sdk_components.feature_data.document.domain.model

/** The US states (and DC) a document may be issued in, by postal code and name. */
enum class State(val title: String) {
    /**
     * The constant names are the codes that codeFromTitle returns, so renaming one changes the
     * code that is sent.
     */
    AL("Alabama"),
    AK("Alaska"),
    AZ("Arizona"),
    AR("Arkansas"),
    CA("California"),
    CO("Colorado"),
    CT("Connecticut"),
    DE("Delaware"),
    DC("District of Columbia"),
    FL("Florida"),
    GA("Georgia"),
    HI("Hawaii"),
    ID("Idaho"),
    IL("Illinois"),
    IN("Indiana"),
    IA("Iowa"),
    KS("Kansas"),
    KY("Kentucky"),
    LA("Louisiana"),
    ME("Maine"),
    MD("Maryland"),
    MA("Massachusetts"),
    MI("Michigan"),
    MN("Minnesota"),
    MS("Mississippi"),
    MO("Missouri"),
    MT("Montana"),
    NE("Nebraska"),
    NV("Nevada"),
    NH("New Hampshire"),
    NJ("New Jersey"),
    NM("New Mexico"),
    NY("New York"),
    NC("North Carolina"),
    ND("North Dakota"),
    OH("Ohio"),
    OK("Oklahoma"),
    OR("Oregon"),
    PA("Pennsylvania"),
    RI("Rhode Island"),
    SC("South Carolina"),
    SD("South Dakota"),
    TN("Tennessee"),
    TX("Texas"),
    UT("Utah"),
    VT("Vermont"),
    VA("Virginia"),
    WA("Washington"),
    WV("West Virginia"),
    WI("Wisconsin"),
    WY("Wyoming");

    /**
     * Titles must match exactly, case included; a null or differently spelled title gives null.
     */
    companion object {
        /** The two-letter code of the region titled [title], or null for an unknown title. */
        fun codeFromTitle(title: String?): String? = values().firstOrNull { it.title == title }?.name
    }
}

/** The Canadian provinces and territories, by postal code and name. */
enum class Province(val title: String) {
    /**
     * The constant names are the codes that codeFromTitle returns, so renaming one changes the
     * code that is sent.
     */
    AB("Alberta"),
    BC("British Columbia"),
    MB("Manitoba"),
    NB("New Brunswick"),
    NL("Newfoundland and Labrador"),
    NS("Nova Scotia"),
    NT("Northwest Territories"),
    NU("Nunavut"),
    ON("Ontario"),
    PE("Prince Edward Island"),
    QC("Quebec"),
    SK("Saskatchewan"),
    YT("Yukon");

    /**
     * Titles must match exactly, case included; a null or differently spelled title gives null.
     */
    companion object {
        /** The two-letter code of the region titled [title], or null for an unknown title. */
        fun codeFromTitle(title: String?): String? = values().firstOrNull { it.title == title }?.name
    }
}
