/*
 * Singleton predicate that matches orders tagged "3003", the same test as
 * DrawEntrustDataCheckFilter.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawEntrustDataFilter : (OrderEntity) -> Boolean {

    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "3003"
    }

}
