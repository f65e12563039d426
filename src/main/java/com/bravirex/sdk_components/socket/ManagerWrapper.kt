package com.bravirex.sdk_components.socket

import io.socket.client.IO
import io.socket.client.Manager
import java.net.URI

/**
 * Socket.IO connection manager for [uri]: one engine connection that every namespace opened with
 * [toSocket] shares. SocketManager uses it instead of the library's types directly, so the library
 * stays behind this file and [SocketWrapper].
 */
internal class ManagerWrapper(uri: URI, options: OptionsWrapper) {

    /**
     * The options are copied here, once. Changing an OptionsWrapper after the wrapper is built has
     * no effect on the connection.
     */
    private val manager = Manager(uri, options.toOptions())

    /** A socket on [namespace] (e.g. "/verification-flow"); nothing connects until its connect(). */
    fun toSocket(namespace: String): SocketWrapper = SocketWrapper(manager.socket(namespace))

    /** The connection settings the SDK sets; those left unset keep the library's defaults. */
    class OptionsWrapper {
        /** Server path of the Socket.IO endpoint; the library's "/socket.io" when null. */
        var path: String? = null
        var secure: Boolean = false
        /** Query string sent with the handshake, e.g. "token=..." . */
        var query: String? = null
        var policyPort: Int = -1
        /** Allowed transports; null lets the engine start with polling and upgrade. */
        var transports: Array<String>? = null
        var reconnection: Boolean = true

        internal fun toOptions(): IO.Options = IO.Options().also {
            // path and transports are set only when given, so the library's defaults stay. query
            // is set even when null.
            path?.let { value -> it.path = value }
            it.secure = secure
            it.query = query
            it.policyPort = policyPort
            transports?.let { value -> it.transports = value }
            it.reconnection = reconnection
        }
    }
}
