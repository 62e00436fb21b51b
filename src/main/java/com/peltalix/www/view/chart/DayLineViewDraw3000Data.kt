/*
 * Predicate that is true only for an OrderEntity whose tag is exactly the string 3000.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDraw3000Data : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3000"
    }
}
