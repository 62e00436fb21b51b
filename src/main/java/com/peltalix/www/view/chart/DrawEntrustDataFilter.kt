package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawEntrustDataFilter : (OrderEntity) -> Boolean {

    override fun invoke(it: OrderEntity): Boolean {
        // Exact string equality; DrawEntrustDataCheckFilter matches this same tag.
        return it.tag == "3003"
    }

}
