/*
 * Checks MetamapButton from the host's side in three cases: leaving through the exit screen, XML
 * attributes together with the launcher form of setParams, and a tap when no params are set. Each
 * case builds the host under Robolectric, taps the button and reads the launch that Robolectric
 * recorded. Where the flow has to run, a VerificationActivity is built from that intent. Its
 * result is then handed back to the host with receiveResult, because Robolectric does not pass
 * results between activities by itself.
 */
package com.bravirex.example

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.bravirex.metamap_sdk.MetamapButton
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A host app starts a verification with MetamapButton and gets its result back. */
@RunWith(RobolectricTestRunner::class)
class HostFlowTest {

    @Test
    fun closingThroughTheExitScreenReturnsCanceledToTheHost() {
        StandInBackend().use {
            startApp()
            val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
            tap(host.button)
            val started = shadowOf(host).nextStartedActivityForResult
            val flow = Robolectric.buildActivity(VerificationActivity::class.java, started.intent).setup().get()

            waitForScreen<StartVerificationFragment>(flow)
            // Closing the flow does not finish it; it opens ExitFragment, whose primary button
            // confirms the exit.
            tap(flow.findViewById(R.id.ivClose))
            val exit = waitForScreen<ExitFragment>(flow)
            tap(exit.requireView().findViewById<View>(R.id.btnActionPrimary))
            // The activity finishes some time after the tap, so the case waits for that before it
            // reads the result code.
            waitFor { flow.isFinishing }

            assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
            // The flow's result code and intent go to the host's onActivityResult, where
            // RESULT_CANCELED takes the else branch and sets "cancelled".
            shadowOf(host).receiveResult(started.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            assertEquals("cancelled", host.result)
        }
    }

    @Test
    fun xmlAttributesShowAndTheLauncherFormStartsTheFlowAndGetsItsResult() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Attribute values are given as strings: #FF0000 and #00FF00 equal Color.RED and
        // Color.GREEN, which the card background and the label's text colour must then show.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.color, "#FF0000").addAttribute(R.attr.textColor, "#00FF00").addAttribute(R.attr.text, "Go").build()
        val button = MetamapButton(host, attrs)
        host.setContentView(button)
        assertEquals("Go", button.text)
        assertEquals(Color.RED, button.cardBackgroundColor.defaultColor)
        assertEquals(Color.GREEN, button.findViewById<TextView>(R.id.tvLabelText).currentTextColor)

        var result: ActivityResult? = null
        // Registering on the host's activityResultRegistry gives a launcher whose callback stores
        // the ActivityResult. With this setParams overload, the button starts the flow through
        // that launcher.
        val launcher = host.activityResultRegistry.register("verification", ActivityResultContracts.StartActivityForResult()) { result = it }
        button.setParams(launcher, host, "example-client", "example-flow")
        tap(button)
        val started = shadowOf(host).nextStartedActivityForResult
        // The launch must target VerificationActivity and must carry the client id under the
        // ARG_CLIENT_ID extra.
        assertEquals(VerificationActivity::class.java.name, started.intent.component?.className)
        assertEquals("example-client", started.intent.getStringExtra("ARG_CLIENT_ID"))
        // Delivering RESULT_CANCELED with no data reaches the registered callback, so result is
        // filled without the host overriding onActivityResult.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, result?.resultCode)
    }

    @Test
    fun buttonWithoutParamsSaysSo() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = MetamapButton(host)
        host.setContentView(button)
        // With no setParams call, the tap starts no activity and only shows a toast.
        tap(button)
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("Params are not set.", ShadowToast.getTextOfLatestToast())
    }
}
