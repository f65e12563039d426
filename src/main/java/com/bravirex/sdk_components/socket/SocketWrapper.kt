package com.bravirex.sdk_components.socket

import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject

/**
 * One Socket.IO namespace socket, made by [ManagerWrapper.toSocket]. Listeners get the event's
 * arguments as the library delivers them (JSONObject, JSONArray, String, ...); they run on the
 * library's event thread, not on the main thread.
 */
internal class SocketWrapper(private val socket: Socket) {

    fun on(event: String, listener: (Array<Any?>) -> Unit) {
        // The spread copies the library's arguments into a fresh Array<Any?> for the listener.
        socket.on(event, Emitter.Listener { args -> listener(arrayOf(*args)) })
    }

    /** Removes every listener of every event. */
    fun off() {
        socket.off()
    }

    fun emit(event: String, args: JSONObject) {
        // The payload is always one JSON object. Events that take other argument types cannot be
        // sent through here.
        socket.emit(event, args)
    }

    fun connect() {
        socket.connect()
    }

    fun disconnect() {
        socket.disconnect()
    }

    fun connected(): Boolean = socket.connected()
}
