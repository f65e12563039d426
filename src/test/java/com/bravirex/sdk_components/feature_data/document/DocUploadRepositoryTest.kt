/*
 * Drives the SDK against a local backend process started for each test: the test launches the host
 * activity, taps its button, builds the verification activity from the intent that tap started,
 * and waits for the start screen before calling the SDK's modules directly through
 * DependencyProvider. One test checks that cancelling a caller reaches the block the net manager
 * is waiting in. The other uploads a small JPEG as a document page and checks both the returned
 * step and the backend's log.
 */
package com.bravirex.sdk_components.feature_data.document

import android.graphics.Bitmap
import com.bravirex.example.ExampleHostActivity
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep
import com.bravirex.sdk_components.feature_data.esign.data.mapper.ESignMapper
import com.bravirex.testing.StandInBackend
import com.bravirex.testing.StandInBackend.Companion.startApp
import com.bravirex.testing.StandInBackend.Companion.tap
import com.bravirex.testing.StandInBackend.Companion.waitFor
import com.bravirex.testing.StandInBackend.Companion.waitForScreen
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** One page sent through the joined program's DocUploadRepository and NetManager (stubs/flows/document-upload.json). */
@RunWith(RobolectricTestRunner::class)
class DocUploadRepositoryTest {

    @After
    fun clear() = DependencyProvider.clear()

    /** Host button -> start screen: the room is joined. */
    private fun startFlow() {
        // Must run before any activity is built, because Robolectric does not attach the SDK's
        // start-up provider to the application on its own.
        startApp()
        val host = Robolectric.buildActivity(ExampleHostActivity::class.java).setup().get()
        tap(host.button)
        // The verification activity is built from the intent the host started for result, so it
        // gets the same extras a real launch would carry.
        val flow = Robolectric.buildActivity(VerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        waitForScreen<StartVerificationFragment>(flow)
    }

    @Test
    fun aCallerCancelledWhileWaitingForTheResultStopsTheRequest() {
        StandInBackend("flows/document-upload.json").use {
            startFlow()
            val stopped = AtomicBoolean()
            // withTimeoutOrNull cancels the call after 500 ms and yields null rather than
            // throwing. The block parks in awaitCancellation, so its finally only runs if that
            // cancellation actually reaches it.
            runBlocking(Dispatchers.IO) {
                withTimeoutOrNull(500) {
                    DependencyProvider.appModule.netManager.processVerification(VerificationType.E_SIGN, ESignMapper()) {
                        try { awaitCancellation() } finally { stopped.set(true) }
                    }
                }
            }
            // waitFor keeps the main looper running while it polls, in case the cancellation
            // completes through work posted there.
            assertTrue(waitFor(2_000) { stopped.get() })
        }
    }

    @Test
    fun uploadedFrontPageComesBackProcessed() {
        StandInBackend("flows/document-upload.json").use { backend ->
            startFlow()
            val photo = File.createTempFile("front", ".jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            val page = DocPageStep(DocPage(NationalId(Country("MX", "Mexico", 52, false)), 1), 0, photo.path, photo.path)
            @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
            val upload = GlobalScope.async(Dispatchers.IO) {
                DependencyProvider.repoModule.docUploadRepository.uploadDoc(DependencyProvider.toolsModule.prefetchDataHolder.getVerificationId(), page)
            }
            check(waitFor { upload.isCompleted }) { "no result" }

            // getCompleted is only valid once the deferred has finished, which the check above
            // ensures. It rethrows if the upload threw.
            val result = upload.getCompleted()
            assertNull(result.error)
            // Comparing pairs checks both fields in one assertion: the next input is
            // "document-photo", and it is not yet complete, matching the "page 1 of 2" the backend
            // logs.
            assertEquals("document-photo" to false, result.data?.inputId to result.data?.isCompleted)
            // The log line must name the temporary file, which shows that this photo itself
            // reached the backend.
            assertTrue(backend.log.any { "document-photo national-id country MX front (page 1 of 2): document=${photo.name}" in it })
        }
    }
}
