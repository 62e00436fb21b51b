/*
 * Lists one exchange's products with each product's over-price ticks read from ProductIndexStore,
 * and highlights the ticks cell of the row being edited.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.app.ProductIndexStore
import com.peltalix.www.bean.ExchangeBean

/** Products of one exchange with their over-price ticks; the row being edited is highlighted. */
class ProductIndexAdapter(data: MutableList<ExchangeBean>? = null) :
    BaseQuickAdapter<ExchangeBean, BaseViewHolder>(R.layout.item_product_index, data) {

    private var editPosition = -1

    /**
     * -1 highlights no row; the caller must notify the adapter for the change to show.
     */
    fun setEditPosition(position: Int) {
        editPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: ExchangeBean) {
        holder.setText(R.id.tv_product_name, item.productName)
        holder.setBackgroundResource(R.id.tv_over_price, if (holder.layoutPosition == editPosition) R.color.item_highlight else 0)
        // The full bind hands the ticks to the payload path, so full and partial redraws show the
        // same store value.
        convert(holder, item, emptyList())
    }

    /** A payload (R.id.tv_over_price) redraws only the ticks. */
    override fun convert(holder: BaseViewHolder, item: ExchangeBean, payloads: List<Any>) {
        // A null productCode is looked up as an empty key and so gets the default of 2 ticks.
        holder.setText(R.id.tv_over_price, ProductIndexStore.getProductIndex(item.productCode ?: "").overPrice.toString())
    }
}
