/*
 * Shows two linked lists: exchanges from ExchangeStore in lotsAdapter, and the products of the
 * chosen exchange in exchangeAdapter. Tapping an exchange highlights it and reloads the product
 * list, keeping one row per product name. Tapping a product's lots view marks that row, copies its
 * stored lots from ProductIndexStore into the shared lotsText buffer, and opens the keyboard
 * popup. PopWindowListener then edits lotsText and writes each change back to the store. When the
 * screen stops, the store's cache is flushed on a new thread.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeAdapter
import com.peltalix.www.adapter.LotsAdapter
import com.peltalix.www.app.ExchangeStore
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.OrderLotsSettingBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow

class OrderLotsSettingActivity(private val layoutRes: Int = R.layout.activity_order_lots_setting) : BaseActivity<OrderLotsSettingBinding>() {

    override fun getLayoutRes(): Int = layoutRes


    /**
     * Exchange shown first; only initData reads it, and nothing here changes it from 0.
     */
    private var selectedIndex = 0
    /**
     * Shared edit buffer for the lots of the row being edited; PopWindowListener reads and
     * rewrites it on every key.
     */
    val lotsText = StringBuilder("")

    override fun onStop() {
        super.onStop()
        // The flush runs on a separate thread, so onStop returns without waiting for it.
        Thread {
            flushProductCache()
        }.start()
    }

    override fun initData() {
        lotsAdapter.setList(ExchangeStore.getExchangeList())
        lotsAdapter.setSelectPosition(selectedIndex)
        // Looks up the product entries of the exchange at selectedIndex by its exchangeId.
        val products =
            ExchangeStore.getExchangeProductMap()?.get(ExchangeStore.getExchangeList()?.get(selectedIndex)?.exchangeId)
        // Round-trips the map value through a Gson tree so that whatever shape it has is read as
        // List<ExchangeBean>.
        val list: List<ExchangeBean> = Gson().fromJson(
            Gson().toJsonTree(products),
            ExchangeListType().type
        )
        exchangeAdapter.setList(
            list.distinctBy {
                it.productName
            }.toMutableList()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.lotsList.layoutManager = LinearLayoutManager(this)
        bindingView.exchangeList.layoutManager = LinearLayoutManager(this)
        bindingView.lotsList.adapter = lotsAdapter
        bindingView.exchangeList.adapter = exchangeAdapter
    }

    override fun network(status: Int) {}

    private fun flushProductCache() {
        ProductIndexStore.store.flushCache()
    }

    private val lotsAdapter by lazy {
        LotsAdapter(null).apply {
            setOnItemClickListener { outAdapter, view, position ->
                onLotsItemClick(this, outAdapter, view, position)
            }
        }
    }

    /**
     * The passed adapter and the lotsAdapter field are the same object, since the listener passes
     * `this` from apply. A full redraw clears the old highlight and draws the new one. The product
     * list is then rebuilt as in initData, but selectedIndex is left unchanged.
     */
    private fun onLotsItemClick(lotsAdapter: LotsAdapter, outAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val exchange = this@OrderLotsSettingActivity.lotsAdapter.getItem(position)
        lotsAdapter.setSelectPosition(position)
        this@OrderLotsSettingActivity.lotsAdapter.setSelectPosition(lotsAdapter.getSelectPosition())
        this@OrderLotsSettingActivity.lotsAdapter.notifyDataSetChanged()
        val list: List<ExchangeBean> = Gson().fromJson(
            Gson().toJsonTree(ExchangeStore.getExchangeProductMap()?.get(exchange.exchangeId)),
            LotsListType().type
        )
        exchangeAdapter.setList(
            list.distinctBy {
                it.productName
            }.toMutableList()
        )
    }

    // Row being edited through the keyboard; -1 when none
    internal var selectedPosition = -1
    /**
     * Internal so that PopWindowListener can read rows and refresh them; only taps on tv_lots
     * start an edit.
     */
    internal val exchangeAdapter by lazy {
        ExchangeAdapter(null).apply {
            addChildClickViewIds(R.id.tv_lots)
            setOnItemChildClickListener { _, _, position ->
                onExchangeItemClick(this, position)
            }
        }
    }

    private fun onExchangeItemClick(
        exchangeAdapter: ExchangeAdapter,
        position: Int
    ) {
        selectedPosition = position
        exchangeAdapter.select(selectedPosition)
        exchangeAdapter.notifyDataSetChanged()
        val exchange = exchangeAdapter.getItem(selectedPosition)
        // A null productCode is looked up under the empty key.
        val product = ProductIndexStore.store.getProductIndex(exchange.productCode ?: "")
        // The buffer is reset to this product's stored lots before the popup opens, so that keys
        // edit this row's value.
        lotsText.setLength(0)
        lotsText.append(product.lots)
        popWindow.showPopupWindow()
    }

    private val popWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            // A single listener bound to this activity handles every key press of the popup.
            setOnKeyboardListener(PopWindowListener(this@OrderLotsSettingActivity))
        }
    }


}
