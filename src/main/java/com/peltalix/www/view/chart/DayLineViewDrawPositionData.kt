/*
 * Predicate that accepts only orders whose tag is exactly 3001.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDrawPositionData : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3001"
    }
}
