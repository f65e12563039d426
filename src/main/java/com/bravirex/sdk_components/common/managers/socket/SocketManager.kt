/*
 * Opens two socket.io connections with the same URL and token: one to the verification-flow
 * namespace, which carries the verification flow, and one to the sdk-stats namespace, which
 * carries analytics. When the flow socket connects it joins the room, and on joinRoom.completed it
 * builds the step list. That build swaps in PRS steps, merges merlin steps, reorders the result
 * through the reusage manager and publishes it on joinRoomData. Other flow events publish
 * verification results and countries, or hand reusage data to its manager. Analytics events wait
 * in a queue and are flushed only while the event socket is connected. onConnectionError and
 * onEventSocketConnected register on the sockets that exist when they are called, so they only
 * take effect after connect has created them.
 */
package com.bravirex.sdk_components.common.managers.socket

import android.app.Application

import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.analytics.events.process.ProcessEvent
import com.bravirex.sdk_components.analytics.events.process.Stopped
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.common.logger.LoggerFactory
import com.bravirex.sdk_components.common.managers.merlin.MerlinManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.prs.PrsManager
import com.bravirex.sdk_components.common.managers.reusage.ReUsageManager
import com.bravirex.sdk_components.common.mappers.toAppearanceData
import com.bravirex.sdk_components.common.mappers.toCountries
import com.bravirex.sdk_components.common.mappers.toInputList
import com.bravirex.sdk_components.common.mappers.toPrsProductList
import com.bravirex.sdk_components.common.mappers.toReusageData
import com.bravirex.sdk_components.common.mappers.toSdkConfig
import com.bravirex.sdk_components.common.mappers.toVerificationFlow
import com.bravirex.sdk_components.common.mappers.toWebContainerConfigList
import com.bravirex.sdk_components.common.models.analytics.AnalyticsError
import com.bravirex.sdk_components.common.models.analytics.MetamapAnalyticsQueue
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.RoomJoined
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.socket.response.countries.CountryResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.JoinRoomResponse
import com.bravirex.sdk_components.common.models.socket.response.reusage.ReusageDataResponse
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import com.bravirex.sdk_components.socket.ManagerWrapper
import com.bravirex.sdk_components.socket.SocketWrapper

import java.net.URI

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

import org.json.JSONObject

/**
 * Holds at most one pair of sockets at a time: connect does nothing while either socket is set,
 * and disconnect clears both so that a later connect can build a new pair.
 */
