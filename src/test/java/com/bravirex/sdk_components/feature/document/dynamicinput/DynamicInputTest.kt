/*
 * Fills in and checks the dynamic input form that follows a passport upload, served from
 * flows/dynamic-input.json. openForm() goes from the host's button through the start screen, the
 * gallery pick and the upload, then waits until the form's RecyclerView holds four rows. row()
 * scrolls a row into view and returns its laid-out item view. flowController is kept so that
 * @After can finish and destroy the flow activity after each test. One test sends a filled form
 * and checks the JSON the backend logged; the other empties a required field and checks that
 * sending is blocked.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentPreviewFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.testing.ShadowFaceDetector
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The dynamic input form (stubs/flows/dynamic-input.json): a passport picked from the gallery is
 * uploaded, the stand-in asks for the form with a text, a date and a dropdown field (labels from
 * its labels file, the document's image opening full size), and what the user leaves there is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFaceDetector::class])
class DynamicInputTest {

    /**
     * Set by openForm(); null when a test fails before the flow activity exists, which the safe
     * call in closeFlow() allows for.
     */
    private var flowController: ActivityController<VerificationActivity>? = null

    /** Ends the verification so the next test starts the SDK afresh. */
    @After
    fun closeFlow() {
        // The activity is finished and moved through pause, stop and destroy only if it is not
        // already destroyed, so closing is skipped when the flow ended on its own.
        flowController?.takeUnless { it.get().isDestroyed }?.apply { get().finish(); pause().stop().destroy() }
        DependencyProvider.clear()
    }

    /** Host button -> start screen -> passport hint -> gallery image -> preview -> upload -> the form. */
    private fun openForm(): Pair<FragmentActivity, RecyclerView> {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        flowController = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        val flow = flowController!!.get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        tap(waitForScreen<DocumentHintFragment>(flow).requireView().findViewById(R.id.btnActionSecondary))
        // The 800 x 560 PNG is written before the gallery result below points to it.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "passport.png").apply {
            outputStream().use { Bitmap.createBitmap(800, 560, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        tap(waitForScreen<DocumentPreviewFragment>(flow).requireView().findViewById(R.id.ivUploadCTA))
        val form = waitForScreen<DynamicInputFragment>(flow, 30_000).requireView().findViewById<RecyclerView>(R.id.rvDynamicInput)
        // Four rows: the document's image at index 0 and then the text, date and dropdown fields.
        check(waitFor { form.adapter!!.itemCount == 4 }) { "form not filled" }
        return flow to form
    }

    /** Row [index] of the form (0 is the document's image), laid out. */
    private fun RecyclerView.row(index: Int): View {
        // Scrolling comes first because only laid-out rows have a view holder; check fails with
        // "row N not shown" if none appears.
        scrollToPosition(index)
        check(waitFor { findViewHolderForAdapterPosition(index) != null }) { "row $index not shown" }
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    @Test
    fun filledFormReachesTheStandInAndTheFlowMovesOn() {
        StandInBackend("flows/dynamic-input.json").use { backend ->
            val (flow, first) = openForm()
            tap(first.row(0).findViewById(R.id.ivDynamicInputImage))
            val preview = waitForScreen<FullImagePreviewFragment>(flow).requireView()
            assertEquals("Front preview", preview.findViewById<TextView>(R.id.tvTitle).text.toString())
            tap(preview.findViewById(R.id.cancel))
            // The form is looked up again after coming back from the preview rather than reusing
            // first, since a fragment's view can be recreated on return.
            val form = waitForScreen<DynamicInputFragment>(flow).requireView().findViewById<RecyclerView>(R.id.rvDynamicInput)
            val name = form.row(1)
            assertEquals("Full name", name.findViewById<TextView>(R.id.tvCustomInputETLabel).text.toString())
            name.findViewById<EditText>(R.id.etDynamicInput).setText("John Doe")
            // The field upper-cases what is typed, so the test waits for "JOHN DOE" rather than
            // the typed "John Doe".
            check(waitFor { form.row(1).findViewById<EditText>(R.id.etDynamicInput).text.toString() == "JOHN DOE" }) { "text not taken" }
            form.row(2).findViewById<View>(R.id.etDynamicInput).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
                // DatePicker months count from zero, so (2001, 4, 9) is 9 May 2001, which is sent
                // as "2001-05-09".
                updateDate(2001, 4, 9)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // Picking the dropdown's second option sends "M" for the sex field.
            form.row(3).findViewById<Spinner>(R.id.spinnerProofOfOptionList).setSelection(1)
            tap(flow.findViewById(R.id.btnActionPrimary))

            waitForScreen<VerificationSuccessFragment>(flow, 30_000)
            // The first log line containing the marker is taken, and the text after
            // "dynamic-user-inputs: " is parsed as the JSON that was sent.
            val sent = JSONObject(backend.log.first { "  dynamic-user-inputs: " in it }.substringAfter("dynamic-user-inputs: "))
            val fields = sent.getJSONObject("fields")
            assertEquals("JOHN DOE", fields.getJSONObject("fullName").getString("value"))
            assertEquals("2001-05-09", fields.getJSONObject("dateOfBirth").getString("value"))
            assertEquals("M", fields.getJSONObject("sex").getString("value"))
            // The field's original value, "JANE SAMPLE", is sent alongside the edited one.
            assertEquals("JANE SAMPLE", fields.getJSONObject("fullName").getString("original"))
            assertFalse(sent.getBoolean("skipped"))
        }
    }

    @Test
    fun requiredFieldLeftEmptyShowsItsErrorAndBlocksSending() {
        StandInBackend("flows/dynamic-input.json").use { backend ->
            val (flow, form) = openForm()
            val submit = flow.findViewById<View>(R.id.btnActionPrimary)
            // The form arrives already filled, so sending is enabled before anything is typed.
            assertTrue(submit.isEnabled)
            assertFalse(flow.findViewById<View>(R.id.utvSkip).isShown)
            form.row(1).findViewById<EditText>(R.id.etDynamicInput).setText("")
            // Clearing the required name field disables sending; check fails with "sending not
            // blocked" if it stays enabled.
            check(waitFor { !submit.isEnabled }) { "sending not blocked" }
            assertTrue(form.row(1).findViewById<View>(R.id.tvError).isShown)
            // Only the emptied field shows its error; the date row below has none.
            assertFalse(form.row(2).findViewById<View>(R.id.tvError).isShown)
            // Nothing was posted to the inputs endpoint while the form was invalid.
            assertFalse(backend.log.any { "inputs/dynamic-user-inputs" in it })
        }
    }
}
