package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

/**
 * Keeps only orders whose tag is exactly the string 3000.
 */
internal object DayLineViewDraw3000Data : Function1<OrderEntity, Boolean> {
    override fun invoke(it: OrderEntity): Boolean {
        return it.tag == "3000"
    }
}
