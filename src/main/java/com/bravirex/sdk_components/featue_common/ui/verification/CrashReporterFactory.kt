/*
 * Supplies a CrashReporter by reading it from DependencyProvider.appModule each time it is
 * invoked, not once at construction.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter

internal object CrashReporterFactory : () -> CrashReporter {
    override fun invoke(): CrashReporter = DependencyProvider.appModule.crashReporter
}
