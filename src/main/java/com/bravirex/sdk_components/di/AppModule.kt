/*
 * Declares the SDK's application-wide dependency contract. It covers the Application instance,
 * analytics and crash reporting, coroutine dispatchers, appearance, preference, network, socket
 * and other managers, camera face detection and document processing, navigation, location, and a
 * set of device information readers. Every member is an abstract read-only property, so an
 * implementing class must supply each one, and callers depend only on these types. Like ApiModule,
 * it is internal to the SDK's Kotlin module.
 */
package com.bravirex.sdk_components.di

import android.app.Application
import com.bravirex.sdk_components.analytics.AnalyticsRegistry
import com.bravirex.sdk_components.analytics.events.Analytics
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.common.managers.SignalsManager
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.merlin.MerlinManager
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataSaveStateHandler
import com.bravirex.sdk_components.common.managers.prs.PrsManager
import com.bravirex.sdk_components.common.managers.reusage.ReUsageManager
import com.bravirex.sdk_components.common.managers.shared_pref.SharedPreferenceManager
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.core.utils.device_info.BatteryInfo
import com.bravirex.sdk_components.core.utils.device_info.BlueToothInfo
import com.bravirex.sdk_components.core.utils.device_info.CarrierInfo
import com.bravirex.sdk_components.core.utils.device_info.CpuInfo
import com.bravirex.sdk_components.core.utils.device_info.DiscInfo
import com.bravirex.sdk_components.core.utils.device_info.LocaleInfo
import com.bravirex.sdk_components.core.utils.device_info.NetworkInfo
import com.bravirex.sdk_components.core.utils.device_info.RootInfo
import com.bravirex.sdk_components.core.utils.device_info.SensorInfo
import com.bravirex.sdk_components.core.utils.device_info.SystemInfo
import com.bravirex.sdk_components.crash_reporter.reporter.CrashReporter
import com.bravirex.sdk_components.featue_common.navigation.NavigationDestinationFactory
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.CameraFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.DocumentFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import com.bravirex.sdk_components.feature.location.locationservice.LocationServiceProvider
import com.bravirex.sdk_components.feature.prefetch.DrawablePrefetchUtil

/**
 * Nothing here says when instances are created or whether they are cached; the implementing class
 * decides both.
 */
internal interface AppModule {
    /**
     * This is the same Android Application type that ApiModuleImpl takes in its constructor.
     */
    val application: Application
    /**
     * Analytics and AnalyticsRegistry are separate members of different types, so a caller can
     * depend on either one alone.
     */
    val analytics: Analytics
    val analyticsRegistry: AnalyticsRegistry
    val coroutineDispatcherProvider: CoroutineDispatcherProvider
    val crashReporter: CrashReporter
    /**
     * Appearance is exposed in two forms: as the AppearanceData model and through
     * AppearanceManager.
     */
    val appearanceData: AppearanceData
    val appearanceManager: AppearanceManager
    val reUsageManager: ReUsageManager
    val prsManager: PrsManager
    val merlinManager: MerlinManager
    val signalsManager: SignalsManager
    val socketManager: SocketManager
    val netManager: NetManager
    val sharedPreferenceManager: SharedPreferenceManager
    val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler
    /**
     * SmartCaptureManager and DocumentSmartProcessor both come from smart_capture packages, while
     * the two detectors below come from the face_detection package.
     */
    val smartCaptureManager: SmartCaptureManager
    val drawablePrefetchUtil: DrawablePrefetchUtil
    val cameraFaceDetector: CameraFaceDetector
    val documentFaceDetector: DocumentFaceDetector
    val documentSmartProcessor: DocumentSmartProcessor
    /**
     * Navigation and location each have one provider type here, so callers get them from the
     * module rather than building their own.
     */
    val navigationDestinationFactory: NavigationDestinationFactory
    val locationServiceProvider: LocationServiceProvider
    /**
     * Device information readers from the device_info package run from here to the end of the
     * interface. Each is its own type, so a caller can depend on just the reader it needs.
     */
    val batteryInfo: BatteryInfo
    val carrierInfo: CarrierInfo
    val cpuInfo: CpuInfo
    val discInfo: DiscInfo
    val localeInfo: LocaleInfo
    val networkInfo: NetworkInfo
    val rootInfo: RootInfo
    val sensorInfo: SensorInfo
    val systemInfo: SystemInfo
    val blueToothInfo: BlueToothInfo
}
