package com.peltalix.www.app

import java.util.concurrent.ConcurrentHashMap

/**
 * Trade data of the session, dropped when a new login starts.
 */
object TradeCache {
    private val trades = ConcurrentHashMap<String, Any>()

    fun clear() = trades.clear()
}
