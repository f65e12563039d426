package com.bravirex.sdk_components.feature.email

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped record of the codes sent for the email step, shared by the submission and the
 * verification screens: the last address a code went to, how many codes were sent and when the
 * last one was. It decides whether another code may be sent: at most `ARG_ATTEMPT_LIMIT` codes in
 * all (no limit when 0), each at least `ARG_COOL_DOWN` milliseconds after the previous one (the flow gives 30000). Both values
 * come from the arguments of the screen that created it; everything lives in the
 * [SavedStateHandle] so it survives the activity being recreated.
 */
internal class EmailSharedVm(
    private val savedStateHandle: SavedStateHandle,
    private val clock: () -> Long = System::currentTimeMillis,
) : ViewModel() {

    /**
     * A missing limit reads as 0, which means no limit.
     */
    private val attemptLimit: Int get() = savedStateHandle[ARG_ATTEMPT_LIMIT] ?: 0
    /**
     * The argument is an Int and is widened to Long before it is added to a timestamp.
     */
    private val coolDownMillis: Long get() = (savedStateHandle[ARG_COOL_DOWN] ?: 0).toLong()
    private val sentCount: Int get() = savedStateHandle[KEY_SENT_COUNT] ?: 0
    private val lastSentAt: Long? get() = savedStateHandle[KEY_LAST_SENT_AT]

    val lastEmail: String? get() = savedStateHandle[KEY_LAST_EMAIL]

    /** True once every allowed code has been sent. */
    val resendLocked: Boolean get() = attemptLimit in 1..sentCount

    /**
     * Each code sent counts toward the limit and starts a new cool-down from now.
     */
    fun onNewEmailSubmitted(email: String) {
        savedStateHandle[KEY_LAST_EMAIL] = email
        savedStateHandle[KEY_SENT_COUNT] = sentCount + 1
        savedStateHandle[KEY_LAST_SENT_AT] = clock()
    }

    /** Milliseconds until the cool-down after the last code ends; 0 when none is running. */
    fun coolDownLeft(): Long =
        lastSentAt?.let { (it + coolDownMillis - clock()).coerceAtLeast(0) } ?: 0

    /**
     * Example: limit 3, cool-down 30000, last code at 1000. At 21000, 10000 ms are left and resend
     * is refused. After the third code it is refused for good.
     */
    fun resendIsAllowed(): Boolean = !resendLocked && coolDownLeft() == 0L

    private companion object {
        // The keys under which the email screens put these values in their arguments.
        const val ARG_ATTEMPT_LIMIT = "ARG_ATTEMPT_LIMIT"
        const val ARG_COOL_DOWN = "ARG_COOL_DOWN"
        const val KEY_LAST_EMAIL = "email_last_email"
        const val KEY_SENT_COUNT = "email_sent_count"
        const val KEY_LAST_SENT_AT = "email_last_sent_at"
    }
}
