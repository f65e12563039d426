/*
 * Runs one web-based verification step inside a WebView and turns the page's progress into SDK
 * navigation. When the view opens, it first clears the step's runtime permission, if the step has
 * one, and only then calls initViews. initViews sets up the WebView, attaches the JavaScript
 * bridge wired to the view model's callback and loads the URL the view model builds. The view
 * model's state flow is collected while resumed and drives the progress bar, analytics events and
 * moves to the next step, the error screen or the exit screen. The inflated view is cached and
 * reused across view recreations so the loaded page survives trips to those screens, and isLoaded
 * decides whether the page is set up again or only observed again.
 */
package com.bravirex.sdk_components.feature.webcontainer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentWebVerificationBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Failed
import com.bravirex.sdk_components.analytics.events.uploadState.Loaded
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.analytics.events.webVerification.WebVerificationEvent
import com.bravirex.sdk_components.common.models.clean.verification.InputIdType
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.hasPermission
import com.bravirex.sdk_components.core.utils.view_binding.FragmentViewBindingProperty
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.camera.PermissionManager
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaErrorScreenData
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Silences the lint warning for turning on JavaScript in initViews, which the page and the bridge
 * depend on.
 */
@SuppressLint("SetJavaScriptEnabled")
internal class WebVerificationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_web_verification), PermissionManager {

    override val screenName: String = "webVerification"

    /**
     * Lazy, so the arguments are read only on first use; a fragment not built through
     * destination() fails on the !! at that point.
     */
    private val webVerificationStep: WebVerificationStep by lazy {
        requireArguments().getParcelable<WebVerificationStep>(ARG_WEB_VERIFICATION_STEP)!!
    }

    /**
     * The factory builds the view model from the step and the shared prefetch holder; viewModels
     * keeps one instance for the fragment's lifetime, so state outlives each view.
     */
    private val viewModel: WebVerificationVm by viewModels {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(WebVerificationVm::class) {
                WebVerificationVm(
                    webVerificationStep = webVerificationStep,
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }.build()
    }

    /**
     * Binds to requireView(), which is the cached loadedView, so a recreated view still reaches
     * the same WebView.
     */
    private val binding: MetamapFragmentWebVerificationBinding by FragmentViewBindingProperty { fragment: Fragment ->
        MetamapFragmentWebVerificationBinding.bind(fragment.requireView())
    }

    /**
     * Receives the system picker's result for a pending page file input; parseResult turns the
     * result code and intent into the Uri array the page's callback takes.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // With no pending callback, an OK result is dropped.
            if (fileChooserCallback != null) {
                fileChooserCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode, data
                    )
                )
                // Clearing the callback lets the next onShowFileChooser start cleanly.
                fileChooserCallback = null
            }
        } else {
            // A cancelled chooser is answered too, so the page's file input can open again
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
        }
    }

    /**
     * Handles the answer to the step's permission request: granted continues to initViews; denied
     * goes to the rationale handling when Android says an explanation is due, otherwise to the
     * permission denial info screen.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission())
        { isGranted: Boolean ->
            if (isGranted) {
                initViews()
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        webVerificationStep.permission?.manifestPermission ?: ""
                    )
                ) {
                    onPermissionDenied(
                        webVerificationStep.permission?.manifestPermission ?: ""
                    )
                } else {
                    onPermissionPermanentlyDenied(webVerificationStep.permission?.manifestPermission ?: "")
                }
            }
        }

    /**
     * Pending WebView file-chooser callback, set in onShowFileChooser and cleared once it is
     * answered.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Lives with the fragment rather than the view, so a recreated view skips reloading the page
     * unless the last state was ErrorTimeOut.
     */
    private var isLoaded = false
    /**
     * Cached root view, kept across onCreateView calls so the WebView and its page outlive each
     * view lifecycle while the fragment lives.
     */
    private var loadedView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only once means a return from the error or exit screen gets the same WebView
        // instead of a blank one.
        if (loadedView == null) {
            loadedView = inflater.inflate(
                R.layout.metamap_fragment_web_verification,
                container,
                false
            )
        }
        return loadedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Steps without a permission go straight to setup; otherwise setup waits for the
        // permission check or request.
        if (webVerificationStep.permission == null) {
            initViews()
        } else {
            webVerificationStep.permission?.let { checkPermissionAndPerformAction(it.manifestPermission) }
        }
        // Registered on each view creation; tying it to viewLifecycleOwner removes the old
        // callback with the old view.
        setUpBackPressBehaviour()
    }

