package com.bravirex.sdk_components.feature.phonevalidation

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SelectPhoneCodeFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.SmsInputFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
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

/** Phone step (flows/phone.json): number with a dialing code, the SMS code typed back, attempts. */
@RunWith(RobolectricTestRunner::class)
class PhoneValidationTest {

    /** Host button -> start screen -> phone screen. */
    private fun openPhoneScreen(): FragmentActivity {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        val flow = Robolectric.buildActivity(VerificationActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        return flow
    }

    /** [openPhoneScreen] with the number typed and sent -> SMS code screen. */
    private fun StandInBackend.sendNumber(pickMexico: Boolean, beforeTyping: (View) -> Unit = {}): FragmentActivity {
        val flow = openPhoneScreen()
        var phone = waitForScreen<PhoneInputFragment>(flow).requireView()
        if (pickMexico) {
            tap(phone.findViewById(R.id.tvCountryCode))
            val list = waitForScreen<SelectPhoneCodeFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvPhoneCode)
            check(waitFor { list.childCount == 2 })
            // Picked by text, so the test does not depend on the row order.
            tap((0 until 2).map(list::getChildAt).first { "Mexico (+52)" in it.findViewById<TextView>(R.id.tvPhoneCode).text })
            phone = waitForScreen<PhoneInputFragment>(flow).requireView()
        }
        // The dialing code is filled asynchronously.
        waitFor { phone.findViewById<TextView>(R.id.tvCountryCode).text.isNotEmpty() }
        // The exact spacing is part of the text. US is shown when nothing was picked.
        assertEquals(if (pickMexico) "MX  +52 " else "US  +1 ", phone.findViewById<TextView>(R.id.tvCountryCode).text.toString())
        // Runs on the phone screen before the number is typed, e.g. to send an empty number first.
        beforeTyping(phone)
        phone.findViewById<EditText>(R.id.etPhone).setText("5512345678")
        tap(phone.findViewById(R.id.btnActionPrimary))
        waitForScreen<SmsInputFragment>(flow)
        // Returning only once a code was sent lets callers read lastCode.
        check(waitFor { lastCode() != null }) { "no SMS code sent: $log" }
        return flow
    }

    /** Types [code] on the focused code view, as the keyboard would. */
    private fun type(code: String, pcv: View) = code.forEach {
        // Refocused for each digit, and both key down and key up are sent, as a keyboard does.
        pcv.requestFocus()
        val key = KeyEvent.KEYCODE_0 + (it - '0')
        pcv.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        pcv.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
    }

    /** Types [times] wrong codes on the SMS code screen [sms], each answered before the next; the fifth leaves no attempts. */
    private fun StandInBackend.typeWrongCodes(times: Int, sms: View) {
        val pcv = sms.findViewById<View>(R.id.pcvPassCode)
        val hint = sms.findViewById<TextView>(R.id.tvErrorHint)
        // Any code other than the sent one is wrong; this picks one that surely differs.
        val wrong = if (lastCode() == "0000") "1111" else "0000"
        repeat(times) { n ->
            if (n > 0) tap(pcv) // clears the wrong code
            type(wrong, pcv)
            // Each attempt must be answered before the next. The view stays enabled after attempts
            // 1 to 4 and is disabled after the fifth (n == 4).
            check(waitFor { log.count { "phone code $wrong" in it } == n + 1 && hint.isShown && pcv.isEnabled == (n < 4) }) {
                "attempt ${n + 1}: ${hint.text}"
            }
        }
    }

    @Test
    fun numberWithPickedDialingCodeAndSmsCodeCompleteTheStep() {
        StandInBackend("flows/phone.json").use { backend ->
            val flow = backend.sendNumber(pickMexico = true)
            val sms = waitForScreen<SmsInputFragment>(flow).requireView()
            // The number is masked except its last three digits: "5512345678" ends in
            // "●●●●●●●678".
            assertTrue(sms.findViewById<TextView>(R.id.tvSubtitle).text.endsWith("+52 ●●●●●●●678"))
            assertTrue(backend.log.any { "SMS CODE for +52 5512345678" in it })
            type(backend.lastCode()!!, sms.findViewById(R.id.pcvPassCode))
            waitForScreen<VerificationSuccessFragment>(flow)
            assertTrue(backend.log.any { "phone code ${backend.lastCode()} for +52 5512345678" in it })
        }
    }

