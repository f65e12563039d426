package com.bravirex.sdk_components.core.utils.device_info

/**
 * Processor count the VM may use.
 */
internal class CpuInfo {
    val numCores: Int get() = Runtime.getRuntime().availableProcessors()
}
