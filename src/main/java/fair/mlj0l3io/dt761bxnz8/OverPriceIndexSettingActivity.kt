/*
 * Lets the user set an over-price value for each product by typing on a custom keypad popup. The
 * left list shows exchanges from ExchangeStore, and tapping one loads that exchange's products
 * into the right list with duplicate names removed. Tapping a row's over-price cell records
 * editingPosition, fills changeText with the stored value and opens the keypad. The keypad
 * callbacks edit changeText, write the parsed number back to ProductIndexStore on every keystroke
 * and redraw that cell. Dismissing the keypad clears the edit state, and each onStop calls
 * ProductIndexStore.flushCache on a background thread.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.R
import com.peltalix.www.adapter.LotsAdapter
import com.peltalix.www.adapter.ProductIndexAdapter
import com.peltalix.www.app.ExchangeStore
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ActivityOverPriceIndexSettingBinding
import com.peltalix.www.popwindow.KeyboardEditPopWindow

class OverPriceIndexSettingActivity(private val layoutRes: Int = R.layout.activity_over_price_index_setting) :
    BaseActivity<ActivityOverPriceIndexSettingBinding>(){

    /**
     * Index of the exchange shown first; initData uses it both to select the exchange row and to
     * choose which exchange's products to load.
     */
    private var exchangeIndex = 0

    /**
     * Digit buffer for the value being typed; every keystroke parses it to get the number it
     * saves, so it must be refilled whenever a different row is opened.
     */
    val changeText = StringBuilder("")

    /**
     * Created on the first tap of an over-price cell; every callback reads editingPosition, so the
     * callbacks only make sense while a row is open.
     */
    private val popWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            setOnKeyboardListener(object : KeyboardEditPopWindow.OnKeyboardListener {
                override fun onInput(inputNumber: String) {
                    // at most 7 digits
                    if (changeText.length < 7) {
                        // a lone "0" is replaced by the typed digit
                        if (changeText.length == 1 && changeText.toString()
                                .toInt() == 0
                        ) {
                            changeText.setLength(0)
                        }
                        // Digits are appended to the stored value loaded when the row was tapped,
                        // so with a stored 5, typing 3 gives 53; seven digits reach at most
                        // 9999999, which fits in an Int.
                        changeText.append(inputNumber)
                        val bean = productAdapter.getItem(editingPosition)
                        val indexBean = ProductIndexStore.getProductIndex(bean.productCode ?: "")
                        // Each keystroke is saved immediately, not on confirm.
                        indexBean.overPrice = changeText.toString().toInt()
                        ProductIndexStore.putProductIndex(bean.productCode ?: "", indexBean)
                        // Passes the cell's view id as the payload so the adapter can refresh just
                        // that cell.
                        productAdapter.notifyItemChanged(editingPosition, R.id.tv_over_price)
                    }
                }

                override fun onDelete() {
                    val bean = productAdapter.getItem(editingPosition)
                    val indexBean = ProductIndexStore.getProductIndex(bean.productCode ?: "")
                    if (changeText.isEmpty()) {
                        indexBean.overPrice = 2
                        ProductIndexStore.putProductIndex(
                            bean.productCode ?: "",
                            indexBean
                        )
                    } else {
                        // Backspace drops the last digit, so "53" becomes "5"; removing the final
                        // digit stores 0.
                        changeText.deleteCharAt(changeText.length - 1)
                        if (changeText.isNotEmpty()) {
                            indexBean.overPrice = changeText.toString().toInt()
                        } else {
                            indexBean.overPrice = 0
                        }

                        ProductIndexStore.putProductIndex(
                            bean.productCode ?: "",
                            indexBean
                        )
                        productAdapter.notifyItemChanged(editingPosition, R.id.tv_over_price)
                    }
                }


                override fun onPlus() {
                    val bean = productAdapter.getItem(editingPosition)
                    val indexBean = ProductIndexStore.getProductIndex(bean.productCode ?: "")
                    if (changeText.isEmpty()) {
                        // If deletes emptied the buffer, the stored value is reloaded first; after
                        // deleting down to empty that value is 0, so plus then gives 1.
                        changeText.append(indexBean.overPrice)
                    }
                    if (changeText.isNotEmpty()) {
                        // For example "9" becomes "10"; the buffer is rewritten so digits typed
                        // afterwards extend the new value.
                        val result = changeText.toString().toInt() + 1
                        changeText.setLength(0)
                        changeText.append(result)
                    } else {
                        changeText.append("1")
                    }
                    indexBean.overPrice = changeText.toString().toInt()
                    ProductIndexStore.putProductIndex(
                        bean.productCode ?: "",
                        indexBean
                    )
                    productAdapter.notifyItemChanged(editingPosition, R.id.tv_over_price)
                }

                override fun onOpponentPrice() {

                }

                override fun onConfirm() {

                }

                override fun onMinus() {
                    val bean = productAdapter.getItem(editingPosition)
                    val indexBean = ProductIndexStore.getProductIndex(bean.productCode ?: "")
                    if (changeText.isEmpty()) {
                        changeText.append(indexBean.overPrice)
                    }
                    if (changeText.isNotEmpty()) {
                        // With "0" the value stays 0; with "12" it becomes 11.
                        val temp = changeText.toString().toInt()
                        // never goes below zero
                        val result = if (temp == 0) {
                            0
                        } else (temp - 1)
                        changeText.setLength(0)
                        changeText.append(result)
                    } else {
                        changeText.append("0")
                    }

                    indexBean.overPrice = changeText.toString().toInt()
                    ProductIndexStore.putProductIndex(
                        bean.productCode ?: "",
                        indexBean
                    )
                    productAdapter.notifyItemChanged(editingPosition, R.id.tv_over_price)
                }

                override fun onSwitchPrice() {
                }

                override fun onHide() {

                }

                override fun onDot() {

                }

                override fun onQueuePrice() {

                }

                override fun onOverPrice() {

                }

                override fun onLimitPrice() {

                }

                override fun onClear() {

                }

                override fun onLastPrice() {

                }

                override fun dismiss() {
                    // -1 means no row is being edited; the edited row is redrawn without its
                    // highlight. The keypad callbacks depend on a row tap having set the position.
                    productAdapter.setEditPosition(-1)
                    // Runs before editingPosition is reset so that the old row, not position -1,
                    // is redrawn.
                    productAdapter.notifyItemChanged(editingPosition)
                    editingPosition = -1
                }

                override fun onMarketPrice() {

                }


            })
        }
    }
    /**
     * Row being edited, or -1 while the keypad is closed; only the over-price cell click listener
     * sets it to a real row.
     */
    private var editingPosition = -1

    /**
     * Exchange list; tapping an exchange marks it selected and replaces the product list with that
     * exchange's products.
     */
    private val lotsAdapter: LotsAdapter by lazy {
        LotsAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val bean = lotsAdapter.getItem(position)
                setSelectPosition(position)
                lotsAdapter.setSelectPosition(getSelectPosition())
                lotsAdapter.notifyDataSetChanged()

                // Passing the value through a Gson JSON tree turns whatever the map holds for this
                // exchange into a List<ExchangeBean>.
                val products: List<ExchangeBean> = Gson().fromJson(
                    Gson().toJsonTree(ExchangeStore.getExchangeProductMap()?.get(bean.exchangeId)),
                    object :
                        TypeToken<List<ExchangeBean>>() {}.type
                )
                // keep one entry per product name
                val seenNames = HashSet<String?>()
                val filterList: ArrayList<ExchangeBean> = ArrayList()
                for (product in products) {
                    // HashSet.add returns false for a name already seen, so the first product with
                    // each name is kept in its original order, and all products with a null name
                    // count as one.
                    if (seenNames.add(
                            product.productName
                        )
                    ) filterList.add(product)
                }
                productAdapter.setList(filterList.toMutableList())
            }
        }
    }

    private val productAdapter: ProductIndexAdapter by lazy {
        ProductIndexAdapter(null).apply {
            // Only taps on the over-price view open the keypad; taps elsewhere on a row do nothing
            // here.
            addChildClickViewIds(R.id.tv_over_price)
            setOnItemChildClickListener { adapter, view, position ->
                editingPosition = position
                productAdapter.setEditPosition(editingPosition)
                // Full refresh so the row highlighted before, if any, also loses its highlight.
                productAdapter.notifyDataSetChanged()
                val bean = productAdapter.getItem(editingPosition)
                val indexBean = ProductIndexStore.getProductIndex(bean.productCode ?: "")
                // Clears the buffer and refills it from storage, so editing starts from the tapped
                // row's saved value and not from another row's leftover digits.
                changeText.setLength(0)
                changeText.append(indexBean.overPrice)
                popWindow.showPopupWindow()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }


    override fun network(status: Int) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.rvExchange.layoutManager = LinearLayoutManager(this)
        bindingView.rvProduct.layoutManager = LinearLayoutManager(this)
        bindingView.rvExchange.adapter = lotsAdapter
        bindingView.rvProduct.adapter = productAdapter
    }

    override fun initData() {
        lotsAdapter.setList(ExchangeStore.getExchangeList())
        lotsAdapter.setSelectPosition(exchangeIndex)
        // Same conversion and name de-duplication as the exchange click handler, applied to the
        // exchange at exchangeIndex.
        val products: List<ExchangeBean> = Gson().fromJson(
            Gson().toJsonTree(
                ExchangeStore.getExchangeProductMap()?.get(ExchangeStore.getExchangeList()?.get(
                    exchangeIndex
                )?.exchangeId)
            ),
            object :
                TypeToken<List<ExchangeBean>>() {}.type
        )
        // keep one entry per product name
        val seenNames = HashSet<String?>()
        val filterList: ArrayList<ExchangeBean> = ArrayList()
        for (product in products) {
            if (seenNames.add(
                    product.productName
                )
            ) filterList.add(product)
        }
        productAdapter.setList(filterList.toMutableList())
    }


    override fun onStop() {
        super.onStop()
        // flushCache() runs on its own thread so the main thread isn't held while the screen stops.
        // It runs on every stop, whether or not anything was edited.
        Thread {
            ProductIndexStore.flushCache()
        }.start()
    }


}