    private fun initViews() {
        // Runs the full setup on first load, and again on the retry after a timeout: returning
        // from the timeout error screen finds ErrorTimeOut here and loads the page from scratch.
        if (!isLoaded || viewModel.state.value == WebVerificationVm.State.ErrorTimeOut) {
            // resetState is called before setUpObserver, so the new collector starts from the
            // reset state rather than the one that led here.
            viewModel.resetState()
            setUpObserver()
            isLoaded = true
            // The page needs JavaScript to run and to call the bridge; the next two settings let
            // it open windows and start media without a user tap.
            binding.wvWebVerification.settings.javaScriptEnabled = true
            binding.wvWebVerification.settings.javaScriptCanOpenWindowsAutomatically = true
            binding.wvWebVerification.settings.mediaPlaybackRequiresUserGesture = false
            // Exposes the bridge to page scripts under CLASS_NAME_FOR_WEB, handing it the view
            // model's WebCallback and the step URL.
            binding.wvWebVerification.addJavascriptInterface(
                AndroidBridge(
                    viewModel.WebCallback(),
                    webVerificationStep.retrievingUrl
                ), CLASS_NAME_FOR_WEB
            )
            binding.wvWebVerification.webChromeClient = object : WebChromeClient() {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onPermissionRequest(request: PermissionRequest?) {
                    // Only the step's own page gets the camera and microphone it asks for
                    val stepPage = Uri.parse(webVerificationStep.retrievingUrl)
                    // An origin whose scheme and authority (host and port) match retrievingUrl is
                    // granted every resource it asked for; a different scheme, host or port, or a
                    // null origin, is denied.
                    if (request?.origin?.scheme == stepPage.scheme && request?.origin?.authority == stepPage.authority) {
                        request?.grant(request.resources)
                    } else {
                        request?.deny()
                    }
                }

                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {

                    // Double check that we don't have any existing callbacks
                    if (fileChooserCallback != null) {
                        // WebView waits on each callback it hands out, so an older pending one is
                        // answered with null before the new one replaces it.
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                    fileChooserCallback = filePathCallback
                    // Returning true tells WebView the picker was launched and the callback will
                    // be answered; false covers devices with no activity for the chooser intent.
                    val intent: Intent = fileChooserParams.createIntent()
                    return try {
                        resultLauncher.launch(intent)
                        true
                    } catch (ex: ActivityNotFoundException) {
                        false
                    }
                }
            }
            binding.wvWebVerification.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Logs Loaded each time a page finishes in this WebView, including later pages
                    // the site navigates to.
                    track(WebVerificationEvent(webVerificationStep.retrievingUrl, Loaded()))
                }
            }
            // The loaded URL is built by the view model rather than taken directly from
            // retrievingUrl.
            binding.wvWebVerification.loadUrl(viewModel.createWebUrl())
        } else {
            // A new view over the kept page (back from the error or exit screen): the state that
            // led away is not replayed, and the page's next state is observed again.
            if (viewModel.state.value != WebVerificationVm.State.HandShake) viewModel.resetState()
            setUpObserver()
        }
    }

    private fun setUpObserver() {
        // launchWhenResumed holds collection while the screen is not resumed, so navigation from a
        // state only runs with this screen in front; the view's scope ends collection with the
        // view.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.state.collect {
                when (it) {
                    is WebVerificationVm.State.Loading -> {
                        binding.pbProgress.visibility = View.VISIBLE
                    }
                    is WebVerificationVm.State.Success -> {
                        // Success logs Processed before moving to the next step.
                        track(WebVerificationEvent(webVerificationStep.retrievingUrl, Processed()))
                        navigation.openNextStep()
                    }
                    is WebVerificationVm.State.HandShake -> {
                        binding.pbProgress.visibility = View.INVISIBLE
                        // handShake runs in its own coroutine, so the collector keeps receiving
                        // states while it works.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.handShake()
                        }
                    }
                    is WebVerificationVm.State.ErrorTimeOut -> {
                        binding.pbProgress.visibility = View.INVISIBLE
                        // Stops the page loading behind the error screen; isLoaded stays true, and
                        // initViews reloads because the state is still ErrorTimeOut when the view
                        // comes back.
                        binding.wvWebVerification.stopLoading()
                        // This event carries an empty URL, unlike the other events, which carry
                        // the step URL.
                        track(
                            WebVerificationEvent(
                                "",
                                Failed("408", "Web Url loading Timeout", 0)
                            )
                        )
                        navigation.navigateTo(
                            BaseErrorFragment.destination(
                                prepareMediaErrorScreenData(
                                    title = getString(R.string.metamap_label_timeout),
                                    description = getString(R.string.metamap_label_check_your_internet),
                                    buttonLabel = getString(R.string.metamap_label_retry)
                                )
                            )
                        )
                    }

                    is WebVerificationVm.State.Interrupt -> {
                        binding.pbProgress.visibility = View.INVISIBLE
                        // Interrupt sends the user to the exit screen without advancing the flow.
                        navigation.navigateTo(ExitFragment.destination())
                    }
                    is WebVerificationVm.State.Skip -> {
                        binding.pbProgress.visibility = View.INVISIBLE
                        // Skip advances like Success but logs no Processed event.
                        navigation.openNextStep()
                    }
                    is WebVerificationVm.State.Error -> {
                        binding.pbProgress.visibility = View.INVISIBLE
                        navigation.navigateTo(
                            BaseErrorFragment.destination(
                                prepareMediaErrorScreenData(
                                    title = getString(R.string.metamap_label_something_went_wrong),
                                    buttonLabel = getString(R.string.metamap_label_retry)
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The toolbar stays hidden so the page fills the screen.
        toolbar.isVisible = false
    }

    private fun setUpBackPressBehaviour() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // disable back button for the IDEMIA_WEB_CONFIG_ID step
                    if (webVerificationStep.inputId == InputIdType.IDEMIA_WEB_CONFIG_ID.inputId) {
                        Toast.makeText(
                            requireContext(),
                            R.string.metamap_message_back_button_disabled,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return
                    }
                    // Back first walks the WebView's own history; only when there is none left
                    // does it open the exit screen.
                    if (binding.wvWebVerification.canGoBack()) {
                        binding.wvWebVerification.goBack()
                    } else {
                        navigation.navigateTo(ExitFragment.destination())
                    }
                }
            })
    }

    override fun onDestroy() {
        // release the cached view together with the fragment
        loadedView = null
        super.onDestroy()
    }

    override fun onPermissionRationaleShown(permission: String) {
        // Delegates to PermissionManager's default handling of the rationale.
        super<PermissionManager>.onPermissionRationaleShown(permission)
    }

    override fun onPermissionDenied(vararg permissions: String) {
        // Each denied permission is passed to the rationale handling one by one.
        permissions.forEach {
            onPermissionRationaleShown(it)
        }
    }

    override fun onPermissionPermanentlyDenied(permission: String) {
        // Permanent denial leaves this screen for the info screen about that permission.
        navigation.navigateTo(PermissionDenialInfoFragment.destination(permission))
    }

    override fun checkPermissionAndPerformAction(permissionString: String) {
        // Already granted means setup runs at once; otherwise the answer arrives in
        // permissionLauncher.
        if (requireContext().hasPermission(permissionString)) {
            // perform your action
            initViews()
        } else {
            // permission not given before then request for it
            permissionLauncher.launch(permissionString)
        }
    }

    companion object {

        /**
         * Name page scripts use to reach the bridge object.
         */
        private const val CLASS_NAME_FOR_WEB = "AndroidBridge"
        /**
         * Bundle key for the step; destination() writes it and webVerificationStep reads it back.
         */
        private const val ARG_WEB_VERIFICATION_STEP = "ARG_PATH"
        fun destination(webVerificationStep: WebVerificationStep) = MetamapDestination(
            actionId = R.id.toWebVerification,
            args = bundleOf(ARG_WEB_VERIFICATION_STEP to webVerificationStep)
        )
    }
}
