/*
 * Binds condition orders into rows: the contract name (falling back to its code), a buy or sell
 * label with matching colour, the trigger comparison and price, the order price or a market label,
 * the lots and the state text.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.Trade3003Bean

/** Condition orders: contract, side, trigger, order price, lots and state. */
class ConditionOrderAdapter(data: MutableList<Trade3003Bean>? = null) :
    BaseQuickAdapter<Trade3003Bean, BaseViewHolder>(R.layout.item_condition_order, data) {

    override fun convert(holder: BaseViewHolder, item: Trade3003Bean) {
        // Only "S" counts as sell, so a null or any other direction renders as buy.
        val sell = item.direction == "S"
        holder.setText(R.id.tv_contract_name, item.contractName ?: item.contractCode)
        holder.setText(R.id.tv_direction, if (sell) R.string.sell else R.string.buy)
        holder.setTextColorRes(R.id.tv_direction, if (sell) R.color.color_sell else R.color.color_buy)
        // triggerCondition 1 gives ">= " and every other value gives "<= "; a null triggerPrice
        // leaves only the operator, e.g. "<= ".
        holder.setText(R.id.tv_condition, (if (item.triggerCondition == 1) ">= " else "<= ") + (item.triggerPrice ?: ""))
        // Only orderType "L" shows the numeric price; null or any other type shows the
        // market-price string.
        holder.setText(R.id.tv_order_price, if (item.orderType == "L") item.orderPrice.toString() else context.getString(R.string.market_price))
        holder.setText(R.id.tv_volume, context.getString(R.string.item_order_volume, item.volume))
        // Any state other than 0 or 1 shows as cancelled.
        holder.setText(R.id.tv_state, when (item.state) {
            0 -> R.string.item_state_pending
            1 -> R.string.item_state_triggered
            else -> R.string.item_state_cancelled
        })
    }
}
