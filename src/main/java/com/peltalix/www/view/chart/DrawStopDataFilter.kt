/*
 * Singleton predicate that matches an order only when its tag is exactly "3004".
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawStopDataFilter : (OrderEntity) -> Boolean {

    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3004"
    }

}
