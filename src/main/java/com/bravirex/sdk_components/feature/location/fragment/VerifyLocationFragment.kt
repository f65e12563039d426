package com.bravirex.sdk_components.feature.location.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVerifyLocationBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceFlowData
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.LocationExtensions
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.feature.location.getEmptyMetaMapLocation
import com.bravirex.sdk_components.feature.location.viewmodel.LocationViewModel
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareBaseErrorScreenData
import com.bravirex.sdk_components.featue_common.ui.error.prepareMediaErrorScreenData
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.flow.receiveAsFlow

class VerifyLocationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_verify_location) {

    companion object {
        const val ARG_LOC_INT_KEY = "argLocationIntelligenceKey"
        const val locationPermission = "android.permission.ACCESS_FINE_LOCATION"
        /**
         * The flow data is passed in the arguments bundle, and the view model reads it through a
         * SavedStateHandle built from those same arguments.
         */
        fun destination(locationIntelligenceData: LocationIntelligenceFlowData) = MetamapDestination(
            R.id.toVerifyLocation,
            bundleOf(ARG_LOC_INT_KEY to locationIntelligenceData)
        )
    }

    override val screenName: String
        get() = "LocationFragment"

    private val binding: MetamapFragmentVerifyLocationBinding by viewBinding()

    internal val locationUploadViewModel: LocationViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The handle is created directly from the fragment arguments rather than the
                // default saved-state factory, so the view model sees exactly the navigation
                // arguments.
                LocationViewModel(
                    SavedStateHandle.createHandle(null, requireArguments()),
                    DependencyProvider.repoModule.locationUploadRepository,
                    DependencyProvider.appModule.coroutineDispatcherProvider,
                    DependencyProvider.repoModule.locationUpdateRuntimeRepo,
                    DependencyProvider.appModule.locationServiceProvider
                )
            }
        }
    }
    private fun isStepMandatory() = locationUploadViewModel.isMandatory()

    private var locationFetchingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the location was already uploaded after the permission was granted, this screen is
        // passed over straight away, before any view is built.
        if (locationUploadViewModel.isLocationUploaded) {
            navigation.openNextStep()
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    override fun onStart() {
        super.onStart()
        val hasLocationPermission =
            LocationExtensions.hasLocationPermission(requireContext())
        if (hasLocationPermission.not()) {
            // On the first start the permission is not requested automatically; the initial view
            // asks the user to tap the button first. On later starts without permission it is
            // requested again, for example after returning from app settings.
            if (locationUploadViewModel.isInitial().not())
                permissionLauncher.launch(locationPermission)
        } else {
            locationUploadViewModel.updatePermissionState(
                LocationViewModel.PermissionState.Granted(
                    locationPermission
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updatePreviousPermissionState()
        onApiStateChanged()
    }

    /**
     * A mandatory step starts fetching at once without waiting for a tap, because skipping is not
     * offered.
     */
    internal fun handleLocationPermissionGranted() {
        if (isStepMandatory()) {
            handleContinueClick()
        } else {
            updateLocationAvailableView()
        }
    }

    /**
     * Updates are stopped so a fetch started before the permission was revoked cannot finish after
     * it.
     */
    internal fun handleLocationPermissionDenied() {
        stopLocationUpdate()
        updateLocationUnavailableView()
    }
    internal fun handleLocationPermissionNeverAskAgainSelected() {
        stopLocationUpdate()
        updateLocationPermissionNeverAskAgainSelectedView()
    }

    /**
     * The primary button only requests the permission again when it is still missing; otherwise
     * tapping it does nothing.
     */
    private fun updateLocationUnavailableView() {
        binding.apply {
            ivMain.setImageResource(R.drawable.metamap_ic_location_disabled)
            utvSkip.isVisible = isStepMandatory().not()
            btnPrimaryAction.text = getString(R.string.metamap_grant_location_access)
            tvSubtitle.text = getString(R.string.metamap_location_disabled_desc)
            btnPrimaryAction.setOnClickListener {
                checkLocationPermissionStatus()
            }
            setSkipBtnClickListener()
        }
    }

    // Skipping uploads an empty location that still carries device details
    private fun MetamapFragmentVerifyLocationBinding.setSkipBtnClickListener() {
        utvSkip.setOnClickListener {
            locationUploadViewModel.skipUploadLocation(
                getEmptyMetaMapLocation(
                    timestamp = LocationExtensions.getTimeInMillis(),
                    phoneName = LocationExtensions.getDeviceNameWithModel(),
                    phoneOsName = LocationExtensions.getDeviceOSVersion()
                ),
                isSkipStep = true
            )
        }
    }

    /**
     * The primary label is assigned twice, and only the settings label stays visible. The system
     * dialog can no longer be shown, so the button opens this app's settings page.
     */
    private fun updateLocationPermissionNeverAskAgainSelectedView(){
        binding.apply {
            ivMain.setImageResource(R.drawable.metamap_ic_location_disabled)
            utvSkip.isVisible = isStepMandatory().not()
            btnPrimaryAction.text = getString(R.string.metamap_could_not_access_location)
            tvSubtitle.text =
                getString(R.string.metamap_location_disabled_desc_never_ask_again)
            btnPrimaryAction.text =
                getString(R.string.metamap_open_location_settings)
            btnPrimaryAction.setOnClickListener {
                LocationExtensions.openDeviceSettingForThisApplication(this@VerifyLocationFragment)
            }
            setSkipBtnClickListener()
        }
    }

    private fun updateLocationAvailableView() {
        binding.apply {
            ivMain.setImageResource(R.drawable.metamap_ic_location_verification_step)
            utvSkip.isVisible = isStepMandatory().not()
            tvTitle.text = getString(R.string.metamap_thankyou_providing_location)
            tvSubtitle.text = getString(R.string.metamap_can_proceed_verification)
            btnPrimaryAction.text = getString(R.string.metamap_label_continue)
            btnPrimaryAction.setOnClickListener {
                handleContinueClick()
            }
            setSkipBtnClickListener()
        }
    }

    /**
     * The button is disabled so repeated taps cannot start overlapping fetches and timers. It is
     * enabled again only on the timeout or error paths.
     */
    private fun handleContinueClick() {
        binding.btnPrimaryAction.isEnabled = false
        showLoadingState(true)
        startTimerWith1SecTick()
        startLocationUpdate() // last: a fetch that fails at once closes the dialog and timer above
    }

    private fun startLocationUpdate() {
        locationUploadViewModel.startLocationUpdate()
    }

    private fun stopLocationUpdate() {
        locationUploadViewModel.stopLocationUpdate()
    }

    private fun startTimerWith1SecTick() {
        locationUploadViewModel.createAndStartTimer()
    }

    private fun checkLocationPermissionStatus() {
        val hasLocationPermission =
            LocationExtensions.hasLocationPermission(requireContext())
        if (hasLocationPermission.not())
            permissionLauncher.launch(locationPermission)
    }

    internal fun updatePermissionGranted(permission: String) {
        locationUploadViewModel.updatePermissionState(
            LocationViewModel.PermissionState.Granted(permission)
        )
    }

    internal fun updatePermissionDeny(permission: String) {
        locationUploadViewModel.updatePermissionState(
            LocationViewModel.PermissionState.Deny(permission)
        )
    }

    internal fun updateNeverAskAgain(permission: String) {
        locationUploadViewModel.updatePermissionState(
            LocationViewModel.PermissionState.NeverAskAgain(permission)
        )
    }

    private fun updatePreviousPermissionState() {
        // launchWhenResumed keeps UI updates off a paused or stopped view. The collected state is
        // the view model's, so after recreation the screen is rebuilt from the last permission
        // result.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            locationUploadViewModel.permissionState.collect { state ->
                when (state) {
                    is LocationViewModel.PermissionState.Granted -> handleLocationPermissionGranted()
                    is LocationViewModel.PermissionState.Deny -> handleLocationPermissionDenied()
                    is LocationViewModel.PermissionState.NeverAskAgain -> handleLocationPermissionNeverAskAgainSelected()
                    else -> initView()
                }
            }
        }
    }

    private fun onApiStateChanged() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            locationUploadViewModel.locationAPIState.collect { state ->
                when (state) {
                    is LocationViewModel.State.Success -> handleApiSuccess()
                    is LocationViewModel.State.Error -> handleApiError(state.error.type)
                    is LocationViewModel.State.FetchLocationTimeOut -> handleFetchLocationTimeout()
                    else -> Unit
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Events are received from a channel, so each fetch failure is delivered to one
            // collector only once, unlike the state flows above, which replay their latest value.
            // The channel stays open when this collection ends, for the next view's collector.
            locationUploadViewModel.events.receiveAsFlow().collect {
                when (it) {
                    is LocationViewModel.Event.OnFetchFail -> {
                        showLoadingState(false)
                        locationUploadViewModel.cancelAndReleaseTimer()
                        showGPSSettingAlert()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * The state is reset to initial after navigating away, so returning here does not show the
     * timeout screen again from the replayed state.
     */
    internal fun handleFetchLocationTimeout() {
        showLoadingState(false)
        locationUploadViewModel.cancelAndReleaseTimer()
        navigation.navigateTo(
            BaseErrorFragment.destination(
                prepareMediaErrorScreenData(
                    iconId = R.drawable.metamap_ic_location_disabled,
                    title = getString(R.string.metamap_location_fetch_timeout_error_screen_heading),
                    description = getString(R.string.metamap_lable_stable_GP_signal),
                    buttonLabel = getString(R.string.metamap_label_retry)
                )
            )
        )
        // Without this reset, collection resumed on return would see Timeout again and navigate
        // back to the error screen.
        locationUploadViewModel.clearLocationApiStateToInitial()
        binding.btnPrimaryAction.isEnabled = true
    }

    internal fun initView() {
        binding.apply {
            ivMain.setImageResource(R.drawable.metamap_ic_location_verification_step)
            tvTitle.text = getString(R.string.metamap_please_allow_location_access)
            tvSubtitle.text = getString(R.string.metamap_enable_location_desc)
            btnPrimaryAction.text = getString(R.string.metamap_allow_locaiton_access)
            btnPrimaryAction.setOnClickListener {
                permissionLauncher.launch(locationPermission)
            }
        }
    }

    /**
     * The returned dialog is stored so the next call can dismiss or reuse the same instance
     * instead of stacking dialogs.
     */
    internal fun showLoadingState(shouldShowProgress: Boolean) {
        locationFetchingDialog = LocationExtensions.handleDialogState(
            this,
            locationFetchingDialog,
            shouldShowProgress,
            appearanceManager
        )
    }

    /**
     * The timer is released so a late tick cannot report a timeout after the error screen has been
     * shown, and the state is reset so returning here does not open the error screen again.
     */
    fun handleApiError(error: MediaVerificationError) {
        showLoadingState(false)
        locationUploadViewModel.cancelAndReleaseTimer()
        navigation.navigateTo(
            BaseErrorFragment.destination(
                prepareBaseErrorScreenData(
                    iconId = error.iconId,
                    title = getString(error.title),
                    desc = getString(error.subtitle),
                    primaryActionLabel = getString(error.primaryButtonLabel),
                    errorType = error
                )
            )
        )
        locationUploadViewModel.clearLocationApiStateToInitial()
        binding.btnPrimaryAction.isEnabled = true
    }

    /**
     * The loading dialog is closed and the timer released before moving on, so neither outlives
     * this screen.
     */
    fun handleApiSuccess() {
        showLoadingState(false)
        locationUploadViewModel.cancelAndReleaseTimer()
        navigation.openNextStep()
    }

    /**
     * Registered as a property initializer so the permission launcher exists before the fragment
     * is created; Activity Result APIs require registration before the STARTED state, so moving
     * this into a click handler or onStart would throw.
     */
    private val permissionLauncher = LocationExtensions.askForLocation(
        this,
        locationPermission,
        ::updatePermissionGranted,
        ::updatePermissionDeny,
        ::updateNeverAskAgain
    )

    // Retry fetching the location once the user returns from the location settings screen
    private val resolutionForGPSSettingResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleContinueClick()
        }

    /**
     * The alert cannot be cancelled, so the only way out is the settings action, which leads to a
     * new fetch attempt.
     */
    internal fun showGPSSettingAlert() {
        val builder = AlertDialog.Builder(requireContext()).setCancelable(false)
        val dialogView = layoutInflater.inflate(R.layout.metamap_alert_dialog_gps_needed, null)
        appearanceManager.setUpAppearance(dialogView)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialogView.findViewById<MetamapIconButton>(R.id.btnActionPrimary)
            .setOnClickListener {
                // The dialog is dismissed before launching settings, so it is gone when the user
                // returns and the retry begins.
                dialog.cancel()
                resolutionForGPSSettingResult.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        dialog.show()
    }

}
