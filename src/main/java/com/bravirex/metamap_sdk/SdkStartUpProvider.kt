/*
 * Sets up the SDK when the host process starts. It records the version string and hooks a listener
 * into the application, so the dependency container is initialised when a verification activity is
 * created and cleared when it finishes. Secondary processes get a separate WebView data directory.
 */
package com.bravirex.metamap_sdk

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.bravirex.sdk_components.common.Constants
import com.bravirex.sdk_components.core.DefaultContentProvider
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.ui.verification.DefaultVerificationActivityLifeCycleListener

internal class SdkStartUpProvider : DefaultContentProvider() {
    private val listener =
        object : DefaultVerificationActivityLifeCycleListener() {
            override fun onCreate() {
                // Relies on the provider's context being the Application; any other context makes
                // this cast throw.
                DependencyProvider.init(context as Application)
            }

            override fun onFinishing() {
                DependencyProvider.clear()
            }
        }

    override fun onProviderCreate(application: Application) {
        Constants.VERSION_NAME = "3.38.0"

        // Removing before adding keeps a single registration of this listener even if this runs
        // again.
        application.unregisterActivityLifecycleCallbacks(listener)
        application.registerActivityLifecycleCallbacks(listener)

        /* Give the WebView data directory a per-process suffix before any
       * web view is used; the host's main process keeps its own directory. */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName() != application.packageName) {
            WebView.setDataDirectorySuffix(Application.getProcessName());
        }
    }
}
