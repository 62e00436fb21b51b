// Stand-in for the trading server: HTTP JSON and WebSocket pushes on 127.0.0.1 (MockWebServer),
// state in memory, seeded from server-seed.json. Compiled for the tests and the start only.
package com.peltalix.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Paths: GET api/captcha, api/time, config/servers, register; POST api/login, and with the
 * `token` header api/messages, api/messages/read, api/condition/save, mb/2030/ (cancel, oi),
 * mb/2103/ (detail, oi); WebSocket ws. Answers are {errorCode, message, data | results};
 * -1 means no valid session.
 */
class TradingServer {
    private val lock = Any()
    private val seed = javaClass.getResourceAsStream("/server-seed.json")!!.reader().use {
        JsonParser.parseReader(it).asJsonObject
    }
    private val passwords = seed["users"].asJsonArray.associate { it.str("loginName") to it.str("password") }
    private val contracts = seed["contracts"].asJsonArray.associateBy({ it.str("cd") }, { it.asJsonObject.deepCopy() })
    private val messages = seed["messages"].asJsonArray.map { it.asJsonObject }
    private val readIds = HashSet<String>()
    private val captchas = HashMap<String, String>()
    private val sessions = HashMap<String, String>()
    private val orders = LinkedHashMap<String, JsonObject>()
    private val owners = HashMap<String, String>()
    private val clients = HashMap<WebSocket, Client>()
    private var orderSeq = 0
    private var server: MockWebServer? = null

    private class Client(val user: String, val codes: MutableSet<String> = HashSet())

    /** Added to the server clock, to test the app's clock check. */
    @Volatile
    var clockOffsetMillis = 0L

    /** The code of the last captcha issued, for a test to type. */
    @Volatile
    var lastCaptchaCode: String? = null
        private set

