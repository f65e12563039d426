/*
 * Builds and holds the SDK's shared dependency graph from the Application, a ToolsModule and an
 * ApiModule. Most members are Kotlin lazy properties: each is constructed on first read and the
 * same instance is returned afterwards. Under the default synchronized mode, the initializer runs
 * at most once across threads, and it runs again on a later read if it threw. Members depend on
 * one another through these properties, so reading one can build others first. For example,
 * reading netManager builds socketManager, which builds merlinManager, prsManager and
 * reUsageManager. Many members also share toolsModule.prefetchDataHolder.
 */
package com.bravirex.sdk_components.di

import android.app.Application

import com.bravirex.sdk_components.analytics.DefaultAnalyticsRegistry
import com.bravirex.sdk_components.analytics.events.Analytics
import com.bravirex.sdk_components.common.DefaultDispatchers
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
import com.bravirex.sdk_components.crash_reporter.reporter.SentryCrashReporter
import com.bravirex.sdk_components.featue_common.navigation.DefaultNavigationDestinationFactory
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.CameraFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.face_detection.DocumentFaceDetector
import com.bravirex.sdk_components.featue_common.ui.camera.smart_capture.DocumentSmartProcessor
import com.bravirex.sdk_components.feature.location.locationservice.LocationServiceProvider
import com.bravirex.sdk_components.feature.location.locationservice.MetaMapLocationProvider
import com.bravirex.sdk_components.feature.prefetch.DrawablePrefetchUtil

/**
 * Implements AppModule by composing toolsModule (parser, commonInfo, prefetchDataHolder,
 * countriesRepo) with apiModule (apiRequestManager); only application is exposed as a member.
 */
internal class AppModuleImpl(
    override val application: Application,
    private val toolsModule: ToolsModule,
    private val apiModule: ApiModule,
) : AppModule {

    /**
     * Device info collectors: all except cpuInfo and rootInfo take the Application, and none is
     * built until it is read.
     */
    override val cpuInfo: CpuInfo by lazy { CpuInfo() }
    override val batteryInfo: BatteryInfo by lazy { BatteryInfo(application) }
    override val discInfo: DiscInfo by lazy { DiscInfo(application) }
    override val sensorInfo: SensorInfo by lazy { SensorInfo(application) }
    override val systemInfo: SystemInfo by lazy { SystemInfo(application) }
    override val carrierInfo: CarrierInfo by lazy { CarrierInfo(application) }
    override val localeInfo: LocaleInfo by lazy { LocaleInfo(application) }
    override val networkInfo: NetworkInfo by lazy { NetworkInfo(application) }
    override val blueToothInfo: BlueToothInfo by lazy { BlueToothInfo(application) }
    /**
     * rootInfo is built from toolsModule.commonInfo rather than from the Application.
     */
    override val rootInfo: RootInfo  by lazy { RootInfo(toolsModule.commonInfo) }

    /**
     * The three managers declared below are resolved lazily here, so their declaration order does
     * not matter; the first read of socketManager constructs them before SocketManager itself.
     */
    override val socketManager: SocketManager by lazy {
        SocketManager(
            toolsModule.prefetchDataHolder,
            merlinManager,
            prsManager,
            reUsageManager,
            toolsModule.parser,
            application
        )
    }

    /**
     * SmartCaptureManager is an object, so the lazy only returns that singleton; every
     * AppModuleImpl instance shares it.
     */
    override val smartCaptureManager: SmartCaptureManager by lazy {
        SmartCaptureManager
    }

    /**
     * The type is inferred as DefaultDispatchers; cameraFaceDetector receives this same instance.
     */
    override val coroutineDispatcherProvider by lazy { DefaultDispatchers() }

    override val netManager: NetManager by lazy { NetManager(socketManager, toolsModule.prefetchDataHolder) }

    /**
     * merlinManager and prsManager are built over the same apiModule.apiRequestManager.
     */
    override val merlinManager: MerlinManager by lazy { MerlinManager(apiModule.apiRequestManager) }

    override val reUsageManager: ReUsageManager by lazy { ReUsageManager(toolsModule.prefetchDataHolder) }

    override val prsManager: PrsManager by lazy {
        PrsManager(apiModule.apiRequestManager)
    }

    override val drawablePrefetchUtil: DrawablePrefetchUtil by lazy { DrawablePrefetchUtil(application) }

    override val cameraFaceDetector: CameraFaceDetector by lazy {
        CameraFaceDetector(
            application,
            coroutineDispatcherProvider
        )
    }

    /**
     * Receives the shared SmartCaptureManager object through smartCaptureManager.
     */
    override val documentSmartProcessor: DocumentSmartProcessor by lazy {
        DocumentSmartProcessor(
            application,
            smartCaptureManager
        )
    }

    override val sharedPreferenceManager: SharedPreferenceManager by lazy {
        SharedPreferenceManager(application)
    }

    /**
     * Reading signalsManager instantiates nine of the info collectors above plus the parser;
     * rootInfo is not among them.
     */
    override val signalsManager: SignalsManager by lazy {
        SignalsManager(
            blueToothInfo,
            toolsModule.commonInfo,
            networkInfo,
            localeInfo,
            carrierInfo,
            systemInfo,
            sensorInfo,
            discInfo,
            batteryInfo,
            cpuInfo,
            toolsModule.parser
        )
    }

    override val appearanceManager: AppearanceManager by lazy {
        AppearanceManager(application, toolsModule.prefetchDataHolder)
    }

    /**
     * The value returned by getAppearanceData() on first read is cached and returned on every
     * later read; the holder is not queried again.
     */
    override val appearanceData: AppearanceData by lazy {
        toolsModule.prefetchDataHolder.getAppearanceData()
    }

    /**
     * The type is inferred as DefaultAnalyticsRegistry; the first read also builds
     * sharedPreferenceManager if it does not exist yet.
     */
    override val analyticsRegistry by lazy { DefaultAnalyticsRegistry(sharedPreferenceManager, toolsModule.prefetchDataHolder) }

    override val navigationDestinationFactory: DefaultNavigationDestinationFactory by lazy {
        DefaultNavigationDestinationFactory(
            toolsModule.countriesRepo,
            toolsModule.prefetchDataHolder
        )
    }

    /**
     * Unlike most members, this is built eagerly when AppModuleImpl is constructed.
     */
    override val documentFaceDetector: DocumentFaceDetector = DocumentFaceDetector()
    override val crashReporter: SentryCrashReporter by lazy {
        SentryCrashReporter(application, toolsModule.prefetchDataHolder)
    }
    override val analytics: Analytics by lazy {
        // Analytics is referenced as an object, so this returns that shared singleton.
        Analytics
    }

    override val prefetchDataSaveStateHandler: PrefetchDataSaveStateHandler by lazy {
        PrefetchDataSaveStateHandler()
    }

    /**
     * Also built eagerly at construction; callers see only the LocationServiceProvider type, while
     * the instance is a MetaMapLocationProvider over the Application.
     */
    override val locationServiceProvider: LocationServiceProvider = MetaMapLocationProvider(application)
}