internal class SocketManager(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val merlinManager: MerlinManager,
    private val prsManager: PrsManager,
    private val reUsageManager: ReUsageManager,
    private val json: Json,
    private val application: Application,
) {

    companion object {
        const val TAG = "SocketManager"
    }

    /**
     * Resolved from DependencyProvider on every access instead of being captured once.
     */
    private val reporter: CrashReporter
        get() = DependencyProvider.appModule.crashReporter

    @Volatile private var eventSocket: SocketWrapper? = null
    @Volatile private var flowSocket: SocketWrapper? = null

    private val analyticsQueue = MetamapAnalyticsQueue<JSONObject>()

    /**
     * Starts as a no-op and is replaced by onJsonParseException. disconnect sets it to null and
     * connect never restores it, so after a reconnect the callback has to be registered again.
     */
    private var jsonParseExceptionBody: (() -> Unit)? = {}

    /**
     * Written only by the trackActivity.validationError handler.
     */
    private val mutableAnalyticsErrorFlow = MutableStateFlow<AnalyticsError?>(null)
    val analyticsErrorFlow: StateFlow<AnalyticsError?> = mutableAnalyticsErrorFlow

    private val _verificationResult = MutableStateFlow<InputProcessedResponse?>(null)
    val verificationResult: StateFlow<InputProcessedResponse?> = _verificationResult

    private val _countries = MutableStateFlow<List<Country>?>(null)
    val countries: StateFlow<List<Country>?> = _countries

    private val _joinRoomData = MutableStateFlow<RoomJoined?>(null)
    val joinRoomData: StateFlow<RoomJoined?> = _joinRoomData

    fun connect() {
        // Serialises concurrent calls so that two threads cannot each build a socket pair.
        synchronized(this) {
            if (flowSocket != null || eventSocket != null) {
                return
            }
            // Without prefetched data this returns silently and leaves both sockets null, so
            // connected() stays false until connect is called again after prefetching.
            val prefetchedData = prefetchDataHolder.getPrefetchedDataOrNull() ?: return
            val token = prefetchedData.accessToken
            // Throws IllegalArgumentException out of connect when the config or its environment is
            // missing.
            val url = constructSocketUrl(prefetchedData.config?.environment)
            // Each socket gets its own manager with identical options; the access token travels in
            // the query string, transport is websocket only, and automatic reconnection is on.
            flowSocket = ManagerWrapper(
                uri = URI(url),
                options = ManagerWrapper.OptionsWrapper().apply {
                    path = "/ws/socket.io"
                    secure = true
                    query = "token=$token"
                    policyPort = 843
                    transports = arrayOf("websocket")
                    reconnection = true
                },
            ).toSocket("/verification-flow")
            eventSocket = ManagerWrapper(
                uri = URI(url),
                options = ManagerWrapper.OptionsWrapper().apply {
                    path = "/ws/socket.io"
                    secure = true
                    query = "token=$token"
                    policyPort = 843
                    transports = arrayOf("websocket")
                    reconnection = true
                },
            ).toSocket("/sdk-stats")
            // Only SerializationException is caught here. When it occurs, a Stopped process event
            // is tracked, the crash is reported and the parse callback runs, while joinRoomData
            // keeps its previous value.
            flowSocket?.on("joinRoom.completed") {
                it.firstOrNull()?.let {
                    LoggerFactory.logInfo("$TAG joinRoom.completed ${(it as JSONObject).toString(2)}")
                    try {
                        val joinRoomData = it.optJSONObject("data")!!
                        val joinRoomResponse = json.decodeFromJsonElement<JoinRoomResponse>(
                            json.parseToJsonElement(joinRoomData.toString()),
                        )
                        val inputs =
                            joinRoomResponse.inputs?.toInputList()
                        val sdkConfig =
                            joinRoomResponse.sdkConfigResponse?.toSdkConfig()
                        val products =
                            joinRoomResponse.products?.toPrsProductList()
                        val webContainerConfigs =
                            joinRoomResponse.webContainerConfigs.toWebContainerConfigList()
                        val appearanceData =
                            joinRoomResponse.verificationFlowResponse.toAppearanceData(
                                application = application,
                            )

                        val verificationFlow =
                            joinRoomResponse.verificationFlowResponse.toVerificationFlow(
                                json = json,
                                appearanceData = appearanceData,
                            )

                        // Mutable copies are needed because the PRS replacement below removes and
                        // adds entries.
                        val inputsList = inputs.orEmpty().toMutableList()
                        val verificationStepsList = verificationFlow.verificationSteps.toMutableList()

                        val prsVerificationSteps =
                            prsManager.getPrsSteps(products, inputsList)

                        val prsInputIds = prsManager.getPrsInputIds(products)

                        // For example, if the products map to input ids a and b, every step whose
                        // inputId is a or b is dropped, the PRS steps are appended at the end, and
                        // inputs a and b are removed from the input list.
                        verificationStepsList.removeAll { step ->
                            prsInputIds.contains(step.inputId)
                        }

                        verificationStepsList.addAll(prsVerificationSteps)
                        inputsList.removeAll { it.id in prsInputIds }

                        // Pass to merlinManager the updated list and any necessary parameters
                        val mergedVerificationSteps: MutableList<VerificationStep> =
                            merlinManager.getStepsIncludingMerlins(
                                stepsList = verificationStepsList,
                                inputs = inputsList,
                                webContainerConfig = webContainerConfigs,
                            ).toMutableList()

                        // Reordering by the reusage manager runs last, on the list that already
                        // contains the merlin steps.
                        val finalVerificationFlow = verificationFlow.copy(
                            verificationSteps = reUsageManager.reorderSteps(mergedVerificationSteps),
                        )

                        _joinRoomData.value = RoomJoined(
                            inputs = inputsList,
                            verificationFlow = finalVerificationFlow,
                            webContainerConfig = webContainerConfigs,
                            sdkConfig = sdkConfig,
                        )
                    } catch (e: SerializationException) {
                        track(
                            ProcessEvent(
                                state = Stopped(),
                                eventMessage = "SerializationException caught on Socket.JoinRoomCompleted",
                            ),
                        )
                        reporter.report(Thread.currentThread(), e)
                        jsonParseExceptionBody?.invoke()
                    }
                }
            }

            // Runs on every connect event of the flow socket, so after an automatic reconnection
            // the room is joined again with the verification id.
            flowSocket?.on("connect") {
                flowSocket?.emit(
                    "joinRoom",
                    JSONObject().apply { put("room", prefetchedData.verificationId) },
                )
            }

            // Decodes the whole payload object, unlike countries.list, which reads only its data
            // array; a decode failure here is not caught.
            flowSocket?.on("verification.input.processed") {
                it.firstOrNull()?.let {
                    LoggerFactory.logInfo("$TAG verification.input.processed}  ${(it as JSONObject).toString(2)}")
                    _verificationResult.value = json.decodeFromString(it.toString())
                }
            }

            flowSocket?.on("countries.list") {
                it.firstOrNull()?.let {
                    LoggerFactory.logInfo("$TAG countries.list ${(it as JSONObject).toString(2)}")
                    val countriesResponse =
                        json.decodeFromJsonElement<List<CountryResponse>>(
                            json.parseToJsonElement(
                                it.getJSONArray("data").toString(),
                            ),
                        )
                    _countries.value = countriesResponse.toCountries()
                }
            }

            flowSocket?.on("verification.reusage.profile") {
                it.firstOrNull()?.let {
                    // Skipped when the prefetched reusage data already reports a found profile, so
                    // the socket profile does not replace it.
                    if (prefetchDataHolder.getReusageData()?.found == true) return@on

                    LoggerFactory.logInfo("$TAG verification.reusage.profile}  ${(it as JSONObject).toString(2)}")
                    val reusageResponse =
                        json.decodeFromJsonElement<ReusageDataResponse>(
                            json.parseToJsonElement(
                                it.toString(),
                            ),
                        )
                    reUsageManager.processReusageData(reusageResponse.toReusageData())
                }
            }

            // Flushes queued analytics on each event-socket connect; both handlers are registered
            // before either socket connects so early events are not missed.
            onEventSocketConnected { tryToSendAnalyticEvents() }
            eventSocket?.on("trackActivity.validationError") { onTrackActivityValidationError(it) }

            eventSocket?.connect()
            flowSocket?.connect()
        }
    }

    private fun onTrackActivityValidationError(args: Array<Any?>) {
        args.firstOrNull()?.let {
            LoggerFactory.logError("$TAG trackActivity.validationError $it")
            // Only the fact of the error is published; the payload is logged but not kept.
            mutableAnalyticsErrorFlow.value = AnalyticsError.AnalyticsValidationError()
        }
    }

    /**
     * Goes to the flow socket only; when no socket exists the event is dropped without notice.
     */
    fun emit(event: String, args: JSONObject) {
        LoggerFactory.logInfo("$TAG  $event ${args.toString(2)}")
        flowSocket?.emit(event, args)
    }

    fun disconnect() {
        // off() removes every handler, including those added by onConnectionError and
        // onEventSocketConnected, so a later connect starts with only the handlers it registers
        // itself.
        flowSocket?.disconnect()
        flowSocket?.off()
        flowSocket = null
        eventSocket?.disconnect()
        eventSocket?.off()
        eventSocket = null
        jsonParseExceptionBody = null
    }

    /**
     * Enqueues first, so the event is kept when the event socket is not connected and is sent by
     * the next flush on connect.
     */
    @Synchronized
    fun enqueueAnalytics(event: String, analyticsData: JSONObject) {
        analyticsQueue.enqueue(event, analyticsData)
        tryToSendAnalyticEvents()
    }

    /**
     * True only when both sockets exist and both report connected.
     */
    fun connected(): Boolean = flowSocket?.connected() == true && eventSocket?.connected() == true

    fun onJsonParseException(body: () -> Unit) {
        jsonParseExceptionBody = body
    }

    /**
     * Must be called after connect. Each of the three events runs the body and then disconnect,
     * which tears down both sockets and clears the parse callback.
     */
    fun onConnectionError(body: () -> Unit) {
        listOf(
            "connect_error",
            "connect_timeout",
            "joinRoom.failed",
        ).forEach { flowSocket?.on(it) { body(); disconnect() } }
    }

    /**
     * Each call adds another connect handler instead of replacing an earlier one.
     */
    fun onEventSocketConnected(body: () -> Unit) {
        eventSocket?.on("connect") { body() }
    }

    private fun emitAnalytics(event: String, args: JSONObject) {
        // Logging depends on the showAnalyticsLogs config flag, but the event is emitted either
        // way.
        if (prefetchDataHolder.getConfig().showAnalyticsLogs) {
            LoggerFactory.logInfo("$TAG $event ${args.toString(2)}")
        }

        eventSocket?.emit(event, args)
    }

    @Synchronized
    private fun tryToSendAnalyticEvents() {
        // The head is dequeued only after it was emitted, so an event is not lost while the socket
        // is disconnected; the connected check is done again on each pass. One thread at a time
        // sends, so no head is sent twice or dropped.
        while (!analyticsQueue.isEmpty() && eventSocket?.connected() == true) {
            val event = analyticsQueue.first()
            emitAnalytics(event.eventName, event.data)
            analyticsQueue.dequeue()
        }
    }

    /**
     * Only Production, Staging and Devel are mapped; Devel puts the environment's name into the
     * host, and null or any other environment throws.
     */
    private fun constructSocketUrl(env: Environment?): String {
        return when (env) {
            is Environment.Production -> "wss://api.socket-service.example"
            is Environment.Staging -> "wss://api.stage.socket-service.example"
            is Environment.Devel -> "wss://api.${env.name}.devel-socket.example"
            else -> throw IllegalArgumentException("Unhandled environment")
        }
    }
}
