/*
 * Matches orders whose tag is Warning, compared case-sensitively with string equality.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDrawWarningData : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "Warning"
    }
}
