/*
 * Builds the SDK's repositories and one use case from the API, app and tools modules, each on
 * first read through a lazy delegate. Constructing the class only stores the four dependencies;
 * nothing from apiModule, appModule or toolsModule is read until some property is first accessed.
 * Most repositories share appModule.netManager and receive one or more API objects from apiModule,
 * while the three runtime repos are built with no arguments. getLocalizedLabelsUseCase reads
 * dynamicInputRepo, so reading it first also builds that repository.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.common.repo.DocumentConsentRuntimeRepo
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputRepository
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignSignatureTouchSignUploadRepoImpl
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUpdateRuntimeRepo
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo

/**
 * The constructor parameters are public vals, so anyone holding this module can read the same
 * application and modules it wires from.
 */
internal class RepoModuleImpl(
    val application: Application,
    val toolsModule: ToolsModule,
    val appModule: AppModule,
    val apiModule: ApiModule
) : RepoModule {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build one instance;
     * if an initializer throws, the value stays unset and the next read runs it again. This holds
     * for every property below.
     */
    override val translationsRepo: TranslationsRepo by lazy {
        TranslationsRepo(translationsApi = apiModule.translationsApi)
    }
    /**
     * The API handed in is apiModule.phoneInputApi under the name phoneVerificationApi; skipApi
     * also goes to the hint and email repositories.
     */
    override val phoneVerificationRepo: PhoneVerificationRepo by lazy {
        PhoneVerificationRepo(
            netManager = appModule.netManager,
            phoneVerificationApi = apiModule.phoneInputApi,
            skipApi = apiModule.skipApi
        )
    }
    override val docHintRepository: DocHintRepository by lazy {
        DocHintRepository(
            netManager = appModule.netManager,
            skipApi = apiModule.skipApi
        )
    }
    /**
     * Receives three separate upload APIs, the consent one included, alongside the shared network
     * manager.
     */
    override val docUploadRepository: DocUploadRepository by lazy {
        DocUploadRepository(
            netManager = appModule.netManager,
            documentUploadApi = apiModule.documentUploadApi,
            customDocUploadApi = apiModule.customDocUploadApi,
            docConsentAPI = apiModule.uploadDocumentConsentApi
        )
    }
    override val defaultEmailVerificationRepository: DefaultEmailVerificationRepository by lazy {
        DefaultEmailVerificationRepository(
            netManager = appModule.netManager,
            emailProcessApi = apiModule.emailProcessApi,
            skipApi = apiModule.skipApi
        )
    }
    /**
     * Unlike the other repositories it also takes the Application and
     * toolsModule.prefetchDataHolder; locationUploadRepository reads prefetchDataHolder from
     * toolsModule as well.
     */
    override val eSignRepo: ESignRepo by lazy {
        ESignRepo(
            application = application,
            eSignApi = apiModule.eSignApi,
            netManager = appModule.netManager,
            mediaDownloadApi = apiModule.mediaDownloadApi,
            prefetchDataHolder = toolsModule.prefetchDataHolder
        )
    }
    override val videoLivenessRepo: VideoLivenessRepo by lazy {
        VideoLivenessRepo(
            netManager = appModule.netManager,
            videoLivenessUploadApi = apiModule.videoLivenessUploadApi
        )
    }
    override val voiceLivenessRepo: VoiceLivenessRepo by lazy {
        VoiceLivenessRepo(
            netManager = appModule.netManager,
            voiceLivenessUploadApi = apiModule.voiceLivenessUploadApi
        )
    }
    /**
     * Built with no arguments; the single instance is kept for as long as this module lives, like
     * the other runtime repos.
     */
    override val biometricRuntimeRepo: BiometricRuntimeRepo by lazy {
        BiometricRuntimeRepo()
    }
    /**
     * Takes toolsModule.parser as its JSON instance and, unlike most repositories here, no network
     * manager.
     */
    override val dataPrefetchRepo: DataPrefetchRepo by lazy {
        DataPrefetchRepo(
            initializationApi = apiModule.initializationApi,
            json = toolsModule.parser
        )
    }
    override val selfieRepo: SelfieRepo by lazy {
        SelfieRepo(
            netManager = appModule.netManager,
            selfieUploadApi = apiModule.selfieUploadApi
        )
    }
    override val documentConsentRuntimeRepo: DocumentConsentRuntimeRepo by lazy {
        DocumentConsentRuntimeRepo()
    }
    override val locationUploadRepository: LocationUploadRepository by lazy {
        LocationUploadRepository(
            locationUploadApi = apiModule.locationUploadApi,
            prefetchDataHolder = toolsModule.prefetchDataHolder,
            netManager = appModule.netManager
        )
    }
    override val locationUpdateRuntimeRepo: LocationUpdateRuntimeRepo by lazy {
        LocationUpdateRuntimeRepo()
    }

    override val videoKYCRepo: VideoKYCRepo by lazy {
        VideoKYCRepo(
            netManager = appModule.netManager,
            videoKYCUploadApi = apiModule.videoKYCUploadApi
        )
    }

    /**
     * Exposed through its concrete Impl type rather than an interface type.
     */
    override val eSignSignatureTouchSignUploadRepo: ESignSignatureTouchSignUploadRepoImpl by lazy {
        ESignSignatureTouchSignUploadRepoImpl(
            netManager = appModule.netManager,
            eSignatureTouchSignImageUploadAPI = apiModule.eSignatureTouchSignImageUploadApi
        )
    }
    override val dynamicInputRepo: DynamicInputRepository by lazy {
        DynamicInputRepository(
            dynamicInputAPI = apiModule.dynamicInputApi,
            netManager = appModule.netManager
        )
    }
    /**
     * Passes dynamicInputRepo rather than a new repository, so the use case and any direct reader
     * of dynamicInputRepo share one instance; the first read here also builds that repository.
     */
    override val getLocalizedLabelsUseCase: GetLocalizedLabelsUseCase by lazy {
        GetLocalizedLabelsUseCase(
            repo = dynamicInputRepo
        )
    }
}
