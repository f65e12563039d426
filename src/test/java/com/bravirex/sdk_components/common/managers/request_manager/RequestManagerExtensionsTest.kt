/*
 * Checks postCatching in a real HTTP exchange: a server on a free loopback port and a Ktor client
 * backed by OkHttp. Each path in replies fixes a status and a body. The test asserts which
 * ApiResponse and RequestErrorType each reply becomes: a 409 with cooldown data, a 409 without it,
 * a 503 and a 200. Both the server and the client are created for each test instance and closed in
 * tearDown.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A failed call reaches its screen as the RequestErrorType of its status: a real HTTP exchange
 * with a local server, through a client that, like ApiRequestManager's, throws on non-2xx.
 */
class RequestManagerExtensionsTest {

    /**
     * Maps each path to its (status, body) pair. An unknown path makes getValue throw inside the
     * handler.
     */
    private val replies = mapOf(
        "/cooldown" to (409 to """{"message":"blocked","data":{"mode":"block-custom","expiredAt":"2030-01-01"}}"""),
        "/blocked" to (409 to """{"message":"blocked"}"""),
        "/down" to (503 to "unavailable"),
        "/ok" to (200 to "fine"),
    )
    /**
     * Port 0 lets the system pick a free port, which post reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val (status, body) = replies.getValue(exchange.requestURI.path)
            val bytes = body.toByteArray()
            // The content length is the byte count of the body, so every reply is sent with a
            // fixed length.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * expectSuccess = true makes Ktor throw on any non-2xx status, and postCatching must turn that
     * into an ApiResponse.Error.
     */
    private val client = HttpClient(OkHttp) { expectSuccess = true }

    @After
    fun tearDown() {
        client.close()
        server.stop(0)
    }

    private fun post(path: String) = runBlocking {
        client.postCatching<String>("http://127.0.0.1:${server.address.port}$path")
    }

    @Test
    fun `server error status maps to its error type`() {
        // A 409 whose data carries expiredAt becomes CooldownError with that date. The plain 409
        // below becomes BlockedError.
        val cooldown = (post("/cooldown") as ApiResponse.Error).requestErrorType
        assertTrue(cooldown is RequestErrorType.CooldownError)
        assertEquals("2030-01-01", (cooldown as RequestErrorType.CooldownError).errorResponseData?.data?.expiredAt)

        assertTrue((post("/blocked") as ApiResponse.Error).requestErrorType is RequestErrorType.BlockedError)

        val down = post("/down") as ApiResponse.Error
        assertEquals(503, (down.requestErrorType as RequestErrorType.ServerError).responseCode)
        // The error message must include the body the server sent.
        assertTrue(down.message!!.contains("unavailable"))

        // A 200 wraps its body as ApiResponse.Success.
        assertEquals(ApiResponse.Success("fine"), post("/ok"))
    }
}
