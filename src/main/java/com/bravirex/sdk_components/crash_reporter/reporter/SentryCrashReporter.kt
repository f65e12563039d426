package com.bravirex.sdk_components.crash_reporter.reporter

import android.app.Application
import com.bravirex.metamap_sdk.BuildConfig
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import io.sentry.SentryClient
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.Mechanism

/**
 * [CrashReporter] on a Sentry client of its own (not the global Sentry hub, which may be the host
 * app's), with the DSN and version from BuildConfig. Events carry the verification they happened
 * in. A DSN the client cannot use turns reporting off instead of failing the flow.
 */
internal class SentryCrashReporter(
    private val application: Application,
    private val prefetchDataHolder: PrefetchDataHolder,
) : CrashReporter {

    /**
     * Built on first use, not when the reporter is constructed. It is null when building the
     * client throws, and every capture then returns at once.
     */
    private val client: SentryClient? by lazy {
        runCatching {
            SentryClient(SentryOptions().apply {
                dsn = BuildConfig.SENTRY_DSN
                release = "${BuildConfig.LIBRARY_PACKAGE_NAME}@${BuildConfig.VERSION_NAME}"
                environment = BuildConfig.FLAVOR
                // The host app's package, so events from different apps using the SDK can be told
                // apart.
                dist = application.packageName
            })
        }.getOrNull()
    }

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var registeredHandler: Thread.UncaughtExceptionHandler? = null

    override fun report(thread: Thread, throwable: Throwable) {
        capture(thread, throwable, handled = true)
    }

    private fun capture(thread: Thread, throwable: Throwable, handled: Boolean) {
        val client = client ?: return
        val mechanism = Mechanism().apply {
            // The type and handled flag mark the event as caught or as a crash. The level below
            // follows the same flag: ERROR from report(), FATAL from the handler.
            type = if (handled) "caught" else "UncaughtExceptionHandler"
            isHandled = handled
        }
        val event = SentryEvent(ExceptionMechanismException(mechanism, throwable, thread)).apply {
            level = if (handled) SentryLevel.ERROR else SentryLevel.FATAL
            prefetchDataHolder.getPrefetchedDataOrNull()?.let {
                setTag("verificationId", it.verificationId)
                setTag("clientId", it.clientId)
                it.flowId?.let { flowId -> setTag("flowId", flowId) }
            }
        }
        client.captureEvent(event, null, null)
        // A crashing process is about to die: give the event a moment to leave.
        if (!handled) client.flush(FLUSH_TIMEOUT_MS)
    }

    @Synchronized
    override fun registerUncaughtExceptionHandler() {
        // A second register does nothing, so the handler never wraps itself and the saved previous
        // handler is not overwritten by our own.
        if (registeredHandler != null) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val handler = Thread.UncaughtExceptionHandler { thread, throwable ->
            if (throwable.isFromSdk()) capture(thread, throwable, handled = false)
            // Passed on whether or not the crash came from the SDK, so the host's crash handling
            // still runs. With no previous handler, nothing follows the capture.
            previous?.uncaughtException(thread, throwable)
        }
        previousHandler = previous
        registeredHandler = handler
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Synchronized
    override fun unregisterUncaughtExceptionHandler() {
        // Another library may have installed its handler over ours; then it is left in place.
        if (registeredHandler != null && Thread.getDefaultUncaughtExceptionHandler() === registeredHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        }
        // Cleared in every case, so a later register installs afresh.
        registeredHandler = null
        previousHandler = null
    }

    /** Only crashes with an SDK frame in their chain are the SDK's to report. */
    private fun Throwable.isFromSdk(): Boolean =
        generateSequence(this) { it.cause }.any { t -> t.stackTrace.any { it.className.startsWith(SDK_PACKAGE) } }

    private companion object {
        /**
         * The trailing dot keeps packages that merely start with the same letters from matching.
         */
        const val SDK_PACKAGE = "com.bravirex."
        /**
         * A crashing thread waits at most 2000 ms in the handler for the event to be sent.
         */
        const val FLUSH_TIMEOUT_MS = 2000L
    }
}
