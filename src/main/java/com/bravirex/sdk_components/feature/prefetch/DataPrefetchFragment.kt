/*
 * Shows a loading placeholder while the view model fetches the flow data, then reacts to each
 * state it emits. Loading starts the shimmer and a timer that swaps the loading label for a
 * slow-connection label. ErrorState stops the shimmer and fills the error panel, whose button
 * either closes the activity or asks the view model to load again. Success steps back and opens
 * either the pending error destination or the start screen. Colours, fonts and a fixed language
 * come from the view model's optional config, and the toolbar arrives later through initToolbar.
 */
package com.bravirex.sdk_components.feature.prefetch

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDataPrefetchBinding
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.VerificationErrorAction
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.FragmentViewBindingProperty
import com.bravirex.sdk_components.featue_common.ui.verification.ActivityViewReceiver
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.feature.document.dynamicinput.custom.CommonExtensionAndUtils
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

/**
 * Implementing ActivityViewReceiver lets the host activity hand over its toolbar through
 * initToolbar.
 */
internal class DataPrefetchFragment :
    Fragment(R.layout.metamap_fragment_data_prefetch), ActivityViewReceiver {


    /**
     * This is null when the host is not a VerificationActivity, and then the Success branch
     * returns without navigating.
     */
    private val verificationActivity: VerificationActivity? by lazy {
        activity as? VerificationActivity
    }
    /**
     * The SavedStateHandle is built from the launching activity's intent extras, not from fragment
     * arguments.
     */
    private val dataPrefetchVm: DataPrefetchVm by viewModels {
        viewModelFactory {
            initializer {
                DataPrefetchVm(
                    SavedStateHandle.createHandle(null, requireActivity().intent.extras),
                    DependencyProvider.appModule.socketManager,
                    DependencyProvider.repoModule.dataPrefetchRepo,
                    DependencyProvider.repoModule.biometricRuntimeRepo,
                    DependencyProvider.appModule.prefetchDataSaveStateHandler,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.appModule.signalsManager,
                    DependencyProvider.appModule.drawablePrefetchUtil
                )
            }
        }
    }
    private val binding by FragmentViewBindingProperty(MetamapFragmentDataPrefetchBinding::bind)
    /**
     * This is set only by initToolbar, so until then every toolbar call below is skipped.
     */
    private var metamapToolbar: MetamapToolbar? = null
    /**
     * This holds at most one pending label swap, because startShimmering cancels the previous
     * timer before creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied in onCreate, before onViewCreated sets any text.
        val fixedLanguage = dataPrefetchVm.config?.fixedLanguage
        if (fixedLanguage != null) {
            LocaleManager.setNewLocale(requireContext(), fixedLanguage.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpFonts()
        setUpUi()
        observeVerificationDataState()
    }

    private fun setUpUi() {
        // Each colour is optional, and a null colour leaves the layout's own value in place.
        dataPrefetchVm.config?.let { config ->
            config.titleTextColor?.let { titleTextColor ->
                binding.loadingInfoTV.setTextColor(titleTextColor)
                binding.connectionSlowInfoTV.setTextColor(titleTextColor)
                binding.errorComponent.tvErrorTitle.setTextColor(titleTextColor)
            }
            config.subtitleTextColor?.let { subtitleTextColor ->
                binding.errorComponent.tvErrorMessage.setTextColor(subtitleTextColor)
            }
            config.backgroundColor?.let { backgroundColor ->
                binding.clDataPrefetchParentLayout.setBackgroundColor(backgroundColor)
            }
        }
    }

    private fun setUpFonts() {
        // The regular typeface goes to both labels and both error texts, while the bold one below
        // goes only to the action button.
        dataPrefetchVm.config?.let { config ->
            config.regularFontName?.let { regularFontName ->
                val typeFaceFromName = AppearanceManager.getTypefaceFromName(
                    requireContext().applicationContext.assets,
                    regularFontName
                )
                binding.loadingInfoTV.typeface = typeFaceFromName
                binding.connectionSlowInfoTV.typeface = typeFaceFromName
                binding.errorComponent.tvErrorTitle.typeface = typeFaceFromName
                binding.errorComponent.tvErrorMessage.typeface = typeFaceFromName
            }
        }

        dataPrefetchVm.config?.let { config ->
            config.boldFontName?.let { boldFontName ->
                val typeFaceFromName = AppearanceManager.getTypefaceFromName(
                    requireContext().applicationContext.assets,
                    boldFontName
                )
                binding.errorComponent.btnActionPrimary.typeface = typeFaceFromName
            }
        }
    }

    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        this.metamapToolbar = metamapToolbar
        metamapToolbar.apply {
            setCloseImageVisible(true)
            // The logo shimmers only while the error panel is hidden, so a toolbar that arrives
            // after an error keeps it still.
            setLogoShimmeringVisible(binding.errorComponent.root.visibility != View.VISIBLE)
        }
    }

    private fun observeVerificationDataState() {
        // The collection is tied to the view lifecycle and runs only while resumed, so it stops
        // with the view and pauses while the fragment is in the background.
        viewLifecycleOwner
            .lifecycleScope
            .launchWhenResumed {
                dataPrefetchVm.state.collect { state ->
                    when (state) {
                        is DataPrefetchState.Loading -> {
                            startShimmering()
                            // INVISIBLE hides an error left from an earlier attempt while keeping
                            // its layout space.
                            binding.errorComponent.root.visibility = View.INVISIBLE
                        }
                        is DataPrefetchState.ErrorState -> {
                            stopShimmering()
                            showError(state)

                        }
                        is DataPrefetchState.Success -> {
                            // return@collect skips only this emission, and collection keeps going.
                            val navigation = verificationActivity?.navigation ?: return@collect
                            metamapToolbar?.setLogoShimmeringVisible(false)
                            // This backs out of the current screen first, then opens the error
                            // destination if one is pending, or otherwise the start screen.
                            navigation.back()
                            val errorDestination = navigation.getErrorDestination()
                            if (errorDestination != null) {
                                navigation.navigateTo(errorDestination)
                            } else {
                                navigation.openStartVerificationFragment()
                            }
                            stopShimmering()
                        }
                        // The verification is created but the flow is still loading.
                        is DataPrefetchState.VerificationCreateSuccess -> Unit
                    }
                }

            }
    }

    private fun showError(errorState: DataPrefetchState.ErrorState) {

        val mediaVerificationError = errorState.mediaVerificationError

        val errorComponent = binding.errorComponent
        // Every error text and the icon come from resource ids carried by the error value.
        errorComponent.btnActionPrimary.text = getString(mediaVerificationError.primaryButtonLabel)
        val errorTitle = getErrorTitle(errorState.mediaVerificationError)
        errorComponent.tvErrorTitle.text = errorTitle
        errorComponent.tvErrorMessage.text = getString(mediaVerificationError.subtitle)
        errorComponent.ivErrorImage.setImageResource(mediaVerificationError.iconId)
        errorComponent.root.visibility = View.VISIBLE


        errorComponent.btnActionPrimary.setOnClickListener {
            // CLOSE finishes the whole activity, and any other action calls loadFlowData again on
            // the same view model.
            if (mediaVerificationError.verificationErrorAction == VerificationErrorAction.CLOSE) {
                requireActivity().finish()
            } else {
                dataPrefetchVm.loadFlowData()
            }
        }

    }

    /**
     * For BLOCK_CUSTOM with server data, the title resource is formatted with the time left until
     * expiredAt. Every other case, including BLOCK_CUSTOM without data, uses the plain title plus
     * the response code, for example "Title (403)", or no suffix when the code is null.
     */
    private fun getErrorTitle(error: MediaVerificationError): String {
        val data =
            if (error == MediaVerificationError.BLOCK_CUSTOM) error.serverResponseErrorMessage?.data else null
        var errorTitle = if (error == MediaVerificationError.BLOCK_CUSTOM && data != null) {
            resources.getString(
                error.title,
                CommonExtensionAndUtils.getTimeDifference(data.expiredAt, requireContext())
            )
        } else {
            null
        }
        // This runs only when the formatted BLOCK_CUSTOM title was not produced.
        errorTitle ?: run {
            errorTitle = "${getString(error.title)}${error.responseCode?.let { " ($it)" } ?: ""}"
        }
        // The var is typed as String?, and orEmpty only satisfies the return type because both
        // branches set it.
        return errorTitle.orEmpty()
    }


    private fun startShimmering() {
        // Cancelling first keeps repeated Loading states from queuing two label swaps.
        countDownTimer?.cancel()
        // stopShimmering hid the loading label; a retry shows it again
        binding.loadingInfoTV.alpha = 1f
        binding.loadingInfoTV.isVisible = true
        // Swaps the loading label for the slow-connection label once the timer runs out
        countDownTimer = object : CountDownTimer(2500L, 1000L) {
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                startAnimatingLabels(binding.connectionSlowInfoTV, binding.loadingInfoTV)
            }
        }.apply {
            start()
        }
        metamapToolbar?.setLogoShimmeringVisible(true)
        // These five placeholders run until stopShimmering stops each of them.
        binding.titleShimmer.startShimmerAnimation()
        binding.subTitleShimmer.startShimmerAnimation()
        binding.termsFirstLineShimmer.startShimmerAnimation()
        binding.termsSecondLineShimmer.startShimmerAnimation()
        binding.primaryButtonShimmer.startShimmerAnimation()
    }

    override fun onDestroyView() {
        // A label swap still pending must not touch the view that is gone
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    private fun stopShimmering() {

        // Both labels are hidden and the timer is cancelled, so a swap still pending cannot show
        // the slow label over the error panel.
        binding.connectionSlowInfoTV.isVisible = false
        binding.loadingInfoTV.isVisible = false
        countDownTimer?.cancel()

        metamapToolbar?.setLogoShimmeringVisible(false)

        binding.titleShimmer.stopShimmerAnimation()
        binding.subTitleShimmer.stopShimmerAnimation()
        binding.termsFirstLineShimmer.stopShimmerAnimation()
        binding.termsSecondLineShimmer.stopShimmerAnimation()
        binding.primaryButtonShimmer.stopShimmerAnimation()
    }

    private fun startAnimatingLabels(inTextView: TextView, outTextView: TextView) {
        // The dimension resource gives the distance in pixels. The outgoing label rises by this
        // amount as it fades, and the incoming label starts this far below its place.
        val movement = requireContext().resources.getDimension(R.dimen._45sdp)
        outTextView.animate()
            .translationY(-movement)
            .alpha(0.0f)
            .setDuration(700L)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                // The translation is reset after the fade, so a later startShimmering only needs
                // to restore alpha and visibility.
                outTextView.translationY = 0f
                outTextView.isVisible = false
            }
            .start()

        // The incoming label starts shifted down and transparent, then slides into place over the
        // same 700 ms while the outgoing label leaves.
        inTextView.translationY = movement
        inTextView.alpha = 0f
        inTextView.isVisible = true
        inTextView.animate()
            .translationY(0f)
            .setInterpolator(FastOutSlowInInterpolator())
            .alpha(1f)
            .setDuration(700L)
            .start()

    }

}
