/*
 * Robolectric tests that drive the e-mail step end to end: the host's button starts the
 * verification activity for a result, and the flow goes from the start screen to the address
 * screen and the code screen. The right code then leads to the success screen and a result back in
 * the host. The helpers nest, openAddressScreen under submit under openCodeScreen, so each test
 * starts at the depth it needs. openAddressScreen sets host and started, which only the first test
 * reads again, to hand the result back. Each test runs inside a StandInBackend use block and
 * checks its log for what reached the backend.
 */
package com.bravirex.sdk_components.feature.email

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment
import com.bravirex.sdk_components.feature.email.email_validation.EmailVerificationFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The e-mail step (stubs/flows/email.json) from the host's button to the result the host gets. */
@RunWith(RobolectricTestRunner::class)
class EmailValidationTest {

    /**
     * Set by openAddressScreen; it is lateinit, so a test that reads it without going through that
     * helper fails with UninitializedPropertyAccessException.
     */
    private lateinit var host: ExampleHostActivity
    private lateinit var started: Intent

    /** Host button -> start screen -> e-mail address screen; returns the flow and that screen. */
    private fun openAddressScreen(): Pair<FragmentActivity, View> {
        startApp()
        host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        // Robolectric records a started activity instead of launching it, so the host's intent is
        // taken here and the verification activity is built from it on the next line; it is kept
        // to pair the result with this request later.
        started = shadowOf(host).nextStartedActivityForResult.intent
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, started).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        return flow to waitForScreen<EmailSubmissionFragment>(flow).requireView()
    }

    /** [openAddressScreen], then the address typed and sent. */
    private fun submit(address: String): Pair<FragmentActivity, View> {
        val (flow, submission) = openAddressScreen()
        submission.findViewById<EditText>(R.id.etEmail).setText(address)
        tap(submission.findViewById(R.id.tvActionPrimary))
        return flow to submission
    }

    /** [submit]; returns the flow on the code screen. */
    private fun StandInBackend.openCodeScreen(address: String): FragmentActivity {
        val (flow) = submit(address)
        val screen = waitForScreen<EmailVerificationFragment>(flow).requireView()
        assertTrue(screen.findViewById<TextView>(R.id.tvSubtitle).text.endsWith(address))
        // Waits until lastCode() is non-null; if it never is, check throws IllegalStateException
        // with this message before any code is entered.
        check(waitFor { lastCode() != null }) { "no code in the stand-in's log" }
        assertTrue(log.any { "E-MAIL CODE for $address" in it })
        return flow
    }

    private fun enterCode(flow: FragmentActivity, code: String) {
        // The pass-code view is looked up on the screen current now, and !! throws when no screen
        // is shown; the view takes focus before keys are sent, as a person's typing would reach
        // it.
        val passCode = currentScreen(flow)!!.requireView().findViewById<View>(R.id.pcvPassCode)
        passCode.requestFocus()
        // Each digit maps to its key code because KEYCODE_0 to KEYCODE_9 are consecutive: '7'
        // gives KEYCODE_0 + 7, which is KEYCODE_7. Only ACTION_DOWN is sent, and a non-digit would
        // fall outside that range.
        code.forEach { passCode.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
    }

    @Test
    fun emailedCodeFinishesTheFlowWithTheStandInsIds() {
        StandInBackend("flows/email.json").use { backend ->
            val flow = backend.openCodeScreen("jane@example.com")
            enterCode(flow, backend.lastCode()!!)
            // A log line with this code and address shows the code reached the backend before the
            // success screen is awaited.
            assertTrue(waitFor { backend.log.any { "email code ${backend.lastCode()} for jane@example.com" in it } })
            val success = waitForScreen<VerificationSuccessFragment>(flow)
            tap(success.requireView().findViewById(R.id.btnActionPrimary))
            waitFor { flow.isFinishing }

            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
            val result = shadowOf(flow).resultIntent
            val created = backend.log.first { "created for identity" in it }
            // The ids are cut from the creation line. For a line holding "verification v1 created
            // for identity i1", the text after "verification " up to the next space gives v1, and
            // the text after "identity " gives i1, or the whole rest when no space follows.
            val verificationId = created.substringAfter("verification ").substringBefore(" ")
            val identityId = created.substringAfter("identity ").substringBefore(" ")
            assertEquals(verificationId, result.getStringExtra(MetamapSdk.ARG_VERIFICATION_ID))
            assertEquals(identityId, result.getStringExtra(MetamapSdk.ARG_IDENTITY_ID))
            // Robolectric does not deliver the result, so it is handed to the host here, paired
            // with the intent the host started; the host's text must then name both ids.
            shadowOf(host).receiveResult(started, Activity.RESULT_OK, result)
            assertEquals("verified: identity $identityId, verification $verificationId", host.result)
        }
    }

    @Test
    fun wrongCodeShowsTheErrorAndStaysOnTheCodeScreen() {
        StandInBackend("flows/email.json").use { backend ->
            val flow = backend.openCodeScreen("jane@example.com")
            // Each digit is replaced by the next one, wrapping 9 to 0, so the wrong code keeps its
            // length and differs in every position: "1959" becomes "2060".
            val wrong = backend.lastCode()!!.map { '0' + ((it - '0' + 1) % 10) }.joinToString("")
            enterCode(flow, wrong)
            val error = currentScreen(flow)!!.requireView().findViewById<TextView>(R.id.tvError)
            check(waitFor { error.isShown }) { "no error shown" }
            assertEquals(flow.getString(R.string.metamap_error_description_wrong_email_confirmation_code), error.text.toString())
            assertTrue(currentScreen(flow) is EmailVerificationFragment)
        }
    }

    @Test
    fun malformedAddressIsRefusedBeforeSending() {
        StandInBackend("flows/email.json").use { backend ->
            val (flow, submission) = submit("jane.example.com")
            val error = submission.findViewById<TextView>(R.id.tvError)
            check(waitFor { error.isShown }) { "no error shown" }
            assertEquals("Please check the email address and try again.", error.text.toString())
            assertTrue(currentScreen(flow) is EmailSubmissionFragment)
            assertTrue(backend.log.none { "E-MAIL CODE" in it })
        }
    }

    @Test
    fun optionalStepIsSkippedAndTheFlowMovesOn() {
        StandInBackend("flows/email-optional.json").use { backend ->
            val (flow, submission) = openAddressScreen()
            val skip = submission.findViewById<View>(R.id.utvSkip)
            assertTrue(skip.isShown)
            tap(skip)
            waitForScreen<VerificationSuccessFragment>(flow)
            assertTrue(backend.log.any { "email-address-with-confirmation-code skip" in it })
            assertTrue(backend.log.none { "E-MAIL CODE" in it })
        }
    }

    /** The cool-down reads System.currentTimeMillis: instrumented, the SDK's classes read Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = ["com.bravirex.sdk_components.feature.email"])
    fun resendWaitsForTheCoolDownAndSendsANewCode() {
        StandInBackend("flows/email.json").use { backend ->
            val screen = currentScreen(backend.openCodeScreen("jane@example.com"))!!.requireView()
            val resend = screen.findViewById<View>(R.id.btnActionPrimary)
            val timer = screen.findViewById<TextView>(R.id.tvResendTimer)
            check(waitFor { timer.isShown }) { "no cool-down shown" }
            // The regex accepts 00:20 through 00:39, so it does not matter how many seconds passed
            // before this read; the timer's text is the failure message.
            assertTrue(timer.text.toString(), timer.text.matches(Regex("Resend code in 00:[23]\\d")))
            assertFalse(resend.isShown)
            // Robolectric's main looper clock moves 31 s at once, and the instrumented classes
            // read it as the wall clock, so the cool-down runs out with no real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
            check(waitFor { resend.isShown }) { "no resend after the cool-down" }
            tap(resend)
            // Two code lines for the address, the first code and the resent one, show that the tap
            // reached the backend.
            check(waitFor { backend.log.count { "E-MAIL CODE for jane@example.com" in it } == 2 }) { "no new code" }
            check(waitFor { timer.isShown && !resend.isShown }) { "no new cool-down" }
        }
    }
}
