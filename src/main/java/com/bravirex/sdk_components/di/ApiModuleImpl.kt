/*
 * Builds the SDK's networking graph on demand. Each property is a Kotlin lazy delegate, so nothing
 * is created until it is first read, and the default synchronized lazy mode gives concurrent first
 * reads the same instance. Reading any API property starts a chain: the API needs client, client
 * needs apiRequestManager, and apiRequestManager reads the prefetch data holder, URL manager and
 * common info from ToolsModule. Every wrapper gets the same cached HttpClient; several also get
 * ToolsModule's URL manager, and the initialization API gets its parser.
 */
package com.bravirex.sdk_components.di

import android.app.Application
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
 * ToolsModule must be fully usable by the time any property here is first read, because the lazy
 * blocks read from it at that point, not during construction.
 */
internal class ApiModuleImpl(
    private val application: Application,
    private val toolsModule: ToolsModule,
) : ApiModule {

    /**
     * Built on first access rather than in the constructor, so it captures the ToolsModule values
     * present at that moment. Making it eager would read them while this module is still being
     * constructed.
     */
    override val apiRequestManager: ApiRequestManager by lazy {//keep lazy!
        ApiRequestManager(
            toolsModule.prefetchDataHolder,
            toolsModule.urlManager,
            toolsModule.commonInfo,
        )
    }

    /**
     * Requested once from apiRequestManager and then cached, so every API below shares this single
     * instance. The first read of any API therefore also builds the request manager.
     */
    override val client: HttpClient by lazy {//keep lazy!
        apiRequestManager.getClient()
    }

    /**
     * This is the only wrapper here that receives the parser instead of the URL manager.
     */
    override val initializationApi: InitializationApi by lazy {
        InitializationApi(client, toolsModule.parser)
    }

    /**
     * Like the upload, download and touch-sign wrappers below, it receives the URL manager in
     * addition to the client.
     */
    override val translationsApi: TranslationsApi by lazy {
        TranslationsApi(client, toolsModule.urlManager)
    }

    /**
     * Wrappers such as this one, skip, email, eSign, connection, consent, location and dynamic
     * input take only the shared client.
     */
    override val phoneInputApi: PhoneInputApi by lazy {
        PhoneInputApi(client)
    }

    override val skipApi: SkipApi by lazy { SkipApi(client) }

    override val emailProcessApi: EmailProcessApi by lazy {
        EmailProcessApi(client)
    }

    override val eSignApi: ESignApi by lazy { ESignApi(client) }

    override val connectionApi: ConnectionApi by lazy { ConnectionApi(client) }

    /**
     * The upload wrappers from here on are independent of one another. Reading one does not create
     * the others, only the client chain they share.
     */
    override val documentUploadApi: DocumentUploadApi by lazy { DocumentUploadApi(client, toolsModule.urlManager) }

    override val selfieUploadApi: SelfieUploadApi by lazy { SelfieUploadApi(client, toolsModule.urlManager) }

    override val videoLivenessUploadApi: VideoLivenessUploadApi by lazy { VideoLivenessUploadApi(client, toolsModule.urlManager) }

    override val voiceLivenessUploadApi: VoiceLivenessUploadApi by lazy { VoiceLivenessUploadApi(client, toolsModule.urlManager) }

    override val customDocUploadApi: CustomDocUploadApi by lazy { CustomDocUploadApi(client, toolsModule.urlManager) }

    override val mediaDownloadApi: MediaDownloadApi by lazy { MediaDownloadApi(client, toolsModule.urlManager) }

    override val uploadDocumentConsentApi: UploadDocumentConsentApi by lazy { UploadDocumentConsentApi(client) }

    override val locationUploadApi: LocationUploadApi by lazy { LocationUploadApi(client) }

    override val videoKYCUploadApi: VideoKYCUploadApi by lazy { VideoKYCUploadApi(client, toolsModule.urlManager) }

    override val eSignatureTouchSignImageUploadApi: ESignatureTouchSignImageUploadApi by lazy { ESignatureTouchSignImageUploadApi(client, toolsModule.urlManager) }

    /**
     * Like every member, it is never constructed in a session that never reads it.
     */
    override val dynamicInputApi: DynamicInputAPI by lazy { DynamicInputAPI(client) }
}
