package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawEntrustDataCheckFilter : (OrderEntity) -> Boolean {

    override fun invoke(it: OrderEntity): Boolean {
        // Same tag as DrawEntrustDataFilter, so both select identical orders.
        return it.tag == "3003"
    }

}
