/*
 * Checks that SocketManager queues tracked analytics events while its event socket reports being
 * disconnected, and sends them in order once it is connected. A StatsSocket is put in place of the
 * manager's private eventSocket by reflection. Its connected() returns a flag the test sets, and
 * its emit records instead of sending. DependencyProvider is set up inside the case and cleared
 * after it.
 */
package com.bravirex.sdk_components.analytics

import com.bravirex.sdk_components.analytics.events.Analytics
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.models.analytics.MetamapAnalyticsQueue
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.socket.SocketWrapper
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /** The stats socket: connected when the test says so; records what it sends. */
    private class StatsSocket : Socket(Manager(URI("http://localhost")), "/sdk-stats", Manager.Options()) {
        var isConnected = false
        val sent = mutableListOf<Pair<String, JSONObject>>()
        /**
         * The test, not a real connection, decides whether SocketManager may send.
         */
        override fun connected() = isConnected
        /**
         * Records the event name and the first argument, which must be a JSONObject or the cast
         * throws, then returns the socket itself.
         */
        override fun emit(event: String, vararg args: Any?): Emitter = apply { sent += event to args[0] as JSONObject }
    }

    /**
     * Clearing keeps DependencyProvider's singletons, including the swapped socket, from carrying
     * over into other tests.
     */
    @After
    fun tearDown() = DependencyProvider.clear()

    @Test
    fun `tracked events wait in order and leave only while the stats socket is connected`() {
        DependencyProvider.init(RuntimeEnvironment.getApplication())
        val socketManager = DependencyProvider.appModule.socketManager
        val socket = StatsSocket()
        // Replaces the private eventSocket with a wrapper around StatsSocket. The field name must
        // match the one in SocketManager, or getDeclaredField throws.
        SocketManager::class.java.getDeclaredField("eventSocket").apply { isAccessible = true }
            .set(socketManager, SocketWrapper(socket))

        track(UserActionEvent(Clicked(), "documentHint", "first"))
        track(UserActionEvent(Clicked(), "documentHint", "second"))
        @Suppress("UNCHECKED_CAST")
        val queue = SocketManager::class.java.getDeclaredField("analyticsQueue").apply { isAccessible = true }
            .get(socketManager) as MetamapAnalyticsQueue<JSONObject>
        // While the socket is disconnected, both events wait in the queue and nothing is emitted.
        assertEquals(2, queue.size)
        assertEquals(0, socket.sent.size)

        socket.isConnected = true
        // Once connected, this third event goes out after the two that were waiting, which empties
        // the queue. Every sent item is a TRACK_ACTIVITY event named UserAction.
        track(UserActionEvent(Clicked(), "documentHint", "third"))

        assertEquals(0, queue.size)
        assertEquals(listOf("first", "second", "third"), socket.sent.map {
            assertEquals(Analytics.TRACK_ACTIVITY, it.first)
            assertEquals("UserAction", it.second.getString("eventName"))
            it.second.getJSONObject("data").getString("element")
        })
    }
}
