/*
 * Singleton predicate that matches orders tagged "Warning"; the comparison is case-sensitive.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.OrderEntity

internal object DrawWarningDataFilter : (OrderEntity) -> Boolean {

    override fun invoke(order: OrderEntity): Boolean {
        return order.tag == "Warning"
    }

}
