/*
 * Selects orders whose tag equals 3003, using plain string equality.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDrawEntrustData2 : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3003"
    }
}
