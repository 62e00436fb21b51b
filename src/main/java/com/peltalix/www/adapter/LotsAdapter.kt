/*
 * Lists exchanges by id and marks the row at selectPosition with accent text and a highlight
 * background, while every other row gets plain text and no background.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.ExchangeBean

/** The exchanges; the chosen one is highlighted. */
class LotsAdapter(data: MutableList<ExchangeBean>? = null) :
    BaseQuickAdapter<ExchangeBean, BaseViewHolder>(R.layout.item_lots, data) {

    /**
     * Starts at 0, so the first exchange is chosen until setSelectPosition is called; setting it
     * does not redraw rows by itself.
     */
    private var selectPosition = 0

    fun setSelectPosition(position: Int) {
        selectPosition = position
    }

    fun getSelectPosition(): Int = selectPosition

    override fun convert(holder: BaseViewHolder, item: ExchangeBean) {
        val chosen = holder.layoutPosition == selectPosition
        holder.setText(R.id.tv_exchange, item.exchangeId)
        holder.setTextColorRes(R.id.tv_exchange, if (chosen) R.color.pop_accent else R.color.pop_text)
        holder.setBackgroundResource(R.id.tv_exchange, if (chosen) R.color.item_highlight else 0)
    }
}
