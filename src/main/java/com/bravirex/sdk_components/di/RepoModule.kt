/*
 * Declares, as read-only properties, every repository the screens use, plus one use case. Being an
 * interface of abstract vals, any member added here must be supplied by every class that
 * implements it. How each instance is built and shared is left to the implementation.
 */
package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.common.repo.DocumentConsentRuntimeRepo
import com.bravirex.sdk_components.common.repo.ESignSignatureTouchSignUploadRepo
import com.bravirex.sdk_components.featue_common.translations.TranslationsRepo
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputRepository
import com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase.GetLocalizedLabelsUseCase
import com.bravirex.sdk_components.feature_data.document.data.repo.DocHintRepository
import com.bravirex.sdk_components.feature_data.document.data.repo.DocUploadRepository
import com.bravirex.sdk_components.feature_data.email.data.repo.DefaultEmailVerificationRepository
import com.bravirex.sdk_components.feature_data.esign.data.repo.ESignRepo
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUpdateRuntimeRepo
import com.bravirex.sdk_components.feature_data.location.domain.repo.LocationUploadRepository
import com.bravirex.sdk_components.feature_data.phonevalidation.data.repo.PhoneVerificationRepo
import com.bravirex.sdk_components.feature_data.prefetch.data.repo.DataPrefetchRepo
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.repo.VideoLivenessRepo
import com.bravirex.sdk_components.feature_data.videokyc.repo.VideoKYCRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.repo.VoiceLivenessRepo

/**
 * The repositories the screens read their data through; one instance of each for as long as the
 * module lives.
 */
internal interface RepoModule {
    /**
     * This is the only repository here whose code is shown: TranslationsRepo fetches a web
     * container step's title and returns null when the file or the title is missing, so callers
     * must handle a missing title.
     */
    val translationsRepo: TranslationsRepo
    val phoneVerificationRepo: PhoneVerificationRepo
    val docHintRepository: DocHintRepository
    val docUploadRepository: DocUploadRepository
    val defaultEmailVerificationRepository: DefaultEmailVerificationRepository
    val eSignRepo: ESignRepo
    val videoLivenessRepo: VideoLivenessRepo
    val voiceLivenessRepo: VoiceLivenessRepo
    val biometricRuntimeRepo: BiometricRuntimeRepo
    val dataPrefetchRepo: DataPrefetchRepo
    val selfieRepo: SelfieRepo
    val documentConsentRuntimeRepo: DocumentConsentRuntimeRepo
    /**
     * Both location repositories come from a domain package rather than a data package, unlike
     * most of the others.
     */
    val locationUploadRepository: LocationUploadRepository
    val locationUpdateRuntimeRepo: LocationUpdateRuntimeRepo
    val videoKYCRepo: VideoKYCRepo
    val eSignSignatureTouchSignUploadRepo: ESignSignatureTouchSignUploadRepo
    val dynamicInputRepo: DynamicInputRepository
    /**
     * The only member that is a use case rather than a repository; it sits alongside
     * dynamicInputRepo from the same dynamic input feature.
     */
    val getLocalizedLabelsUseCase: GetLocalizedLabelsUseCase
}
