/*
 * Keeps at most one OkHttp WebSocket to the push channel and routes its frames into the app's
 * caches. connect closes any earlier socket before opening a new one. Incoming condition orders go
 * into OrderCache and quotes into MarketDataCache, and each is then announced on the default
 * EventBus. The connected flag changes only through callbacks of the socket currently held, so a
 * late callback from a replaced socket cannot flip it. connect and disconnect lock on the object,
 * the same lock the listener takes to compare sockets.
 */
package com.peltalix.www.webSocket

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.http.ApiClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The push channel: base URL + "ws" with the session token. Sends {"type","code"} ("7"
 * subscribes a contract's quotes, "8" unsubscribes); receives {"type","data"}: "3003" a condition
 * order, "7" a quote.
 */
object WebSocketManager {
    private val gson = Gson()
    private val connected = AtomicBoolean(false)
    /**
     * Replaced on every connect and null after disconnect; while null, send drops its message.
     */
    private var socket: WebSocket? = null

    fun getInstance(): WebSocketManager = this

    fun getConnected(): AtomicBoolean = connected

    @Synchronized
    fun connect() {
        // Closing the old socket first leaves one live socket, and the old socket's callbacks then
        // fail the current check.
        disconnect()
        val request = Request.Builder().url(AccountUtils.getBaseUrl() + "ws")
            .header("token", LoginCache.getToken()).build()
        socket = ApiClient.client.newWebSocket(request, Listener())
    }

    fun send(type: String, code: String) {
        socket?.send(gson.toJson(mapOf("type" to type, "code" to code)))
    }

    @Synchronized
    fun disconnect() {
        socket?.close(1000, null)
        socket = null
        connected.set(false)
    }

    private class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // connected turns true only when the socket opens, not when connect returns; the tests
            // poll getConnected for this.
            if (current(webSocket)) connected.set(true)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!current(webSocket)) return
            val message = gson.fromJson(text, JsonObject::class.java)
            when (message.get("type")?.asString) {
                "3003" -> {
                    OrderCache.put(gson.fromJson(message.get("data"), Trade3003Bean::class.java))
                    EventBus.getDefault().post(Trade3003WsEvent())
                }
                "7" -> {
                    // The whole frame is parsed, so QuoteBean reads its own data field; a quote
                    // without a contract code is still posted but is not cached.
                    val quote = gson.fromJson(message, QuoteBean::class.java)
                    quote.data?.cd?.let { MarketDataCache.putQuote(it, quote) }
                    EventBus.getDefault().post(MarketWsEvent(quote))
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the server's close handshake with normal closure code 1000.
            webSocket.close(1000, null)
            lost(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost(webSocket)

        private fun lost(webSocket: WebSocket) {
            if (current(webSocket)) connected.set(false)
        }

        /**
         * Takes the lock that connect and disconnect hold, so the comparison sees the socket they
         * last set.
         */
        private fun current(webSocket: WebSocket) = synchronized(WebSocketManager) { webSocket == socket }
    }
}
