/*
 * Turns keyboard-popup keys into edits of the lots of the row at activity.selectedPosition. Each
 * active handler fetches that row's product index, updates activity.lotsText, stores the parsed
 * value as product.lots, and refreshes the row with R.id.tv_lots as the payload. onMinus, onPlus,
 * onInput, onDelete and dismiss change state; the other handlers are empty. selectedPosition must
 * have been set by a row tap before any key arrives, and dismiss resets it to -1.
 */
package fair.mlj0l3io.dt761bxnz8

import com.peltalix.www.R
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.popwindow.KeyboardEditPopWindow

class PopWindowListener(private val activity: OrderLotsSettingActivity) :
    KeyboardEditPopWindow.OnKeyboardListener {

    override fun onMinus() {
        val exchange = activity.exchangeAdapter.getItem(activity.selectedPosition)
        val product = ProductIndexStore.store.getProductIndex(exchange.productCode ?: "")
        // An empty buffer is first refilled from the stored lots, so that stepping starts from the
        // saved value.
        if (activity.lotsText.length == 0) {
            activity.lotsText.append(product.lots)
        }
        if (activity.lotsText.length > 0) {
            // For example, "5" becomes 4, while "1" or "0" becomes 1.
            val lots = activity.lotsText.toString().toInt()
            // Lots never go below 1
            val decreased = if (lots > 1) lots - 1 else 1
            activity.lotsText.setLength(0)
            activity.lotsText.append(decreased)
        } else {
            activity.lotsText.append("0")
        }
        product.lots = activity.lotsText.toString().toInt()
        ProductIndexStore.store.putProductIndex(exchange.productCode ?: "", product)
        // Only this row is refreshed, with the lots view id as the payload.
        activity.exchangeAdapter.notifyItemChanged(activity.selectedPosition, R.id.tv_lots)
    }

    /**
     * The price, dot, clear, hide and confirm keys have no effect on lots.
     */
    override fun onSwitchPrice() {

    }

    override fun onHide() {
    }

    override fun onConfirm() {
    }

    override fun onInput(str: String) {
        // At most 7 digits; a lone leading zero is replaced by the next digit
        if (activity.lotsText.length < 7) {
            // For example, buffer "0" plus "5" gives "5", and "12" plus "3" gives "123". Once the
            // buffer holds 7 characters, input is ignored.
            if (activity.lotsText.length == 1) {
                if (activity.lotsText.toString().toInt() == 0) {
                    activity.lotsText.setLength(0)
                }
            }
            activity.lotsText.append(str)
            val exchange = activity.exchangeAdapter.getItem(activity.selectedPosition)
            val product = ProductIndexStore.store.getProductIndex(exchange.productCode ?: "")
            // Seven digits at most is 9999999, which fits in an Int.
            product.lots = activity.lotsText.toString().toInt()
            ProductIndexStore.store.putProductIndex(exchange.productCode ?: "", product)
            activity.exchangeAdapter.notifyItemChanged(activity.selectedPosition, R.id.tv_lots)
        }
    }

    override fun onQueuePrice() {
    }

    override fun onClear() {
    }

    override fun onDot() {

    }

    override fun onDelete() {
        val exchange = activity.exchangeAdapter.getItem(activity.selectedPosition)
        val product = ProductIndexStore.store.getProductIndex(exchange.productCode ?: "")
        // With an empty buffer, lots is stored as 1 without a row refresh, and the buffer stays
        // empty.
        if (activity.lotsText.length == 0) {
            product.lots = 1
            ProductIndexStore.store.putProductIndex(exchange.productCode ?: "", product)
        } else {
            // Drops the last digit: "12" becomes 1, and "5" becomes empty, so lots is 0. The
            // buffer is then rewritten from the number, so "5" leaves "0" behind.
            activity.lotsText.deleteCharAt(activity.lotsText.length - 1)
            if (activity.lotsText.length > 0) {
                product.lots = activity.lotsText.toString().toInt()
            } else {
                product.lots = 0
            }
            activity.lotsText.setLength(0)
            activity.lotsText.append(product.lots)
            ProductIndexStore.store.putProductIndex(exchange.productCode ?: "", product)
            activity.exchangeAdapter.notifyItemChanged(activity.selectedPosition, R.id.tv_lots)
        }
    }

    override fun onOverPrice() {

    }

    override fun onLastPrice() {
    }

    override fun dismiss() {
        // -1 marks that no row is being edited; the edited row is redrawn without its highlight.
        activity.exchangeAdapter.select(-1)
        // The old position is used here, so this refresh must come before the reset on the next
        // line.
        activity.exchangeAdapter.notifyItemChanged(activity.selectedPosition)
        activity.selectedPosition = -1
    }

    override fun onLimitPrice() {
    }

    override fun onPlus() {
        val exchange = activity.exchangeAdapter.getItem(activity.selectedPosition)
        val product = ProductIndexStore.store.getProductIndex(exchange.productCode ?: "")
        if (activity.lotsText.length == 0) {
            activity.lotsText.append(product.lots)
        }
        if (activity.lotsText.length > 0) {
            // For example, "9" becomes 10. Unlike onInput, there is no 7-character limit here.
            val increased = activity.lotsText.toString().toInt() + 1
            activity.lotsText.setLength(0)
            activity.lotsText.append(increased)
        } else {
            activity.lotsText.append("1")
        }
        product.lots = activity.lotsText.toString().toInt()
        ProductIndexStore.store.putProductIndex(exchange.productCode ?: "", product)
        activity.exchangeAdapter.notifyItemChanged(activity.selectedPosition, R.id.tv_lots)
    }

    override fun onOpponentPrice() {
    }

    override fun onMarketPrice() {

    }

}
