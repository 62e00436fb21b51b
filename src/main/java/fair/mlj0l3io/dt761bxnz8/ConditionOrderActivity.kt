/*
 * Shows the account's pending condition orders, which are those in OrderCache with state 0, and
 * runs the popups that create, submit and delete them. A long press stores the chosen order and
 * opens tabWindow, whose delete item leads to a confirm dialog and then to deleteOrder. The
 * new-order button clears the input buffers and opens conditionWindow. That form routes each field
 * through the shared keyboardWindow and sends its confirm to submitWindow. A contract picked in
 * ContractSearchActivity comes back through onActivityResult, and the following onResume
 * subscribes to its quotes over WebSocketManager, while onPause unsubscribes. EventBus events
 * refill the list and feed MarketDataCache, and a throttled task redraws the shown prices from
 * that cache.
 */
package fair.mlj0l3io.dt761bxnz8

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.AppSettings
import com.peltalix.www.app.MarketDataCache
import com.peltalix.www.app.OrderCache
import com.peltalix.www.adapter.ConditionOrderAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.databinding.ConditionOrderBinding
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//条件单页面
class ConditionOrderActivity(@LayoutRes private val layoutRes: Int = R.layout.q) :
    BaseActivity<ConditionOrderBinding>(),
    View.OnClickListener {

    /**
     * Returns the layout passed to the constructor. Because every constructor parameter has a
     * default, Kotlin also emits the no-argument constructor that Android needs to create the
     * activity.
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * Message 2 is the delayed retry that subscribeQuote posts. Each retry calls subscribeQuote
     * again, and it reposts after another 5000 ms while the socket is still down. Attempts
     * therefore repeat until the socket connects or unsubscribeQuote removes the pending message.
     */
    private var handler: WeakHandler? = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper()) { msg ->
        if (msg.what == 2) subscribeQuote()
        false
    }


    //*******************************************************************************************************************列表操作相关*******************************************************************************************************
    //当前选中
    var selectedOrder: Trade3003Bean? = null
    private var selectedPosition: Int = -1

    /**
     * These public accessors hand the private lazy popups and the adapter to code outside the
     * class. The first call to any of them builds that popup together with its listeners.
     */
    fun getTabWindowOf(): TabPopWindow = tabWindow
    fun getDefaultWindowOf(): DefaultPopWindow = submitWindow
    fun getAdapterOf(): ConditionOrderAdapter = adapter
    fun getConditionWindowOf(): ConditionPopWindow = conditionWindow
    fun getKeyboardWindowOf(): KeyboardEditPopWindow = keyboardWindow

    /**
     * Built on first use. The delete item opens defaultWindow, and order selection goes to an
     * OrderTabListener that receives both this activity and the window.
     */
    private val tabWindow by lazy {
        TabPopWindow(this@ConditionOrderActivity).apply {
            setClickListener(object : TabPopWindow.OnTabClickListener { //Tab窗口点击监听
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.f -> { //删除一条
                            defaultWindow.showPopupWindow()
                        }

                    }
                }

            })
            setOnOrderSelectListener(OrderTabListener(this@ConditionOrderActivity, this))
        }
    }

    private val defaultWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(this@ConditionOrderActivity).apply {
            setTitleAndContent(getString(R.string.B), ToastUtils.getString(getContext(), R.string.u0))
            setClickListener(object : DefaultPopWindow.OnPopClickListener {
                override fun onClick(view: View) {}
                override fun close() {}

                // Deletes the order picked by the last long press. With no selection or a null
                // orderId nothing is sent, but the dialog still closes.
                override fun confirm(view: View) {
                    val odNo = selectedOrder?.orderId
                    if (odNo != null) {
                        deleteOrder(odNo)
                    }
                    defaultWindow.dismiss()
                }
            })
        }
    }

    //列表适配器
    private val adapter: ConditionOrderAdapter by lazy {
        // Starts with no items; initData and each Trade3003WsEvent fill it through setList.
        ConditionOrderAdapter(null).apply {
            // Records the item and its position before opening tabWindow, so the later delete
            // confirm acts on that order. Returning true consumes the long press.
            setOnItemLongClickListener {
                    _, _, position ->
                selectedOrder = this@ConditionOrderActivity.adapter.getItem(position)
                selectedPosition = position
                tabWindow.showPopupWindow()
                true
            }
        }

    }

    //*******************************************************************************************************************条件弹窗相关*******************************************************************************************************
    private val conditionWindow by lazy {
        // Confirming the form only opens submitWindow for a second check; nothing is sent from
        // here.
        ConditionPopWindow(this@ConditionOrderActivity).apply {
            setOnConfirm { submitWindow.showPopupWindow() }
            setClickListener(object :
                ConditionPopWindow.OnViewClickListener {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.e9 -> {//切换合约品种
                            //跳去搜索品种
                            val extras = Bundle().apply {
                                putBoolean("isSelect", true)
                            }
                            // Uses request code 333. onActivityResult compares 333 with
                            // resultCode, so the search screen must finish with result code 333
                            // for the pick to apply.
                            baseStartActivityForResult(
                                ContractSearchActivity::class.java,
                                extras,
                                333
                            )
                        }

                        R.id.l9 -> {
                            //成交类型
                            when (getBinding().tvTradeMode.text.toString()) {
                                "1" -> { //限价单
                                    getBinding().tvTradeMode.text = "4"
                                    getBinding().tvTradeModeLabel.text = getString(R.string.MO)
                                }
                                "4" -> { //市价单
                                    getBinding().tvTradeMode.text = "1"
                                    getBinding().tvTradeModeLabel.text = getString(R.string.P)
                                }
                            }
                            // tvTradeMode must hold integer text; toInt throws on anything else. The toggle
                            // above changes only "1" and "4", and any other value is left as is.
                            tradeMode = getBinding().tvTradeMode.text.toString().toInt()

                        }

                        R.id.K1 -> { //买入
                            //点击键盘后判断输入的数量
                            when (tradeMode) {
                                // Mode 1 edits the price into tvOrderPrice; every other mode edits the
                                // quantity into tvVolume.
                                1 -> { //限价
                                    editingField = 2
                                    // Each field installs its own value listener on the shared
                                    // keyboard before opening it, so only the field opened last
                                    // receives values. editingField records which field that is, 2
                                    // here.
                                    keyboardWindow.setOnValueListener(object: KeyboardEditPopWindow.OnValueListener {
                                        override fun onValue(value: String) {
                                            // The keyboard reports its whole text, so the buffer
                                            // is cleared and refilled rather than appended to.
                                            priceBuffer.setLength(0)
                                            priceBuffer.append(value)
                                            getBinding().tvOrderPrice.setText(priceBuffer.toString())
                                        }
                                    })
                                    // The keyboard opens seeded with the buffer's current text, so
                                    // reopening a field continues the earlier input.
                                    keyboardWindow.setKeyBoardValue(
                                        priceBuffer.toString()).showPopupWindow()

                                }
                                else -> {//市价
                                    editingField = 0
                                    keyboardWindow.setOnValueListener(object:
                                        KeyboardEditPopWindow.OnValueListener {
                                        override fun onValue(value: String) {
                                            quantityBuffer.setLength(0)
                                            quantityBuffer.append(value)
                                            getBinding().tvVolume.text = quantityBuffer.toString()
                                        }
                                    })
                                    keyboardWindow.setKeyBoardValue(
                                        quantityBuffer.toString()).showPopupWindow()
                                }
                            }
                        }
                        R.id.w9 -> { //触发价格
                            editingField = 1
                            keyboardWindow.setOnValueListener(object:
                                KeyboardEditPopWindow.OnValueListener {
                                override fun onValue(value: String) {
                                    triggerBuffer.setLength(0)
                                    triggerBuffer.append(value)
                                    getBinding().tvTriggerPrice.setText(triggerBuffer)
                                }
                            })
                            keyboardWindow.setKeyBoardValue(
                                triggerBuffer.toString()).showPopupWindow()
                        }
                        R.id.Z3 -> { //止损价格
                            editingField = 4
                            keyboardWindow.setOnValueListener(object
                                : KeyboardEditPopWindow.OnValueListener {
                                override fun onValue(value: String) {
                                    lossBuffer.setLength(0)
                                    lossBuffer.append(value)
                                    getBinding().tvLossPrice.setText(lossBuffer)
                                }
                            })
                            keyboardWindow.setKeyBoardValue(
                                lossBuffer.toString()).showPopupWindow()
                        }
                        R.id.K5 -> { //限价价格
                            editingField = 3
                            keyboardWindow.setOnValueListener(object
                                : KeyboardEditPopWindow.OnValueListener {
                                override fun onValue(value: String) {
                                    profitBuffer.setLength(0)
                                    profitBuffer.append(value)
                                    getBinding().tvProfitPrice.setText(profitBuffer)
                                }
                            })
                            keyboardWindow.setKeyBoardValue(
                                profitBuffer.toString()).showPopupWindow()
                        }

                    }
                }
            })
        }
    }
    /**
     * 1 selects limit mode and 4 selects market mode, and tvTradeMode mirrors the value. The
     * keyboard branch treats every value except 1 as a quantity edit. onClick resets it from
     * AccountUtils, and a contract change resets it to 1.
     */
    var tradeMode = 1

    private val submitWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(this@ConditionOrderActivity).apply {
            setTitleAndContent(getString(R.string.A2), getString(R.string.submit_condition_tip))
            // Confirm and cancel go to a ConfirmListener that gets both this window and the
            // activity.
            setOnConfirmCancelListener(ConfirmListener(this, this@ConditionOrderActivity))
        }
    }

    private val keyboardWindow by lazy {
        KeyboardEditPopWindow(this@ConditionOrderActivity).apply {
            // The confirm callback below does nothing. Values reach the fields only through the
            // per-field value listeners, and dismissal is handled by DismissListener.
            setOnDismissListener(DismissListener(this@ConditionOrderActivity))
            setOnConfirmListener(object:
                KeyboardEditPopWindow.OnConfirmListener {
                override fun confirm(value: String) {

                }
            })
        }
    }

    override fun initData() {
        // Lists only orders with state 0. actionTrade3003 applies the same filter, so the two must
        // stay in step.
        adapter.setList(OrderCache.getOrders().filter {
            it.state == 0
        })

    }

    override fun initView(savedInstanceState: Bundle?) {
        getBindingView().tvNewOrder.setOnClickListener(
            this)
        getBindingView().tvTriggerHistory.setOnClickListener(
            this)
        getBindingView().recyclerView.adapter =
            adapter
    }

    override fun network(currentNet: Int) {

    }

    /**
     * Runs after onActivityResult when returning from the contract search, so a newly picked
     * contract is subscribed here. With no contract yet, subscribeQuote returns at once.
     */
    override fun onResume() {
        super.onResume()
        //订阅合约行情
        subscribeQuote()
    }

    /**
     * Holds the last contract whose price was written to tvPrice. refreshQuote and
     * onActivityResult check or set it so that tvPrice is filled once per contract.
     */
    var subscribedCode: String = ""

    /**
     * Leaving the screen, including to pick a contract, drops the subscription and any pending
     * retry.
     */
    override fun onPause() {
        super.onPause()
        // 断开订阅
        unsubscribeQuote()
    }

    /**
     * Holds the code from the last subscribe attempt. unsubscribeQuote sends the matching request
     * for this code and then clears it.
     */
    private var pendingSubscribe: String = ""

    private fun subscribeQuote() {
        // An empty code stops here. A whitespace-only code passes this check but stops at the
        // isBlank check below.
        if (contractCode.isEmpty()) return
        pendingSubscribe = contractCode
        if (pendingSubscribe.isBlank()) return
        val wm = WebSocketManager
        if (wm.getInstance().getConnected().get()) {
            AppLogger.log("----webSocket：已连接")
            if (pendingSubscribe.isNotBlank()) {
                // Message type 7 with the contract code is the subscribe request; unsubscribeQuote
                // sends 8 with the same code.
                wm.getInstance().send("7", pendingSubscribe)
                subscribed = true
            }
        } else {
            // 未连接：记录后延迟多次重试
            AppLogger.log("----webSocket:未连接，延迟订阅")
            // Retries in 5000 ms through handler message 2. No request is queued for sending in
            // the meantime.
            handler?.sendEmptyMessageDelayed(2, 5000)
        }
    }

    private var subscribed = false

    //取消订阅
    private fun unsubscribeQuote() {
        // Removing message 2 first keeps a pending retry from subscribing again after the screen
        // has paused.
        handler?.removeMessages(2)
        // Nothing is sent if no subscribe was attempted since the last unsubscribe.
        if (pendingSubscribe.isNotBlank()) {
            WebSocketManager.getInstance().send("8",pendingSubscribe)
            pendingSubscribe = ""
            subscribed = false
        }

    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            333 -> {
                data?.let {
                    // The typed getParcelableExtra overload exists from Android 13, so older
                    // versions fall back to the untyped call.
                    val exchangeBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        //判断android版本是否不低于13
                        it.getParcelableExtra(
                            "bean",
                            ExchangeBean::class.java)
                    } else {
                        it.getParcelableExtra<ExchangeBean>(
                            "bean")
                    }


                    exchangeBean?.let {
                        // A null contractCode becomes empty. An empty code later stops
                        // subscribeQuote and actionMarket.
                        contractCode = it.contractCode?:""
                        conditionWindow.getBinding().tvContractName.text = it.contractShortCode
                        // If the cache holds no quote for the new contract, only the code and the
                        // name change. The buffers, fields and trade mode keep their old values.
                        MarketDataCache.getQuote(contractCode)?.data?.let {
                            lastPrice = it.lp
                            // Marking the code as seen here stops refreshQuote from overwriting
                            // tvPrice, which this block has already filled.
                            subscribedCode = contractCode
                            lossBuffer.setLength(0)
                            profitBuffer.setLength(0)
                            quantityBuffer.setLength(0)
                            triggerBuffer.setLength(0)
                            priceBuffer.setLength(0)
                            // The order and trigger prices restart at zero formatted with the
                            // contract's py. tvPrice and tvLastPrice show the cached last price lp
                            // instead.
                            conditionWindow.getBinding()
                                .tvOrderPrice.setText(ToastUtils.formatPrice(0.0,it.py))
                            conditionWindow.getBinding()
                                .tvTriggerPrice.setText(ToastUtils.formatPrice(0.0,it.py))
                            conditionWindow.getBinding()
                                .tvPrice.setText(ToastUtils.formatPrice(it.lp,it.py))
                            conditionWindow.getBinding()
                                .tvLastPrice.setText(ToastUtils.formatPrice(it.lp,it.py))
                            conditionWindow.getBinding()
                                .tvTradeMode.setText("1")
                            //市价，限价
                            tradeMode = 1
                            conditionWindow.getBinding()
                                .tvTradeModeLabel.text = getString(R.string.P)

                        }
                    }

                }
            }
        }


    }

    /**
     * Holds the stop-loss text from the keyboard. It and profitBuffer are cleared when a new order
     * starts and when the contract changes.
     */
    val lossBuffer = StringBuilder()

    val profitBuffer = StringBuilder()
    /**
     * onClick sets this to 0 when a trigger order starts; any other value arrives only through
     * setConditionTypeOf.
     */
    private var conditionType: Int = 0 //条件单类型
    fun getConditionTypeOf(): Int = conditionType
    fun setConditionTypeOf(type: Int) { conditionType = type }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(event: Trade3003WsEvent?) {
        adapter.setList(OrderCache.getOrders().filter {
            it.state == 0
        })
    }
    private var pendingOrderId: String = ""
    fun getPendingOrderIdOf(): String = pendingOrderId
    fun setPendingOrderIdOf(id: String) { pendingOrderId = id }
    /**
     * These public wrappers let helpers that hold this activity start the private submit and
     * delete flows.
     */
    fun callSubmitCondition(orderId: String) = submitCondition(orderId)
    fun callDeleteOrder(orderNo: String) = deleteOrder(orderNo)

    /**
     * Shows the progress dialog first. Both outcomes finish on the main thread: errorCode 0 passes
     * the result to OrderRefreshCoroutine, and any other code goes to HideProgressCoroutine.
     * lifecycleScope cancels the work if the activity is destroyed.
     */
    private fun submitCondition(orderId: String) {
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO) {
                submitOrder(this@ConditionOrderActivity, orderId)
            }
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    OrderRefreshCoroutine(result)
                }
            } else {
                withContext(Dispatchers.Main) {
                    HideProgressCoroutine()
                }
            }
        }
    }

    /**
     * A blank order number returns without showing progress or sending anything.
     */
    private fun deleteOrder(orderNo: String) {
        if (orderNo.isNotBlank()) {
            showProgressDialog()
            lifecycleScope.launch(Dispatchers.Default) {
                val result = withContext(Dispatchers.IO) {
                    // The list is not edited here; it is refilled only from OrderCache in initData,
                    // after a submit and on Trade3003WsEvent.
                    cancelOrder(this@ConditionOrderActivity, orderNo)
                }
                // On success the progress dialog and tabWindow both close. On failure tabWindow
                // stays open.
                if (result.errorCode == 0) {
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        tabWindow.dismiss()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        HideProgressCoroutine()
                    }
                }
            }
        }
    }
    /**
     * Holds the selected contract. It stays empty until a pick succeeds, and while it is empty no
     * quotes are cached or subscribed.
     */
    var contractCode: String = ""
    private var prevPrice: Double = 0.0
    /**
     * Records which keyboard field is open: 0 for quantity, 1 for trigger price, 2 for order
     * price, 3 for limit (profit) price and 4 for stop-loss price.
     */
    private var editingField: Int = 0
    fun setPrevPriceOf(price: Double) { prevPrice = price }
    fun getEditingFieldOf(): Int = editingField
    val defaultPriceBuffer = StringBuilder()
    val priceBuffer = StringBuilder()
    val quantityBuffer = StringBuilder()
    val triggerBuffer = StringBuilder()
    /**
     * Holds the last traded price. refreshQuote updates it, and so does a contract change that has
     * a cached quote.
     */
    private var lastPrice: Double = 0.0
    fun setLastPriceOf(price: Double) { lastPrice = price }

    //点击
    override fun onClick(v: View) {
        // Matches the clicks from tvNewOrder and tvTriggerHistory, the two views registered with
        // this listener in initView.
        when (v.id) {
            R.id.d -> { //触发单
                // A new trigger order clears the price, quantity, trigger, stop and limit buffers
                // and takes the account's default trade mode.
                conditionType = 0
                priceBuffer.setLength(0)
                quantityBuffer.setLength(0)
                triggerBuffer.setLength(0)
                lossBuffer.setLength(0)
                profitBuffer.setLength(0)
                conditionWindow.resetInput()
                conditionWindow.setTitle(getString(R.string.A2))
                conditionWindow.getBinding().ivContractArrow.visibility = View.VISIBLE
                conditionWindow.getBinding().tvVolume.isEnabled = true
                tradeMode = AccountUtils.getDefaultTradeMode()

                conditionWindow.showPopupWindow()
            }
            R.id.M8 -> { //触发历史
                baseStartActivity(
                    ConditionTriggeredOrderActivity::class.java, false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionMarket(event: MarketWsEvent?) {
        if (contractCode.isNotEmpty()) {
            event?.let {
                // Caches quotes for every contract with a non-blank code, not only the selected
                // one. A later pick can then read its last price in onActivityResult.
                it.webSocketBean?.data?.cd?.takeIf { cd -> cd.isNotBlank() }?.let { cd ->
                    MarketDataCache.putQuote(cd, it.webSocketBean!!)
                }
                // Screen text is refreshed only while the form is open and the quote belongs to
                // the selected contract.
                if (conditionWindow.isShowing()) {
                    if (it.webSocketBean?.data?.cd == contractCode) {
                        val now = System.currentTimeMillis()
                        // 行情刷新节流：200ms内只刷新一次
                        if (now - lastPostTime > 200) {
                            lastPostTime = now
                            conditionWindow.getBinding().tvLastPrice.post(refreshTask)
                        } else {
                            conditionWindow.getBinding().tvLastPrice.removeCallbacks(
                                refreshTask)
                            conditionWindow.getBinding().tvLastPrice.postDelayed(refreshTask, 200)
                        }
                    }
                }
            }
        }

    }

    /**
     * Records the time of the last immediate post; delayed posts leave it unchanged.
     */
    private var lastPostTime: Long = 0

    /**
     * A single Runnable instance is reused so that removeCallbacks can cancel an earlier scheduled
     * run.
     */
    private val refreshTask by lazy {
        Runnable {
            refreshQuote()
        }
    }

    private fun refreshQuote() {
        // Reads the latest cached quote rather than the event that scheduled the run, so a merged
        // run shows the newest price.
        val quote = MarketDataCache.getQuote(contractCode)
        if (quote != null && quote.data != null) {
            val py = quote.data!!.py
            val last = quote.data!!.lp
            lastPrice = last
            conditionWindow.getBinding().tvLastPrice.text = ToastUtils.formatPrice(last,py)
            // tvPrice is filled only with the first quote after a contract change; tvLastPrice
            // follows every refresh.
            if (subscribedCode != contractCode) {
                subscribedCode = contractCode
                conditionWindow.getBinding().tvPrice.text = ToastUtils.formatPrice(last,py)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // AppSettings.save runs on a new thread, keeping it off the main thread while the activity
        // stops.
        Thread{
            AppSettings.save()
        }.start()

    }

}
