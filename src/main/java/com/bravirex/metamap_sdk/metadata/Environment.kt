package com.bravirex.metamap_sdk.metadata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The backend a verification runs against. UrlManager and SocketManager build their hosts from it;
 * Config writes [name] under Metadata.ENV_KEY and reads it back with [environmentFromString].
 */
sealed class Environment : Parcelable {
    /**
     * The string written to metadata; it must round-trip through environmentFromString.
     */
    abstract val name: String

    @Parcelize
    object Production : Environment() {
        override val name get() = "Production"
    }

    @Parcelize
    object Staging : Environment() {
        override val name get() = "Staging"
    }

    /**
     * A development backend; its name becomes a host label.
     */
    @Parcelize
    data class Devel(override val name: String) : Environment()

    companion object {
        /**
         * An empty string (no environment given) is Production; any name other than Production or
         * Staging is a Devel backend of that name.
         */
        @JvmStatic
        fun environmentFromString(value: String): Environment = when (value) {
            "", Production.name -> Production
            // Names are matched before Devel, so a Devel named "Production" or "Staging" reads
            // back as that fixed backend, not as Devel.
            Staging.name -> Staging
            else -> Devel(value)
        }
    }
}
