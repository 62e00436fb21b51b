/*
 * Robolectric tests of the condition-order screens against TradingServer, with MockWebServer for
 * scripted error replies. Before each test AccountUtils points at the test's server. After each
 * test the socket closes, the server stops and OrderCache is cleared, because WebSocketManager and
 * OrderCache are process-wide objects. Helpers click popup views by id, type on the keypad, lay
 * out the RecyclerView so its rows exist, and poll with until while advancing the main looper.
 */
package com.peltalix.www.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.peltalix.server.TradingServer
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.webSocket.WebSocketManager
import fair.mlj0l3io.dt761bxnz8.ConditionOrderActivity
import fair.mlj0l3io.dt761bxnz8.ConditionTriggeredOrderActivity
import fair.mlj0l3io.dt761bxnz8.ContractSearchActivity
import fair.mlj0l3io.dt761bxnz8.MainActivity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConditionOrderJobsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = TradingServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = AccountUtils.setBaseUrl(server.start())

    @After
    fun stop() {
        // The socket closes before the server stops, and the cache is emptied so the next test
        // starts with no rows.
        WebSocketManager.disconnect()
        server.stop()
        OrderCache.clear()
    }

    /**
     * Polls up to 200 times, about 10 seconds in all. Each pass sleeps 50 ms for background
     * threads and then advances the main looper 50 ms so posted and delayed UI work runs. After
     * the last pass the check is asserted.
     */
    private fun until(check: () -> Boolean) {
        repeat(200) {
            if (check()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(check())
    }

    /**
     * Logs in through the real API: it fetches a captcha id, answers with the code the server last
     * issued and stores the returned user in LoginCache.
     */
    private fun login() = runBlocking {
        val api = ApiClient.getService(app)
        val id = api.getCaptchaImage().data!!.imageId
        LoginCache.setUser(api.login(JSONObject().apply {
            put("loginName", "demo"); put("password", "demo123"); put("imageId", id); put("imageCode", server.lastCaptchaCode)
        }).data)
    }

    private fun click(p: BasePopupWindow, id: Int) = p.findViewById<View>(id).performClick()

    /**
     * Wraps the digits in clear and confirm; for example, "79500" presses clear, 7, 9, 5, 0, 0,
     * confirm. Each digit character indexes KEYS by its offset from '0'.
     */
    private fun keys(p: BasePopupWindow, digits: String) =
        "c${digits}k".forEach { click(p, mapOf('c' to R.id.key_clear, 'k' to R.id.key_confirm)[it] ?: KEYS[it - '0']) }

    /**
     * View holders exist only after layout, so the list is measured and laid out at 1080x1920
     * before the row is looked up.
     */
    private fun row(a: Activity, i: Int): View = a.findViewById<RecyclerView>(R.id.recycler_view).run {
        measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY)); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads the backing field that Kotlin names with the $delegate suffix for a lazy property,
     * through reflection, and forces its value.
     */
    private fun lazyPop(a: Any, name: String) =
        (a.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(a) as Lazy<*>).value as BasePopupWindow

    /**
     * Throws if the id is not cached, so a missing update turns into a test failure.
     */
    private fun state(id: String) = OrderCache.getOrders().first { it.orderId == id }

    /** From the home list; new order (contract pick, market, keypad) → list; live price; edit; delete asks first. */
    @Test
    fun conditionOrdersAreCreatedEditedAndDeleted() {
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ListView>(R.id.list).performItemClick(null, 0, 0)
        // Builds the intent the home list actually started, which also checks that position 0 maps
        // to this screen.
        val ctl = Robolectric.buildActivity(ConditionOrderActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val a = ctl.get()
        // Waits for the socket to open so later quotes can reach the form.
        until { WebSocketManager.getConnected().get() }
        a.findViewById<View>(R.id.d).performClick()
        val form = a.getConditionWindowOf()
        form.getBinding().layoutContract.performClick()
        val pick = shadowOf(a).nextStartedActivity
        // The form's activity is paused while the search runs and gets the search's result before
        // it resumes.
        ctl.pause()
        val search = Robolectric.buildActivity(ContractSearchActivity::class.java, pick).setup().get()
        search.findViewById<ListView>(R.id.list).performItemClick(null, 0, 0)
        shadowOf(a).receiveResult(pick, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        ctl.resume()
        // Expects the first contract in the search list to be SHFE.cu2509.
        assertEquals("SHFE.cu2509", a.contractCode)
        server.setQuote("SHFE.cu2509", 78100.0)
        // The pushed quote must reach the form's last price through the socket, shown as "78100".
        until { form.getBinding().tvLastPrice.text.toString() == "78100" }
        // Switches the trade mode; in the mode reached here the order-price field feeds the
        // volume, so "2" becomes the volume asserted as "M" to 2.
        form.getBinding().llTradeMode.performClick()
        form.getBinding().llOrderPrice.performClick()
        keys(a.getKeyboardWindowOf(), "2")
        form.getBinding().llTriggerPrice.performClick()
        keys(a.getKeyboardWindowOf(), "79500")
        form.getBinding().btnConfirm.performClick()
        // The confirm dialog must be accepted before the order is saved.
        click(a.getDefaultWindowOf(), R.id.btn_confirm)
        // Waits for the saved order to appear in the list and for the form to close.
        until { a.getAdapterOf().data.size == 1 && !form.isShowing }
        val id = a.getAdapterOf().data[0].orderId
        assertEquals("M" to 2, state(id).orderType to state(id).volume)

        row(a, 0).performLongClick()
        click(a.getTabWindowOf(), R.id.tab_modify)
        assertTrue(form.isShowing)
        assertEquals(a.getString(R.string.MO), form.getBinding().tvTradeModeLabel.text.toString())
        form.getBinding().llTriggerPrice.performClick()
        keys(a.getKeyboardWindowOf(), "80000")
        form.getBinding().btnConfirm.performClick()
        click(a.getDefaultWindowOf(), R.id.btn_confirm)
        // The modified order keeps its id, so the list still holds exactly that one row.
        until { state(id).triggerPrice == "80000" }
        assertEquals(listOf(id), a.getAdapterOf().data.map { it.orderId })

        row(a, 0).performLongClick()
        click(a.getTabWindowOf(), R.id.f)
        // The dialog is read from its lazy field by reflection.
        val confirm = lazyPop(a, "defaultWindow")
        // Gives the popup time to show before isShowing is checked.
        Thread.sleep(300)
        // The order must stay in state 0 while the dialog shows; only accepting it moves the order
        // to state 2.
        assertTrue(confirm.isShowing && state(id).state == 0)
        click(confirm, R.id.btn_confirm)
        until { a.getAdapterOf().data.isEmpty() && state(id).state == 2 }
    }

    /** A triggered order is listed in the history; its detail shows its side, condition and mode; cancel asks first, then the row goes. */
    @Test
    fun triggeredOrderDetailLoadsAndCancelAsksFirst() {
        login()
        WebSocketManager.connect()
        // Creates a sell order straight through the API, so this test starts from data for the
        // triggered-orders screen instead of the form.
        val id = runBlocking {
            ApiClient.getService(app).saveConditionOrder(JSONObject().apply {
                put("orderId", ""); put("contractCode", "SHFE.cu2509"); put("direction", "S")
                put("triggerCondition", 2); put("triggerPrice", "79000"); put("volume", 1)
            })
        }.data!!.orderId
        // A quote at the trigger price with trigger condition 2, shown as "<=", triggers the
        // order, and the socket then moves it to state 1.
        server.setQuote("SHFE.cu2509", 79000.0)
        until { OrderCache.getOrders().any { it.state == 1 } }
        val c = Robolectric.buildActivity(ConditionOrderActivity::class.java).setup().get()
        c.findViewById<View>(R.id.M8).performClick()
        val t = Robolectric.buildActivity(ConditionTriggeredOrderActivity::class.java, shadowOf(c).nextStartedActivity).setup().get()
        assertEquals(listOf(id), ConditionTriggeredOrderActivity.adapterOf(t).data.map { it.orderId })
        // On this screen a plain click, not a long press, opens the row menu.
        row(t, 0).performClick()
        click(ConditionTriggeredOrderActivity.getTabPopWindowOf(t), R.id.tab_detail)
        until { ConditionTriggeredOrderActivity.getConditionPopWindowOf(t).isShowing && t.order?.orderId == id }
        val detail = ConditionTriggeredOrderActivity.getConditionPopWindowOf(t).binding
        assertEquals(listOf("Copper 2509", "79000", "1", "Sell", "<=", "Market"),
            listOf(detail.tvContractName, detail.tvTriggerPrice, detail.tvVolume, detail.tvDirection,
                detail.tvCondition, detail.tvTradeModeLabel).map { it.text.toString() })
        // Opening the detail also closes the tab popup.
        assertTrue(!ConditionTriggeredOrderActivity.getTabPopWindowOf(t).isShowing)
        row(t, 0).performClick()
        click(ConditionTriggeredOrderActivity.getTabPopWindowOf(t), R.id.f)
        val confirm = ConditionTriggeredOrderActivity.defaultPopWindowOf(t)
        Thread.sleep(300)
        assertTrue(confirm.isShowing && state(id).state == 1)
        click(confirm, R.id.btn_confirm)
        until { ConditionTriggeredOrderActivity.adapterOf(t).data.isEmpty() && state(id).state == 2 }
    }

    /** Cancel on both screens: 400 and 500 toast fixed texts, 4000 the server's message. */
    @Test
    fun cancelErrorsAreToasted() {
        // Replies are used in order: three for the pending screen, then the same three for the
        // triggered screen.
        val mock = MockWebServer()
        listOf(400, 500, 4000, 400, 500, 4000).forEach {
            mock.enqueue(MockResponse().setBody("""{"errorCode":$it,"message":"busy $it"}"""))
        }
        mock.start()
        AccountUtils.setBaseUrl(mock.url("/").toString())
        // Seeding the cache directly gives each screen one row without a server: C0 is pending and
        // C1 is triggered.
        OrderCache.put(Trade3003Bean(orderId = "C0", state = 0, contractCode = "SHFE.cu2509"))
        OrderCache.put(Trade3003Bean(orderId = "C1", state = 1, contractCode = "SHFE.cu2509"))
        val c = Robolectric.buildActivity(ConditionOrderActivity::class.java).setup().get()
        val t = Robolectric.buildActivity(ConditionTriggeredOrderActivity::class.java).setup().get()
        for ((a, tab, confirm) in listOf(
            Triple(c, { c.getTabWindowOf() }, { lazyPop(c, "defaultWindow") }),
            Triple(t, { ConditionTriggeredOrderActivity.getTabPopWindowOf(t) }, { ConditionTriggeredOrderActivity.defaultPopWindowOf(t) })
        )) for (text in listOf("param error", "server error", "busy 4000")) {
            // The pending screen opens its row menu on a long press, the triggered screen on a
            // click.
            if (a === c) row(a, 0).performLongClick() else row(a, 0).performClick()
            click(tab(), R.id.f)
            click(confirm(), R.id.btn_confirm)
            // 400 and 500 show fixed texts instead of the body's message; 4000 shows the body's
            // own "busy 4000".
            until { ShadowToast.showedToast(text) }
            // Reset so the next case cannot match an earlier toast.
            ShadowToast.reset()
        }
        // Each cancel sends exactly one request, six in all.
        assertEquals(6, mock.requestCount)
        mock.shutdown()
    }

    /** Both screens' forms leave the last price empty for an order whose contract has no cached quote. */
    @Test
    fun formWithoutQuoteLeavesLastPriceEmpty() {
        // No quote is cached for DCE.m2601, so both forms must leave the last price empty.
        OrderCache.put(Trade3003Bean(orderId = "N0", state = 0, contractCode = "DCE.m2601"))
        OrderCache.put(Trade3003Bean(orderId = "N1", state = 1, contractCode = "DCE.m2601"))
        val c = Robolectric.buildActivity(ConditionOrderActivity::class.java).setup().get()
        row(c, 0).performLongClick()
        click(c.getTabWindowOf(), R.id.tab_modify)
        val t = Robolectric.buildActivity(ConditionTriggeredOrderActivity::class.java).setup().get()
        row(t, 0).performClick()
        click(ConditionTriggeredOrderActivity.getTabPopWindowOf(t), R.id.tab_modify)
        assertEquals(listOf("", ""), listOf(c.getConditionWindowOf().getBinding(),
            ConditionTriggeredOrderActivity.getConditionPopWindowOf(t).binding).map { it.tvLastPrice.text.toString() })
    }

    /** The l9 toggle: limit mode edits the order price from K1; market mode edits the volume. */
    @Test
    fun tradeModeToggleSwitchesWhatK1Edits() {
        val a = Robolectric.buildActivity(ConditionOrderActivity::class.java).setup().get()
        a.findViewById<View>(R.id.d).performClick()
        val form = a.getConditionWindowOf().getBinding()
        // Before the mode is switched, "5" goes into the order price.
        form.llOrderPrice.performClick()
        keys(a.getKeyboardWindowOf(), "5")
        // After the switch the typed price stays, and the same field now feeds the volume, so "3"
        // lands there.
        form.llTradeMode.performClick()
        assertEquals(a.getString(R.string.MO), form.tvTradeModeLabel.text.toString())
        form.llOrderPrice.performClick()
        keys(a.getKeyboardWindowOf(), "3")
        assertEquals("5" to "3", form.tvOrderPrice.text.toString() to form.tvVolume.text.toString())
        a.findViewById<View>(R.id.d).performClick()
        // Afterwards the activity's price buffer must be empty.
        assertEquals("", a.priceBuffer.toString())
    }

    private companion object {
        /**
         * Index i holds the id of digit key i, which keys relies on.
         */
        val KEYS = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5,
            R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
    }
}
