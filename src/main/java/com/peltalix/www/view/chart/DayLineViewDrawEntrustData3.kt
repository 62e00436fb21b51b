/*
 * Accepts an OrderEntity only when its tag is exactly 3003.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DayLineViewDrawEntrustData3 : Function1<OrderEntity, Boolean> {
    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3003"
    }
}
