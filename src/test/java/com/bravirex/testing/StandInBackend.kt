package com.bravirex.testing

import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.SdkStartUpProvider
import com.bravirex.sdk_components.widget.appearance.TitleTextView
import java.io.Closeable
import java.io.File
import java.net.Socket
import java.nio.channels.FileChannel
import java.nio.file.Path
import java.nio.file.StandardOpenOption
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the stand-in verification backend (stubs/server.js) for a test with the given flow file,
 * and drives Robolectric's main looper while the SDK talks to it. The JVM reaches it through the
 * hosts file and trust store that pom.xml gives the tests (made by stubs/setup.sh).
 */
class StandInBackend(flow: String = "flows/sample.json") : Closeable {
    /**
     * The reader thread appends while tests read, so the list has to tolerate concurrent use.
     */
    val log = CopyOnWriteArrayList<String>()

    /** Port 443 is one per address: test runs that start the stand-in there at the same time take turns. */
    private val port443 = FileChannel.open(Path.of(System.getProperty("java.io.tmpdir"), "stand-in-$HOST-443.lock"),
        StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
    /**
     * Declared after the lock, so the process starts only once port 443 is ours; stderr is merged
     * into the log.
     */
    private val process = ProcessBuilder("node", "server.js", "--flow", flow, "--host", HOST)
        .directory(File("stubs")).redirectErrorStream(true).start()

    init {
        // A daemon thread does not keep the JVM alive; it ends at end of stream once the process
        // exits.
        Thread {
            process.inputStream.bufferedReader().forEachLine { log += it; if (VERBOSE) println("[stand-in] $it") }
        }.apply { isDaemon = true }.start()
        check(waitFor(10_000) { runCatching { Socket(HOST, 443).close() }.isSuccess }) {
            "stand-in backend did not start: $log"
        }
    }

    /** The last code the stand-in printed instead of sending it by SMS or e-mail. */
    fun lastCode(): String? = log.lastOrNull { "CODE for" in it }?.substringAfter(": ")?.substringBefore(" ")

    override fun close() {
        // Waits for the process to exit so the port is free before the lock passes to another run.
        process.destroy()
        process.waitFor()
        port443.release()
    }

    companion object {
        private val VERBOSE = System.getProperty("standIn.verbose") != null
        /** The loopback address the stand-in listens on; the hosts file given to the JVM maps the SDK's hosts to it. */
        private val HOST = System.getProperty("standIn.host", "127.0.0.1")

        /**
         * Creates the SDK's start-up provider with the application as its context, as Android does
         * at app start and Robolectric doesn't.
         */
        fun startApp() {
            // An empty ProviderInfo is enough for attachInfo here.
            SdkStartUpProvider().attachInfo(RuntimeEnvironment.getApplication(), ProviderInfo())
        }

        /**
         * Runs the main looper, its clock keeping pace with real time, until [done] holds or
         * [timeoutMs] passes; true when it held.
         */
        fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
            // Deadline in wall-clock time; a timeout of 0 or less never checks done and returns
            // false.
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                // Advances the looper clock 20 ms and runs what falls due; with the sleep after
                // it, delayed tasks fire at about their real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                if (done()) return true
                Thread.sleep(20)
            }
            return false
        }

        /** The screen that the flow's navigation shows in [activity]. */
        fun currentScreen(activity: FragmentActivity): Fragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment

        /** Waits for a screen of class [T] to be shown with its view. */
        inline fun <reified T : Fragment> waitForScreen(activity: FragmentActivity, timeoutMs: Long = 20_000): T {
            // A non-null view means the fragment's view has been created, not only that the
            // fragment was added.
            check(waitFor(timeoutMs) { (currentScreen(activity) as? T)?.view != null }) {
                "${T::class.simpleName} not reached; on ${currentScreen(activity)?.javaClass?.simpleName}"
            }
            return currentScreen(activity) as T
        }

        /** The text of the first title in [view], as a person reads the screen's heading. */
        fun title(view: View?): String? = when (view) {
            is TitleTextView -> view.text.toString().takeIf { view.isShown }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { title(view.getChildAt(it)) }
            else -> null
        }

        /** Saves what [view] draws as a PNG file. */
        fun screenshot(view: View, file: File) {
            // createBitmap rejects a zero size, which an unlaid-out view has, so each side is at
            // least 1.
            val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Taps [view] as a person would, a while after the last tap (the SDK drops double taps). */
        fun tap(view: View) {
            // Runs the looper 1.1 s of clock time before the tap, so pending work finishes and the
            // tap falls outside the double-tap window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100))
            // performClick returns false when no click listener is set.
            check(view.performClick()) { "$view has no click listener" }
        }
    }
}
