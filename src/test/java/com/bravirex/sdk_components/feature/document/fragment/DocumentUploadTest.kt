/*
 * Uploads document pages under Robolectric with native graphics, with shadows for face detection
 * and PDF rendering, mostly served from flows/document-upload.json. openHint() reaches the first
 * document's hint screen, and pickAndConfirm() answers the gallery request with a file, confirms
 * the preview and returns the DocPageStep the preview was opened with. Tests then check the
 * backend log for each side sent, the size and pixels of a rendered PDF page, the error screen for
 * an injected failure, a custom document, and the camera screen with smart capture on and off.
 * @After turns smart capture off, since one test changes it through MetamapSdk.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.app.Activity
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bravirex.example.ExampleHostActivity
import com.bravirex.metamap_sdk.MetamapSdk
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.getImagePath
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.widget.document.DocumentCameraOverlay
import com.bravirex.testing.ShadowFaceDetector
import com.bravirex.testing.ShadowPdfRenderer
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.currentScreen
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The document step's capture and upload (stubs/flows/document-upload.json): a national id's
 * sides picked from the gallery, previewed and uploaded; a PDF sent as the image of its page; a
 * failed result; a custom document (stubs/flows/document.json) picked and uploaded; the camera
 * screen with smart capture on and off, its photo taken by another camera app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFaceDetector::class, ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class DocumentUploadTest {

    @After
    fun clear() {
        // Smart capture is switched through MetamapSdk, so it is turned off after every test;
        // otherwise a test that failed with it on would pass it on.
        MetamapSdk.disableSmartCapture()
        DependencyProvider.clear()
    }

    /**
     * Host button -> start screen -> the first document's hint: the national id's front side (one
     * country, one document), or with [requiredDocuments] past the list of the documents asked for.
     */
    private fun openHint(requiredDocuments: Boolean = false): FragmentActivity {
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        tap(waitForScreen<StartVerificationFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        // With flows/document.json the list of required documents comes before the first hint, so
        // its primary button is tapped first.
        if (requiredDocuments) tap(waitForScreen<RequiredDocumentsFragment>(flow).requireView().findViewById(R.id.btnActionPrimary))
        waitForScreen<DocumentHintFragment>(flow)
        return flow
    }

    /** Picks [file] from the gallery on the hint screen and confirms its preview; returns the page previewed. */
    private fun pickAndConfirm(flow: FragmentActivity, file: File): DocPageStep<*> {
        tap(currentScreen(flow)!!.requireView().findViewById(R.id.btnActionSecondary))
        shadowOf(flow).receiveResult(shadowOf(flow).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val preview = waitForScreen<DocumentPreviewFragment>(flow, 30_000)
        tap(preview.requireView().findViewById(R.id.ivUploadCTA))
        // The page is read from the preview's ARG_DOC_PAGE argument, which stays readable after
        // the upload tap.
        return preview.requireArguments().getParcelable("ARG_DOC_PAGE")!!
    }

    private fun cached(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)

    /**
     * Writes an 800 x 520 PNG into the file and returns that same file, ready to be passed to
     * pickAndConfirm().
     */
    private fun image(file: File) = file.apply {
        outputStream().use { Bitmap.createBitmap(800, 520, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun nationalIdFrontAndBackPickedAsImagesAreUploadedAndTheFlowMovesOn() {
        StandInBackend(FLOW).use { backend ->
            val flow = openHint()
            pickAndConfirm(flow, image(cached("front.png")))
            check(waitFor(30_000) { (currentScreen(flow) as? DocumentHintFragment)?.docPage?.isFrontSide == false }) { "no back-side hint" }
            pickAndConfirm(flow, image(cached("back.png")))
            waitForScreen<EmailSubmissionFragment>(flow, 30_000)

            // One log line per uploaded side, for MX: the front as page 1 of 2 and the back as
            // page 2 of 2.
            val sides = backend.log.filter { "document-photo national-id country MX" in it }
            assertEquals(2, sides.size)
            assertTrue(sides[0], "front (page 1 of 2): document=" in sides[0])
            assertTrue(sides[1], "back (page 2 of 2): document=" in sides[1])
            // The last processed document-photo event is taken, and the JSON after "ok " must
            // report isCompleted.
            val result = JSONObject(backend.log.last { "verification.input.processed document-photo" in it }.substringAfter("ok "))
            assertTrue(result.getBoolean("isCompleted"))
        }
    }

    @Test
    fun pickedPdfIsSentAsItsPageImageAndAFailedResultOpensItsErrorScreen() {
        // Copies the flow file with inputErrors mapping document-photo to
        // documentPhoto.blurryText, so that upload fails; the temp file is deleted when the JVM
        // exits.
        val failing = File.createTempFile("document-failing", ".json").apply {
            deleteOnExit()
            writeText(JSONObject(File("stubs/$FLOW").readText()).put("inputErrors", JSONObject().put("document-photo", "documentPhoto.blurryText")).toString())
        }
        StandInBackend(failing.path).use { backend ->
            val flow = openHint()
            // The .pdf file holds only ONE_LETTER_PAGE; the app should turn it into an image of
            // that page.
            val page = pickAndConfirm(flow, cached("statement.pdf").apply { writeText(ONE_LETTER_PAGE) })

            // The page rendered with its shorter side at 2048 px on white paper, the band on top.
            assertTrue(page.filePath, page.filePath.endsWith(".jpg"))
            val image = BitmapFactory.decodeFile(page.filePath)
            // The 612 x 792 pt page is scaled so its shorter side is 2048 px: 792 x 2048 / 612 is
            // about 2650.35, giving 2048 x 2650.
            assertEquals(2048 to 2650, image.width to image.height)
            // The low byte of an ARGB pixel is its blue channel: below 60 near the top at y = 100
            // (the dark band) and above 200 at mid-page, y = 1300 (the white paper).
            assertTrue((image.getPixel(1024, 100) and 0xFF) < 60 && (image.getPixel(1024, 1300) and 0xFF) > 200)

            val error = waitForScreen<BaseErrorFragment>(flow, 30_000).requireView()
            assertEquals(flow.getString(R.string.metamap_label_document_blurryText_error_title), error.findViewById<TextView>(R.id.tvErrorTitle).text.toString())
            // The upload names the rendered .jpg, not the picked PDF.
            assertTrue(backend.log.any { "document-photo: document=${File(page.filePath).name}" in it })
        }
    }

    @Test
    fun customDocumentPickedFromTheGalleryIsUploadedAsACustomDocumentAndTheFlowMovesOn() {
        StandInBackend("flows/document.json").use { backend ->
            val flow = openHint(requiredDocuments = true)
            val page = pickAndConfirm(flow, image(cached("statement.png")))
            // With flows/document.json, the page picked after the required documents list is a
            // CustomDoc, and document selection comes next.
            assertTrue(page.docPage.document is CustomDoc)
            waitForScreen<SelectDocumentFragment>(flow, 30_000)
            assertTrue(backend.log.joinToString("\n"), backend.log.any { "custom-document-photo custom-bank-statement" in it && "custom-document=" in it })
        }
    }

    @Test
    fun smartCaptureSetsTheCameraOverlayAndWithoutCameraXAnotherCameraAppTakesThePhoto() {
        StandInBackend(FLOW).use {
            // The CAMERA permission is granted up front so the camera screen opens without a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            val flow = openHint()
            // The first pass, with smart capture on, must go back to the hint so that the second
            // pass can tap the camera button again.
            listOf(true, false).forEach { on ->
                if (on) MetamapSdk.enableSmartCapture() else MetamapSdk.disableSmartCapture()
                tap(currentScreen(flow)!!.requireView().findViewById(R.id.btnActionPrimary))
                val camera = waitForScreen<DocumentCameraFragment>(flow)
                // The overlay's showOnlyPreviewImage follows the smart capture setting: true when
                // on, false when off.
                assertEquals(on, camera.requireView().findViewById<DocumentCameraOverlay>(R.id.dcoOverlay).showOnlyPreviewImage)
                // CameraX can't bind here, so the photo is asked of another camera app.
                check(waitFor { shadowOf(flow).peekNextStartedActivityForResult()?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE }) { "no camera app" }
                // Takes the queued capture intent so it can be answered below.
                val takePicture = shadowOf(flow).nextStartedActivityForResult.intent
                if (on) {
                    camera.navigation.back()
                    waitForScreen<DocumentHintFragment>(flow)
                } else {
                    // The photo is written to the app's "temp" image path before the result
                    // arrives; the result carries no data, and the 800 px width checked below
                    // shows the preview used this file.
                    image(File(flow.getImagePath("temp")))
                    shadowOf(flow).receiveResult(takePicture, Activity.RESULT_OK, null)
                    val page = waitForScreen<DocumentPreviewFragment>(flow).requireArguments().getParcelable<DocPageStep<*>>("ARG_DOC_PAGE")!!
                    assertTrue(page.docPage.isFrontSide && BitmapFactory.decodeFile(page.filePath).width == 800)
                }
            }
        }
    }

    private companion object {
        /**
         * Flow file that openHint()-based tests pass to StandInBackend unless they use their own.
         */
        const val FLOW = "flows/document-upload.json"
        /** The parts of a PDF that ShadowPdfRenderer reads: one US-letter page (612 x 792 pt). */
        const val ONE_LETTER_PAGE = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n" +
            "2 0 obj << /Type /Page /Parent 1 0 R /MediaBox [0 0 612 792] >> endobj\n%%EOF\n"
    }
}
