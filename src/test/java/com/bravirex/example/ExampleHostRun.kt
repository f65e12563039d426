/*
 * Drives a full verification from ExampleHostActivity under Robolectric with native graphics, so
 * screens are drawn and can be saved as images. StandInBackend is opened with the flow file named
 * by the "flow" system property, or flows/sample.json when that property is unset, and use closes
 * it after the run. The host's button is tapped and the launch it recorded is replayed into a
 * VerificationActivity. A polling loop then prints each newly shown screen and saves a screenshot
 * of it until the activity finishes.
 */
package com.bravirex.example

import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.screenshot
import com.bravirex.testing.StandInBackend.Companion.title
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the example host app's button starts a verification against the stand-in backend;
 * each screen reached is printed with its title and saved as target/screens/N-Screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleHostRun {

    @Test
    fun hostStartsAVerification() {
        StandInBackend(System.getProperty("flow", "flows/sample.json")).use {
            startApp()
            val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
            tap(host.button)
            // Robolectric only records the launch the button made, so the flow activity is built
            // here from that recorded intent.
            val started = shadowOf(host).nextStartedActivityForResult
            val flow = Robolectric.buildActivity(VerificationActivity::class.java, started.intent).setup()
            val seen = mutableListOf<String>()
            waitFor(30_000) {
                val screen = currentScreen(flow.get())
                val view = screen?.view
                // A screen is recorded only once its view is laid out (width above zero) and only
                // when its class differs from the last one recorded. Repeated polls of the same
                // screen therefore add nothing, but a screen that comes back after another is
                // recorded again: polling A, A, B, A records A, B, A.
                if (view != null && view.width > 0 && seen.lastOrNull() != screen.javaClass.simpleName) {
                    seen += screen.javaClass.simpleName
                    println("screen ${seen.size}: ${screen.javaClass.simpleName} \"${title(view)}\"")
                    screenshot(flow.get().window.decorView, File("target/screens/${seen.size}-${seen.last()}.png"))
                }
                // The lambda's value is the stop condition, so polling goes on until the flow
                // activity is finishing.
                flow.get().isFinishing
            }
        }
    }
}
