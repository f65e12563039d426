package com.bravirex.sdk_components.common.repo

/**
 * What the biometric steps share while the flow runs: the numbers the voice liveness step asks the
 * user to read out. They come with the verification and are replaced when the backend rejects a
 * recording and gives new ones.
 */
internal class BiometricRuntimeRepo {

    /**
     * Renames the property getter on the JVM so it doesn't clash with getVoiceDataText() below,
     * which has the same signature.
     */
    @get:JvmName("voiceDataTextOrNull")
    var voiceDataText: String? = null

    /** The numbers to read out; empty until the backend has sent some. */
    fun getVoiceDataText(): String = voiceDataText.orEmpty()
}
