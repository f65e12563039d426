/*
 * Tests EmailSharedVm's resend rule with a clock the test sets by hand. The view model gets its
 * attempt limit and cool-down through SavedStateHandle arguments, plus a lambda that returns the
 * current time. Each submission restarts the cool-down and counts toward the limit, and the tests
 * move now to check the time left, the exact moment a resend is allowed again, and the lock once
 * the limit is reached.
 */
package com.bravirex.sdk_components.feature.email

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailSharedVmTest {

    /**
     * Read by the clock lambda passed to every view model built here; tests move it forward to
     * simulate time passing.
     */
    private var now = 0L

    /**
     * The arguments go in under ARG_ATTEMPT_LIMIT and ARG_COOL_DOWN, and { now } is the clock, so
     * the view model reads whatever value the test last set.
     */
    private fun vm(attemptLimit: Int, coolDown: Int) = EmailSharedVm(
        SavedStateHandle(mapOf("ARG_ATTEMPT_LIMIT" to attemptLimit, "ARG_COOL_DOWN" to coolDown)),
    ) { now }

    @Test
    fun resendWaitsForCoolDownAndStopsAtAttemptLimit() {
        val vm = vm(attemptLimit = 2, coolDown = 30_000)
        assertTrue(vm.resendIsAllowed())

        vm.onNewEmailSubmitted("a@b.co")
        assertEquals("a@b.co", vm.lastEmail)
        assertFalse(vm.resendIsAllowed())
        now = 29_000
        // Submitted at 0 with a 30_000 cool-down, so at 29_000 there are 30_000 - 29_000 = 1_000
        // left.
        assertEquals(1_000, vm.coolDownLeft())
        now = 30_000
        // A resend is allowed again exactly when the cool-down ends, at 30_000, not only after it.
        assertTrue(vm.resendIsAllowed())

        vm.onNewEmailSubmitted("a@b.co")
        now = 100_000
        // The second submission reaches the limit of 2, so resending stays locked even at 100_000,
        // long past the cool-down.
        assertTrue(vm.resendLocked)
        assertFalse(vm.resendIsAllowed())
    }

    @Test
    fun noAttemptLimitNeverLocks() {
        // A limit of 0 means no limit, and a cool-down of 0 means no wait, so five submissions in
        // a row neither lock nor delay a resend.
        val vm = vm(attemptLimit = 0, coolDown = 0)
        repeat(5) { vm.onNewEmailSubmitted("a@b.co") }
        assertFalse(vm.resendLocked)
        assertTrue(vm.resendIsAllowed())
    }
}
