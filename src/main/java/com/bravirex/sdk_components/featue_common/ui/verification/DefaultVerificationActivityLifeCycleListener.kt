package com.bravirex.sdk_components.featue_common.ui.verification

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

/**
 * Watches the host app's activities and reports only the verification activity's life: [onCreate]
 * before one is created, [onFinishing] once one that is finishing has been destroyed (not on a
 * configuration change), so that what the flow needs exists exactly while it runs, fragments and
 * view models included.
 */
internal abstract class DefaultVerificationActivityLifeCycleListener : Application.ActivityLifecycleCallbacks {

    abstract fun onCreate()

    abstract fun onFinishing()

    /** Runs before the activity's own onCreate, so restored fragments already find their modules. */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is VerificationActivity) onCreate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity is VerificationActivity) onCreate()
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is VerificationActivity && activity.isFinishing) onFinishing()
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
