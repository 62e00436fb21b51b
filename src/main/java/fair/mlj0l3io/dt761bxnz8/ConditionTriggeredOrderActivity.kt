/*
 * Lists the user's condition orders whose state is 1, lets the user act on one, and keeps a live
 * last price shown for the contract being edited. Tapping a row stores it in order and opens the
 * tab popup, whose choices either fetch the order over HTTP and open the condition popup, or ask
 * for confirmation and post a cancel. Requests run on the IO dispatcher and their results are
 * handled back on Main. The quote subscription over the shared WebSocket follows the lifecycle:
 * onResume subscribes to contractCode, onPause unsubscribes, and a handler retries while the
 * socket is down. Market events fill MarketDataCache and feed the shown last price through a 200
 * ms throttle, while trade events rebuild the list from OrderCache.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.adapter.ConditionOrderAdapter
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.databinding.ConditionTriggeredOrderBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.popwindow.ConditionPopWindow
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.AppLogger
import com.peltalix.www.utils.ToastUtils
import com.peltalix.www.utils.WeakHandler
import com.peltalix.www.webSocket.WebSocketManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConditionTriggeredOrderActivity(
    private val layoutRes: Int = R.layout.r
) : BaseActivity<ConditionTriggeredOrderBinding>(), View.OnClickListener {

    override fun getLayoutRes(): Int = layoutRes

    /**
     * Current trade mode. A tab choice sets it to the chosen position, onClick sets it to the
     * account default, and onFetchOrdersFailed copies it into selectedTab.
     */
    var mode = 1
    /**
     * Empty means no contract is chosen. It is set from the result in onActivityResult, and the
     * quote code skips all work while it is empty.
     */
    var contractCode = ""
    var order: Trade3003Bean? = null
    private var subscribed = false
    /**
     * The code last sent with "7", kept apart from contractCode so unsubscribeQuote cancels the
     * code that was subscribed even if contractCode has changed since.
     */
    private var subscribedCode = ""
    private var lastPrice = 0.0
    /**
     * Time in milliseconds of the last immediate last-price refresh, used by the throttle in
     * actionMarket.
     */
    private var lastPostTime = 0L
    private var orderId = ""
    private var selectedPosition = -1

    /**
     * Mutable text buffers shared with the popups. The keypad confirm replaces qtyText in place,
     * so holders of the same builder see the new value.
     */
    val qtyText = StringBuilder("")
    val priceText = StringBuilder("")
    val lossText = StringBuilder("")
    val profitText = StringBuilder("")
    val triggerText = StringBuilder("")
    val stopText = StringBuilder("")

    private suspend fun cancelOrderRequest(
        activity: ConditionTriggeredOrderActivity,
        id: String,
        scope: CoroutineScope
    ): HttpResult<*> {
        val body = mapOf("oi" to id)
        // also runs the error dispatch for its side effects and still returns the same result, so
        // cancelOrder can branch on errorCode afterwards.
        return activity.httpPost("/mb/2030/", body, scope).also { dispatchError(it) }
    }

    private fun onCancelSuccess(activity: ConditionTriggeredOrderActivity, id: String) {
        // removeAll drops every row with this id, not only the first, before the whole list is
        // redrawn.
        activity.adapter.data.removeAll { it.orderId == id }
        activity.adapter.notifyDataSetChanged()
        activity.dismissProgressDialog()
        // Both popups that led to the cancel are closed, so the user lands back on the list.
        activity.defaultPopWindow.dismiss()
        activity.tabPopWindow.dismiss()
        ToastUtils.success(R.string.cancelSuccess)
    }

    private suspend fun fetchOrders(
        activity: ConditionTriggeredOrderActivity,
        id: String,
        scope: CoroutineScope
    ): HttpResult<*> {
        val body = mapOf("oi" to id)
        // Same pattern as the cancel request: errors are reported here and the caller only decides
        // which UI path to take.
        return activity.httpPost("/mb/2103/", body, scope).also { dispatchError(it) }
    }

    /** -1 logs in again, 400 and 500 toast fixed texts, 4000 and other codes the server's message. */
    private suspend fun dispatchError(result: HttpResult<*>) {
        // The helpers call this from the IO context, so each branch switches to Main before
        // touching the UI. Code 0 does nothing, and in the last branch a null message shows
        // nothing at all.
        when (result.errorCode) {
            0 -> Unit
            -1 -> withContext(Dispatchers.Main, StartLoginLambda(this))
            400 -> withContext(Dispatchers.Main, ParamErrorToastLambda())
            500 -> withContext(Dispatchers.Main, ServerErrorToastLambda())
            4000 -> withContext(Dispatchers.Main, ResultMessageToastLambda(result))
            else -> result.message?.let { withContext(Dispatchers.Main, MessageToastLambda(it)) }
        }
    }

    private fun onOrdersFetched(activity: ConditionTriggeredOrderActivity, result: HttpResult<*>) {
        // A null results field gives an empty bean, but a non-null result whose list is empty
        // gives null through firstOrNull.
        val order = if (result.results != null) {
            result.results!!.parseToList<Trade3003Bean>().firstOrNull()
        } else {
            Trade3003Bean()
        }
        activity.order = order

        // The index is reset to -1 on success and on failure alike, so a later open of the form
        // starts with nothing selected.
        activity.selectedIndex = -1
        activity.dismissProgressDialog()
        activity.conditionPopWindow.showPopupWindow()
    }

    private fun onFetchOrdersFailed(activity: ConditionTriggeredOrderActivity) {
        activity.selectedIndex = -1
        activity.selectedTab = activity.mode
        activity.dismissProgressDialog()
        activity.conditionPopWindow.showPopupWindow()
    }

    // Retries the quote subscription while the socket is not connected yet
    private var handler: WeakHandler? = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper()) { msg ->
        if (msg.what == 2) {
            subscribeQuote()
        }
        false
    }

    /**
     * The popup is built on first use, and its confirm action reads orderId at click time, not
     * when the popup is created.
     */
    private val defaultPopWindow by lazy {
        DefaultPopWindow(this).apply {
            setTitleAndContent(
                getString(R.string.B),
                ToastUtils.getString(context, R.string.u0)
            )
            setOnConfirm {
                // orderId is the id of the order whose tab was last selected.
                cancelOrder(orderId)
            }
        }
    }

    private val tabPopWindow by lazy {
        TabPopWindow(this).apply {
            val callback = OrderPopupCallback(this@ConditionTriggeredOrderActivity, this)
            // Before the branch, the chosen position is stored as both the selected index and
            // mode, and orderId is captured for the later cancel confirm.
            setOnOrderSelect { position, _ ->
                selectedIndex = position
                orderId = order?.orderId ?: ""
                mode = position
                // Positions 0 and 2 load the order and fill the form from it (the tab window
                // fills it for 0). Position 1 asks for confirmation before cancelling.
                when (position) {
                    0 -> requestOrders(orderId)
                    1 -> defaultPopWindow.showPopupWindow()
                    // requestOrders returns at once and the fetch runs in a coroutine, so
                    // fillFromOrder runs before the fetched order arrives.
                    2 -> { requestOrders(orderId); callback.fillFromOrder() }
                }
            }
            setOnOrderSelectListener(callback)
        }
    }

    private var selectedTab = 0
    private var selectedIndex = 0

    private val conditionPopWindow: ConditionPopWindow by lazy {
        ConditionPopWindow(this).apply {
            setOnConfirm {
                keyboardPopWindow.showPopupWindow()
            }
        }
    }

    /**
     * Rows are set by initData and actionTrade3003. A row click stores the tapped bean in order
     * before the tab popup is opened.
     */
    private val adapter by lazy {
        ConditionOrderAdapter().apply {
            setOnItemClickListener { _, _, position ->
                order = getItem(position)
                tabPopWindow.showPopupWindow()
            }
        }
    }

    private val keyboardPopWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            setOnDismissListener(PopupDismissListener(this@ConditionTriggeredOrderActivity))
            // The condition popup's confirm opens this keypad. Its result goes into qtyText, and
            // refreshView then redraws the form with the new quantity.
            setOnConfirmListener {
                // Replaces the quantity text with the keypad value.
                qtyText.clear().append(it)
                keyboardPopWindow.dismiss()
                conditionPopWindow.refreshView()
            }
        }
    }

    /**
     * The task reads the cache when it runs, not when it is posted. A delayed run therefore shows
     * the newest quote cached for contractCode, and it does nothing if none is cached.
     */
    private val refreshTask by lazy {
        Runnable {
            val cachedQuote = MarketDataCache.getQuote(contractCode)
            cachedQuote?.data?.let {
                lastPrice = it.lp
                conditionPopWindow.binding.tvLastPrice.text = ToastUtils.formatPrice(it.lp, it.py)
            }
        }
    }

    override fun initData() {
        // Only orders whose state is 1 are listed. actionTrade3003 applies the same filter on
        // every trade event.
        adapter.setList(OrderCache.getOrders().filter { it.state == 1 })
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.d).setOnClickListener(this)
        bindingView.recyclerView.adapter = adapter
    }

    @Suppress("UNUSED_PARAMETER")
    override fun network(status: Int) {
    }

    /**
     * selectedTab is reset before the popup is shown. mode is then set to the account default and
     * refreshView redraws the form with it.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.d) {
            selectedTab = 0
            conditionPopWindow.showPopupWindow()
            mode = AccountUtils.getDefaultTradeMode()
            conditionPopWindow.refreshView()
        }
    }

    private fun subscribeQuote() {
        if (contractCode.isEmpty()) return

        // The code is recorded before the connection check, so unsubscribeQuote can clear it and
        // any pending retry even if no "7" was sent yet.
        subscribedCode = contractCode
        if (subscribedCode.isNotBlank()) {
            val manager = WebSocketManager.getInstance()
            if (manager.getConnected().get()) {
                AppLogger.log("----webSocket：已连接")
                if (subscribedCode.isNotBlank()) {
                    // "7" subscribes to the quotes of the contract
                    manager.send("7", subscribedCode)
                    subscribed = true
                }
            } else {
                AppLogger.log("----webSocket:未连接，延迟订阅")
                // While the socket is down, this schedules message 2 in 5000 ms, which calls this
                // method again. It repeats every 5 s until the socket connects or unsubscribeQuote
                // removes the message.
                handler?.sendEmptyMessageDelayed(2, 5000)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionMarket(event: MarketWsEvent?) {
        if (contractCode.isEmpty() || event == null) return
        val webSocketBean = event.webSocketBean ?: return

        // Every quote with a non-blank code is cached, not only the current contract's, so
        // onActivityResult can show a price as soon as a contract is picked.
        webSocketBean.data?.cd?.takeIf { it.isNotBlank() }?.let {
            MarketDataCache.putQuote(it, webSocketBean)
        }

        if (conditionPopWindow.isShowing && webSocketBean.data?.cd == contractCode) {
            // Refresh the latest price at most once every 200 ms
            if (System.currentTimeMillis() - lastPostTime > 200) {
                lastPostTime = System.currentTimeMillis()
                conditionPopWindow.binding.tvLastPrice.post(refreshTask)
            } else {
                conditionPopWindow.binding.tvLastPrice.removeCallbacks(refreshTask)
                conditionPopWindow.binding.tvLastPrice.postDelayed(refreshTask, 200)
            }
        }
    }

    private fun cancelOrder(id: String) {
        // A blank id returns before the progress dialog is shown, so nothing is left to dismiss.
        if (id.isBlank()) return
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO) {
                cancelOrderRequest(this@ConditionTriggeredOrderActivity, id, this)
            }
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    onCancelSuccess(this@ConditionTriggeredOrderActivity, id)
                }
            } else {
                // The error itself was already reported by dispatchError inside
                // cancelOrderRequest, so this branch only closes the progress dialog.
                withContext(Dispatchers.Main, DismissProgressLambda(this@ConditionTriggeredOrderActivity))
            }
        }
    }

    private fun requestOrders(id: String) {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO) {
                fetchOrders(this@ConditionTriggeredOrderActivity, id, this)
            }
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main) { onOrdersFetched(this@ConditionTriggeredOrderActivity, result) }
            } else {
                withContext(Dispatchers.Main) { onFetchOrdersFailed(this@ConditionTriggeredOrderActivity) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(event: Trade3003WsEvent?) {
        // The event's content is not read. The list is rebuilt from OrderCache each time.
        adapter.setList(OrderCache.getOrders().filter { it.state == 1 })
    }

    private fun unsubscribeQuote() {
        // Pending retries are removed first, so a delayed subscribeQuote cannot run after the
        // activity is paused.
        handler?.removeMessages(2)
        if (subscribedCode.isNotBlank()) {
            // "8" cancels the quote subscription
            WebSocketManager.getInstance().send("8", subscribedCode)
            subscribedCode = ""
            subscribed = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult just before onResume, so a contract picked there is
        // subscribed here.
        subscribeQuote()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeQuote()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 222 with data is handled. On API 33 and up the type-safe
        // getParcelableExtra overload is used, and older versions use the deprecated one.
        if (resultCode == 222 && data != null) {
            val bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("bean", ExchangeBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra<ExchangeBean>("bean")
            }
            if (bean != null) {
                // A null code becomes empty, which makes subscribeQuote and actionMarket return early.
                contractCode = bean.contractCode ?: ""
                conditionPopWindow.binding.tvContractName.text = bean.contractShortCode
                val cachedQuote = MarketDataCache.getQuote(contractCode)
                cachedQuote?.data?.let {
                    lastPrice = it.lp
                    // With a cached quote, both the entry price and the last price start at the
                    // cached last price. Without one they keep their old text until a market event
                    // arrives.
                    conditionPopWindow.binding.tvPrice.text = ToastUtils.formatPrice(it.lp, it.py)
                    conditionPopWindow.binding.tvLastPrice.text = ToastUtils.formatPrice(it.lp, it.py)
                }
            }
        }
    }

    /**
     * These accessors expose private state and actions to code outside the class, which can read
     * and change selection, order id and last price, and can start a fetch or a cancel.
     */
    companion object {
        fun adapterOf(activity: ConditionTriggeredOrderActivity): ConditionOrderAdapter = activity.adapter
        fun keyboardPopWindowOf(activity: ConditionTriggeredOrderActivity): KeyboardEditPopWindow = activity.keyboardPopWindow
        fun defaultPopWindowOf(activity: ConditionTriggeredOrderActivity): DefaultPopWindow = activity.defaultPopWindow
        fun getConditionPopWindowOf(activity: ConditionTriggeredOrderActivity): ConditionPopWindow = activity.conditionPopWindow
        fun getTabPopWindowOf(activity: ConditionTriggeredOrderActivity): TabPopWindow = activity.tabPopWindow
        fun getSelectedTabOf(activity: ConditionTriggeredOrderActivity): Int = activity.selectedTab
        fun setSelectedTabOf(activity: ConditionTriggeredOrderActivity, tab: Int) { activity.selectedTab = tab }
        fun getOrderIdOf(activity: ConditionTriggeredOrderActivity): String = activity.orderId
        fun setOrderIdOf(activity: ConditionTriggeredOrderActivity, orderId: String) { activity.orderId = orderId }
        fun getPopIndexOf(activity: ConditionTriggeredOrderActivity): Int = activity.selectedIndex
        fun setLastPrice(activity: ConditionTriggeredOrderActivity, price: Double) { activity.lastPrice = price }
        fun requestOrdersFrom(activity: ConditionTriggeredOrderActivity, id: String) = activity.requestOrders(id)
        fun cancelOrderFor(activity: ConditionTriggeredOrderActivity, id: String) = activity.cancelOrder(id)
    }
}
