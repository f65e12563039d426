package com.bravirex.sdk_components.crash_reporter.reporter

import com.bravirex.sdk_components.featue_common.ui.verification.CrashReporterFactory

/**
 * Sends the SDK's own crashes and caught errors to the SDK's crash service, apart from any crash
 * reporting the host app has.
 */
internal interface CrashReporter {
    fun report(thread: Thread, throwable: Throwable)

    /** Reports uncaught exceptions thrown from SDK code, then hands them to the previous handler. */
    fun registerUncaughtExceptionHandler()

    /** Puts the previous handler back. */
    fun unregisterUncaughtExceptionHandler()

    /**
     * Callers write CrashReporter() and get whatever CrashReporterFactory builds, so the choice of
     * implementation lives there and not here.
     */
    companion object {
        /** The app module's reporter. */
        operator fun invoke(): CrashReporter = CrashReporterFactory()
    }
}