    /** Starts on 127.0.0.1 ([port] 0: any free port); returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = synchronized(lock) { route(request) }
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        return s.url("/").toString()
    }

    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Sets a contract's last price, pushes it to subscribers and triggers the pending orders it meets. */
    fun setQuote(code: String, price: Double) = synchronized(lock) {
        val contract = contracts[code] ?: error("unknown contract $code")
        contract.addProperty("lp", price)
        clients.filter { code in it.value.codes }.keys.forEach { it.send(quote(contract)) }
        for ((id, order) in orders) {
            if (order.str("contractCode") != code || order.num("state") != 0.0) continue
            val trigger = order.num("triggerPrice")
            if (if (order.num("triggerCondition") == 1.0) price >= trigger else price <= trigger) {
                order.addProperty("state", 1)
                push(owners[id]!!, order)
            }
        }
    }

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        val text = request.body.readUtf8()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        when (path) {
            "/api/captcha" -> return result(0, "ok", captcha())
            "/api/time" -> return result(0, "ok", JsonPrimitive(
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(Date(System.currentTimeMillis() + clockOffsetMillis))))
            "/api/login" -> return login(body)
            "/config/servers" -> return MockResponse().setHeader("Cache-Control", "max-age=60")
                .setBody(JsonObject().apply { add("companies", seed["companies"]) }.toString())
            "/register" -> return MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><body><h1>Open an account</h1></body></html>")
        }
        val user = sessions[request.getHeader("token")]
            ?: return if (path == "/ws") MockResponse().setResponseCode(401) else result(-1, "Session expired, please log in again")
        return when (path) {
            "/ws" -> MockResponse().withWebSocketUpgrade(Channel(user))
            "/api/messages" -> {
                val rows = body.num("rows", 20.0).toInt()
                val page = body.num("page", 1.0).toInt()
                val records = JsonArray()
                messages.drop((page - 1) * rows).take(rows).forEach {
                    records.add(it.deepCopy().apply { addProperty("read", "$user/${it.str("id")}" in readIds) })
                }
                result(0, "ok", JsonObject().apply { add("records", records); addProperty("total", messages.size) })
            }
            "/api/messages/read" -> {
                val id = body.str("id")
                if (messages.none { it.str("id") == id }) return result(1, "No such message")
                readIds += "$user/$id"
                result(0, "ok")
            }
            "/api/condition/save" -> save(user, body)
            "/mb/2030/" -> {
                val order = owned(user, body.str("oi"))?.takeIf { it.num("state") != 2.0 }
                    ?: return result(1, "The order cannot be cancelled")
                order.addProperty("state", 2)
                push(user, order)
                result(0, "ok", order)
            }
            "/mb/2103/" -> {
                val order = owned(user, body.str("oi")) ?: return result(1, "No such order")
                result(0, "ok", results = JsonArray().apply { add(order) })
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun login(body: JsonObject): MockResponse {
        val code = captchas.remove(body.str("imageId"))
        if (code == null || !code.equals(body.str("imageCode"), true)) return result(1, "Wrong captcha")
        val name = body.str("loginName")
        if (passwords[name] != body.str("password")) {
            return result(1, "Wrong account or password")
        }
        val token = UUID.randomUUID().toString()
        sessions[token] = name
        return result(0, "ok", JsonObject().apply { addProperty("loginName", name); addProperty("token", token) })
    }

    /** Creates (blank orderId) or modifies a pending condition order and pushes it. */
    private fun save(user: String, body: JsonObject): MockResponse {
        val contract = contracts[body.str("contractCode")] ?: return result(1, "Unknown contract")
        if (body.num("volume") <= 0 || body.num("triggerPrice") <= 0) {
            return result(1, "Volume and trigger price must be positive")
        }
        val id = body.str("orderId")
        val order = if (id.isBlank()) {
            JsonObject().apply { addProperty("orderId", "C${++orderSeq}"); addProperty("state", 0) }
                .also { orders[it.str("orderId")] = it; owners[it.str("orderId")] = user }
        } else {
            owned(user, id)?.takeIf { it.num("state") == 0.0 } ?: return result(1, "No pending order $id")
        }
        order.addProperty("contractCode", contract.str("cd"))
        order.addProperty("contractName", contract.str("name"))
        order.addProperty("direction", if (body.str("direction") == "S") "S" else "B")
        order.addProperty("orderType", body.str("orderType"))
        order.addProperty("triggerPrice", body.str("triggerPrice"))
        for (f in listOf("triggerCondition", "volume", "timeConditionType")) order.addProperty(f, body.num(f).toInt())
        for (f in listOf("orderPrice", "dealLossTriggerPrice", "dealProfitTriggerPrice")) order.addProperty(f, body.num(f))
        push(user, order)
        return result(0, "ok", order)
    }

    private fun owned(user: String, id: String) = orders[id]?.takeIf { owners[id] == user }

    private fun push(user: String, order: JsonObject) {
        val message = JsonObject().apply { addProperty("type", "3003"); add("data", order) }.toString()
        clients.filter { it.value.user == user }.keys.forEach { it.send(message) }
    }

    private fun quote(contract: JsonObject) = JsonObject().apply {
        addProperty("type", "7")
        add("data", JsonObject().apply {
            addProperty("cd", contract.str("cd")); add("lp", contract["lp"]); add("py", contract["py"])
        })
    }.toString()

    /** One push connection: sends the user's orders on open, takes "7"/"8" (un)subscriptions. */
    private inner class Channel(private val user: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) = synchronized(lock) {
            clients[webSocket] = Client(user)
            orders.filter { owners[it.key] == user }.values.forEach {
                webSocket.send(JsonObject().apply { addProperty("type", "3003"); add("data", it) }.toString())
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(lock) {
            val message = JsonParser.parseString(text).asJsonObject
            val code = message.str("code")
            val client = clients[webSocket] ?: return@synchronized
            when (message.str("type")) {
                "7" -> contracts[code]?.let { client.codes += code; webSocket.send(quote(it)) }
                "8" -> client.codes -= code
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(lock) { clients.remove(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(lock) { clients.remove(webSocket) }
        }
    }

    /** A random 4-digit code drawn as a PNG (base64), with noise. */
    private fun captcha(): JsonObject {
        val code = (1..4).map { "0123456789".random() }.joinToString("")
        val id = UUID.randomUUID().toString()
        captchas[id] = code
        lastCaptchaCode = code
        val scale = 5
        val image = BufferedImage(4 * 4 * scale + 2 * scale, 7 * scale, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) {
            image.setRGB(x, y, if (Math.random() < 0.08) 0x9090A0 else 0xF4F4F4)
        }
        code.forEachIndexed { i, c ->
            val glyph = DIGITS[c - '0']
            val color = listOf(0x1F4E9A, 0xB0302A, 0x2A7A35, 0x6A3AA0).random()
            for (p in glyph.indices) if (glyph[p] == '1') {
                val left = scale + i * 4 * scale + (p % 3) * scale
                val top = scale + (p / 3) * scale
                for (dx in 0 until scale) for (dy in 0 until scale) image.setRGB(left + dx, top + dy, color)
            }
        }
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return JsonObject().apply {
            addProperty("imageId", id)
            addProperty("image", Base64.getEncoder().encodeToString(png))
        }
    }

    private fun result(code: Int, message: String, data: JsonElement? = null, results: JsonElement? = null) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(JsonObject().apply {
            addProperty("errorCode", code)
            addProperty("message", message)
            data?.let { add("data", it) }
            results?.let { add("results", it) }
        }.toString())

    private companion object {
        /** 3x5 glyphs of the digits, row by row. */
        val DIGITS = listOf(
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"
        )

        fun JsonElement.str(key: String): String =
            asJsonObject[key]?.takeUnless { it.isJsonNull }?.asString ?: ""

        fun JsonObject.num(key: String, default: Double = 0.0) = str(key).toDoubleOrNull() ?: default
    }
}
