package com.bravirex.sdk_components.featue_common.ui.verification

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

/**
 * Watches the host app's activities and reports only the verification activity's life: [onCreate]
 * before one is created, [onFinishing] once one that is finishing has been destroyed (not on a
 * configuration change), so that what the flow needs exists exactly while it runs, fragments and
 * view models included. An activity recreated for a configuration change keeps the modules that
 * its view models already hold.
 */
internal abstract class DefaultVerificationActivityLifeCycleListener : Application.ActivityLifecycleCallbacks {

    abstract fun onCreate()

    abstract fun onFinishing()

    /** Set when a verification activity was destroyed for a configuration change, until its new instance is created. */
    private var changingConfigurations = false

    private fun created() {
        // A recreation after a configuration change is not reported as a new start.
        if (changingConfigurations) changingConfigurations = false else onCreate()
    }

    /** Runs before the activity's own onCreate, so restored fragments already find their modules. */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Pre-create callbacks exist only from API 29 (Q).
        if (activity is VerificationActivity) created()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Below Q there is no pre-create callback. This fires after the activity's own onCreate,
        // so restored fragments may run before the modules exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity is VerificationActivity) created()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is VerificationActivity) return
        // Recorded on every destroy, so the next creation knows whether it is a recreation.
        changingConfigurations = activity.isChangingConfigurations
        // A finishing activity is not being recreated, so the flow's modules end here.
        if (activity.isFinishing) onFinishing()
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
