/*
 * Lists one exchange's products with each product's lots read from ProductIndexStore, and
 * highlights the lots cell of the row at the selected position.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.bean.ExchangeBean

/** Products of one exchange with their default lots; the row being edited is highlighted. */
class ExchangeAdapter(data: MutableList<ExchangeBean>? = null) :
    BaseQuickAdapter<ExchangeBean, BaseViewHolder>(R.layout.item_exchange, data) {

    /**
     * -1 means no row is highlighted.
     */
    private var selected = -1

    /**
     * Only records the position; the caller must notify the adapter before highlights change on
     * screen.
     */
    fun select(position: Int) {
        selected = position
    }

    override fun convert(holder: BaseViewHolder, item: ExchangeBean) {
        holder.setText(R.id.tv_product_name, item.productName)
        holder.setBackgroundResource(R.id.tv_lots, if (holder.layoutPosition == selected) R.color.item_highlight else 0)
        // The full bind hands the lots to the payload path, so full and partial redraws show the
        // same store value.
        convert(holder, item, emptyList())
    }

    /** A payload (R.id.tv_lots) redraws only the lots. */
    override fun convert(holder: BaseViewHolder, item: ExchangeBean, payloads: List<Any>) {
        // A null productCode is looked up as an empty key and so gets the store's default lots.
        holder.setText(R.id.tv_lots, ProductIndexStore.getProductIndex(item.productCode ?: "").lots.toString())
    }
}