    @Test
    fun fiveWrongCodesLeaveNoAttempts() {
        StandInBackend("flows/phone.json").use { backend ->
            val flow = backend.sendNumber(pickMexico = false)
            val sms = waitForScreen<SmsInputFragment>(flow).requireView()
            val pcv = sms.findViewById<View>(R.id.pcvPassCode)
            val hint = sms.findViewById<TextView>(R.id.tvErrorHint)
            backend.typeWrongCodes(5, sms)
            assertEquals("No attempts left", hint.text.toString())
            assertFalse(pcv.isEnabled)
            assertTrue(backend.log.any { "tooManyAttempts" in it })
        }
    }

    @Test
    fun theRightCodeOnTheLastAttemptCompletesTheStep() {
        StandInBackend("flows/phone.json").use { backend ->
            val flow = backend.sendNumber(pickMexico = false)
            val sms = waitForScreen<SmsInputFragment>(flow).requireView()
            val pcv = sms.findViewById<View>(R.id.pcvPassCode)
            // Four wrong codes leave exactly one attempt.
            backend.typeWrongCodes(4, sms)
            tap(pcv)
            type(backend.lastCode()!!, pcv)
            waitForScreen<VerificationSuccessFragment>(flow)
        }
    }

    @Test
    fun emptyNumberIsRefusedAndAnotherNumberWaitsForTheResendTimer() {
        StandInBackend("flows/phone.json").use { backend ->
            val flow = backend.sendNumber(pickMexico = false) { phone ->
                tap(phone.findViewById(R.id.btnActionPrimary))
                val error = phone.findViewById<TextView>(R.id.tvError)
                check(waitFor { error.isShown }) { "empty number sent" }
                assertEquals("Invalid phone number", error.text.toString())
            }
            // The empty number sent nothing, so only the later send was logged.
            assertEquals(1, backend.log.count { "SMS CODE for" in it })
            val sms = waitForScreen<SmsInputFragment>(flow).requireView()
            val timer = sms.findViewById<TextView>(R.id.tvResendTimer)
            check(waitFor { timer.isShown }) { "no resend timer" }
            // Accepts 00:xx or 01:xx, anything under two minutes.
            assertTrue(timer.text.toString(), timer.text.matches(Regex("Resend code in 0[01]:\\d\\d")))
            assertFalse(sms.findViewById<View>(R.id.btnActionPrimary).isShown)

            // Back to the phone screen. A new number while the timer runs must be refused without
            // sending a code.
            flow.onBackPressedDispatcher.onBackPressed()
            val phone = waitForScreen<PhoneInputFragment>(flow).requireView()
            phone.findViewById<EditText>(R.id.etPhone).setText("5598765432")
            tap(phone.findViewById(R.id.btnActionPrimary))
            assertEquals("You cannot request another code right now. Please try again later.",
                phone.findViewById<TextView>(R.id.tvError).text.toString())
            assertEquals(1, backend.log.count { "SMS CODE for" in it })
        }
    }

    @Test
    fun optionalStepIsSkippedAndTheFlowMovesOn() {
        StandInBackend("flows/phone-optional.json").use { backend ->
            val flow = openPhoneScreen()
            val skip = waitForScreen<PhoneInputFragment>(flow).requireView().findViewById<View>(R.id.utvSkip)
            assertTrue(skip.isShown)
            tap(skip)
            waitForScreen<VerificationSuccessFragment>(flow)
            assertTrue(backend.log.any { "phone-number-with-confirmation-code skip" in it })
            assertTrue(backend.log.none { "SMS CODE for" in it })
        }
    }

    /** The resend timer reads System.currentTimeMillis: instrumented, the SDK's classes read Robolectric's clock. */
    @Test
    @Config(instrumentedPackages = ["com.bravirex.sdk_components.feature.phonevalidation"])
    fun resendWaitsForItsTimerAndTheThirdCodeLeadsToAttemptsExhausted() {
        StandInBackend("flows/phone.json").use { backend ->
            val flow = backend.sendNumber(pickMexico = false)
            val sms = waitForScreen<SmsInputFragment>(flow).requireView()
            val resend = sms.findViewById<View>(R.id.btnActionPrimary)
            val timer = sms.findViewById<View>(R.id.tvResendTimer)
            // Each code's timer must run out before resend shows. Idling 61 s moves the
            // instrumented clock past it.
            for (sent in 1..3) {
                check(waitFor { timer.isShown && !resend.isShown }) { "no timer after code $sent" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                check(waitFor { resend.isShown }) { "no resend after the timer ($sent)" }
                tap(resend)
                // After three codes, the next resend tap sends no fourth code and leads to the
                // attempts-exhausted screen.
                if (sent == 3) break
                check(waitFor { backend.log.count { "SMS CODE for" in it } == sent + 1 }) { "code ${sent + 1} not sent" }
            }
            waitForScreen<AttemptsExhaustedFragment>(flow)
            assertEquals(3, backend.log.count { "SMS CODE for" in it })
        }
    }
}
