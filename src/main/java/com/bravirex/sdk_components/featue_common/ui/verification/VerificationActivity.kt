/*
 * Hosts the verification flow screen. It localizes its context, shuts down on a rooted device, and
 * sets up a shared toolbar whose language and close actions log click analytics and route through
 * the navigation helper. A fragment lifecycle callback on the nav host's child fragment manager
 * hands the toolbar and powered-by view to each started fragment that implements
 * ActivityViewReceiver. That callback is registered in onCreate and removed in onPause only when
 * the activity is finishing.
 */
package com.bravirex.sdk_components.featue_common.ui.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.navigation.MetamapNavigation
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

class VerificationActivity : AppCompatActivity(R.layout.metamap_activity_verification) {

    private val toolbar by lazy { findViewById<MetamapToolbar>(R.id.toolbar) }
    private val poweredBy by lazy { findViewById<View>(R.id.llPoweredBy) }
    /**
     * Null when the nav host fragment is not found, in which case no callbacks are registered and
     * fragments never receive the toolbar.
     */
    private val childFragmentManager: FragmentManager? by lazy {
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
    }
    private val prefetchDataHolder by lazy { DependencyProvider.toolsModule.prefetchDataHolder }
    /**
     * The factory builds the view model with a SavedStateHandle from this activity, so its saved
     * state survives recreation.
     */
    val verificationVm by viewModels<VerificationVm> {
        viewModelFactory {
            initializer {
                VerificationVm(
                    DependencyProvider.appModule.analyticsRegistry,
                    createSavedStateHandle(),
                    DependencyProvider.appModule.prefetchDataSaveStateHandler,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.appModule.socketManager
                )
            }
        }
    }

    val navigation by lazy {
        MetamapNavigation(
            this@VerificationActivity,
            DependencyProvider.appModule.navigationDestinationFactory
        )
    }

    private val fragmentLifecycleListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
            if (fragment is ActivityViewReceiver) {
                // The prefetched background colour is applied before the fragment configures the
                // toolbar, so the fragment's own settings come last.
                if (prefetchDataHolder.hasVerificationFlow) {
                    toolbar.setToolbarBackgroundColor(prefetchDataHolder.getAppearanceData().backgroundColor)
                }
                fragment.initToolbar(toolbar)
                fragment.initPoweredByView(poweredBy)
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkDeviceRooted()
        setUpToolbar()

        // Passing false watches only fragments added directly to the nav host, not fragments
        // nested inside them.
        childFragmentManager?.registerFragmentLifecycleCallbacks(fragmentLifecycleListener, false)

    }

    private fun setUpToolbar() {
        toolbar.apply {
            // All toolbar buttons start hidden; each ActivityViewReceiver fragment decides what to
            // show in initToolbar.
            setCloseImageVisible(false)
            setChooseLanguageVisible(false)
            setBackImageVisible(false)
            onLanguageClick {
                trackClickEvent("selectLanguageButton")
                navigation.openLanguageSelectFragment()
            }
            onCloseClick {
                // Without a prefetched verification flow, close finishes at once, with no click
                // event and no exit confirmation screen.
                when {
                    prefetchDataHolder.hasVerificationFlow -> {
                        trackClickEvent("exitButton")
                        navigation.navigateTo(ExitFragment.destination())
                    }

                    else -> finish()
                }
            }
        }
    }

    override fun onPause() {
        // A finishing check keeps the callback registered across ordinary pauses, such as going to
        // the background.
        if (isFinishing) {
            childFragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleListener)
        }
        super.onPause()
    }

    private fun trackClickEvent(uiElement: String) {
        // When navigation reports no current screen, the event is attributed to
        // "verificationStart".
        val current = navigation.currentScreenName()
        track(
            UserActionEvent(
                Clicked(),
                current ?: "verificationStart",
                uiElement
            )
        )
    }

    private fun checkDeviceRooted() {
        val rootInfo = DependencyProvider.appModule.rootInfo
        if (rootInfo.isRooted) {
            // The application context lets the toast stay visible after this activity finishes.
            Toast.makeText(
                applicationContext,
                getString(R.string.metamap_device_rooted),
                Toast.LENGTH_LONG
            ).show()
            // finish does not return from onCreate, so setUpToolbar and callback registration
            // still run afterwards.
            finish()
        }
    }
}
