package com.peltalix.www.app

import com.peltalix.www.bean.ExchangeBean

/** Other spellings of [ExchangeStore]. */
object MarketCache {
    fun exchanges(): List<ExchangeBean>? = ExchangeStore.getExchangeList()

    fun productsByExchange(): Map<String, List<ExchangeBean>>? = ExchangeStore.getExchangeProductMap()
}
