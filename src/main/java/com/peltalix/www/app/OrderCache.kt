package com.peltalix.www.app

import com.peltalix.www.bean.Trade3003Bean

/**
 * Condition orders of the session, by order id, as the server last pushed them.
 */
object OrderCache {
    private val orders = LinkedHashMap<String, Trade3003Bean>()

    @Synchronized
    fun getOrders(): List<Trade3003Bean> = orders.values.toList()

    @Synchronized
    fun put(order: Trade3003Bean) {
        orders[order.orderId] = order
    }

    @Synchronized
    fun clear() = orders.clear()
}
