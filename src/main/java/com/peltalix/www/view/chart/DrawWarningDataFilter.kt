package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawWarningDataFilter : (OrderEntity) -> Boolean {

    override fun invoke(it: OrderEntity): Boolean {
        // Case-sensitive: "warning" or "WARNING" would not match.
        return it.tag == "Warning"
    }

}
