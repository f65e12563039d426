package com.bravirex.sdk_components.feature.esign

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.ShadowPdfRenderer
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.title
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The e-signature step (stubs/flows/esign.json: one two-page document, touch signature required)
 * from the host's button to the result, with the rules met on the way: Sign waits for the end of
 * the document and a name of letters, and the touch signature for a stroke. PdfRenderer has no
 * native part under Robolectric: [ShadowPdfRenderer] reads the page count and sizes from the served
 * PDF and draws no pixels. The screen is a common phone's: on Robolectric's default 320x470dp the
 * signing form leaves the pages no room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp", shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ESignTest {

    @Test
    fun documentReadToItsEndAcceptedAndSignedByHandReachesTheStandInAndTheFlowSucceeds() {
        StandInBackend("flows/esign.json").use { backend ->
            startApp()
            val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
            tap(host.button)
            val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
            tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))

            val esign = waitForScreen<ESignHostFragment>(flow)
            // The document screen is the child fragment tagged "0". Its view appears later, so
            // wait before reading it.
            check(waitFor { esign.childFragmentManager.findFragmentByTag("0")?.view != null })
            val doc = esign.childFragmentManager.findFragmentByTag("0")!!.requireView()
            assertEquals("Sign the document", doc.findViewById<TextView>(R.id.tvTitle).text.toString())
            val pages = doc.findViewById<RecyclerView>(R.id.rvPdf)
            // Pages render asynchronously; wait for the first row.
            check(waitFor { pages.childCount > 0 }) { "the document's pages are not shown" }
            assertTrue(backend.log.any { "GET media.sdk-backend.example/file/?location=esign/terms-of-service.pdf" in it })
            assertEquals(2, pages.adapter!!.itemCount)
            val page = ((pages.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
            // A 612x792 page scaled to the list width with integer division, e.g. 1080 px wide
            // gives 1080 * 792 / 612 = 1397 px high.
            assertEquals(pages.width * 792 / 612, page.height) // a US Letter page at the list's width

            val name = doc.findViewById<EditText>(R.id.etName)
            val sign = doc.findViewById<View>(R.id.btnSign)
            name.setText("Jane 2")
            assertFalse(sign.isEnabled) // not read to the end yet
            // Scrolls far past the end, so the list surely reaches its bottom, which the Sign
            // button waits for.
            pages.scrollBy(0, 100_000)
            assertFalse(pages.canScrollVertically(1))
            assertFalse(sign.isEnabled) // a name with a digit is refused
            assertTrue(doc.findViewById<View>(R.id.tvError).isShown)
            name.setText("Jane Sample")
            assertTrue(sign.isEnabled)
            val locale = Locale.getDefault()
            // Java regex \d matches only ASCII digits. The timestamp checked below must stay Latin
            // under a Persian locale.
            Locale.setDefault(Locale("fa")) // a device whose digits are not Latin
            // The locale is restored in finally, so a failed tap cannot leave it set for later
            // tests.
            try { tap(sign) } finally { Locale.setDefault(locale) }

            val pad = waitForScreen<ESignatureTouchSignFragment>(flow).requireView()
            assertEquals("Sign with your finger", title(pad))
            // The request body carries the full name, the document id and a UTC timestamp with
            // milliseconds.
            assertTrue(backend.log.joinToString("\n"), backend.log.any {
                "electronic-signature-with-full-name: {\"fullName\":\"Jane Sample\"" in it && "{\"id\":\"terms-of-service\"" in it &&
                    Regex("\"\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}Z\"") in it
            })
            val notepad = pad.findViewById<View>(R.id.signatureViewNV)
            val signByHand = pad.findViewById<View>(R.id.btnSign)
            assertFalse(signByHand.isEnabled) // an empty signature is refused
            stroke(notepad)
            assertTrue(signByHand.isEnabled)
            // Clearing empties the pad, so signing is refused again.
            pad.findViewById<View>(R.id.clearSignatureBTN).performClick()
            assertFalse(signByHand.isEnabled)
            stroke(notepad)
            tap(signByHand)

            val success = waitForScreen<VerificationSuccessFragment>(flow)
            // The signature is uploaded as a PNG of at least one byte.
            assertTrue(backend.log.any { Regex("electronic-signature-with-full-name: media=signature\\d*\\.png \\([1-9]\\d* bytes\\)") in it })
            tap(success.requireView().findViewById(R.id.btnActionPrimary))
            waitFor { flow.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        }
    }

    /** A finger drawn across [pad]. */
    private fun stroke(pad: View) {
        // All three events share one down time. Each event's time and position come from the same
        // number, e.g. (10, 5) at t+10, then (60, 30), then (120, 60).
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f).forEach { (action, at) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + at.toLong(), action, at, at / 2, 0))
        }
    }
}
