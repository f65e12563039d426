/*
 * Declares the contract through which the rest of the SDK gets its networking objects: one request
 * manager, one Ktor HttpClient, and an API wrapper for each server area, such as initialization,
 * translations, uploads, e-signing and dynamic input. Every member is a read-only property, so
 * callers can only read instances, and the implementing class decides how and when each one is
 * built.
 */
package com.bravirex.sdk_components.di

import com.bravirex.sdk_components.common.api.MediaDownloadApi
import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.api.TranslationsApi
import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputAPI
import com.bravirex.sdk_components.feature_data.document.data.remote.CustomDocUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.UploadDocumentConsentApi
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignApi
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignatureTouchSignImageUploadApi
import com.bravirex.sdk_components.feature_data.iprestrictions.data.remote.ConnectionApi
import com.bravirex.sdk_components.feature_data.location.remote.LocationUploadApi
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneInputApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.InitializationApi
import com.bravirex.sdk_components.feature_data.selfie.data.remote.SelfieUploadApi
import com.bravirex.sdk_components.feature_data.video_liveness.data.remote.VideoLivenessUploadApi
import com.bravirex.sdk_components.feature_data.videokyc.remote.VideoKYCUploadApi
import com.bravirex.sdk_components.feature_data.voice_liveness.data.remote.VoiceLivenessUploadApi
import io.ktor.client.HttpClient

/**
 * Because it is internal, only code in the same Kotlin module can use it, so SDK code reaches its
 * remote APIs through this type.
 */
internal interface ApiModule {
    val apiRequestManager: ApiRequestManager
    /**
     * This is the client the API wrappers share; in ApiModuleImpl it is obtained from the request
     * manager declared above.
     */
    val client: HttpClient
    /**
     * Feature API wrappers start here. Adding one means adding a property here and an override in
     * ApiModuleImpl, or the implementing class no longer compiles.
     */
    val initializationApi: InitializationApi
    val translationsApi: TranslationsApi
    val phoneInputApi: PhoneInputApi
    val skipApi: SkipApi
    val emailProcessApi: EmailProcessApi
    val eSignApi: ESignApi
    val connectionApi: ConnectionApi
    val documentUploadApi: DocumentUploadApi
    val selfieUploadApi: SelfieUploadApi
    val videoLivenessUploadApi: VideoLivenessUploadApi
    val voiceLivenessUploadApi: VoiceLivenessUploadApi
    val customDocUploadApi: CustomDocUploadApi
    val mediaDownloadApi: MediaDownloadApi
    val uploadDocumentConsentApi: UploadDocumentConsentApi
    val locationUploadApi: LocationUploadApi
    val videoKYCUploadApi: VideoKYCUploadApi
    val eSignatureTouchSignImageUploadApi: ESignatureTouchSignImageUploadApi
    val dynamicInputApi: DynamicInputAPI
}
