/*
 * True for an OrderEntity whose tag equals 3004, false for any other tag.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDrawStopData : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3004"
    }
}
