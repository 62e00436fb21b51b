package com.peltalix.www.http

import com.alibaba.fastjson.JSONObject
import com.peltalix.server.TradingServer
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.webSocket.WebSocketManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TradingRulesTest {
    private val server = TradingServer()
    private val api by lazy { ApiClient.getService(RuntimeEnvironment.getApplication()) }

    @Before
    fun start() = AccountUtils.setBaseUrl(server.start())

    @After
    fun stop() {
        WebSocketManager.disconnect()
        server.stop()
    }

    private fun loginBody(code: String? = null) = runBlocking {
        val captcha = api.getCaptchaImage().data!!
        JSONObject().apply {
            put("loginName", "demo"); put("password", "demo123")
            put("imageId", captcha.imageId); put("imageCode", code ?: server.lastCaptchaCode)
        }
    }

    @Test
    fun loginNeedsTheCaptchaTheServerIssuedOnce() = runBlocking {
        assertEquals(-1, ApiClient.post("/mb/2103/", mapOf("oi" to "C1")).errorCode)
        assertEquals("Wrong captcha", api.login(loginBody("x")).message)
        val body = loginBody()
        assertEquals(0, api.login(body).errorCode)
        assertEquals("Wrong captcha", api.login(body).message)
    }

    @Test
    fun pendingOrderIsTriggeredByAQuoteAndPushed() {
        LoginCache.setUser(runBlocking { api.login(loginBody()) }.data)
        WebSocketManager.connect()
        val saved = runBlocking {
            api.saveConditionOrder(JSONObject().apply {
                put("orderId", ""); put("contractCode", "SHFE.cu2509"); put("direction", "B")
                put("triggerCondition", 1); put("triggerPrice", "79000"); put("volume", 2)
            })
        }
        assertEquals(0, saved.data!!.state)
        server.setQuote("SHFE.cu2509", 78900.0)
        server.setQuote("SHFE.cu2509", 79000.0)
        val deadline = System.currentTimeMillis() + 5000
        while (OrderCache.getOrders().none { it.state == 1 } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf(saved.data!!.orderId), OrderCache.getOrders().filter { it.state == 1 }.map { it.orderId })
    }
}
