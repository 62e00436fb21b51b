/*
 * Keeps the newest quote for each contract code in a concurrent map; each put replaces the
 * previous quote for that code.
 */
package com.peltalix.www.app

import com.peltalix.www.bean.QuoteBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Latest quote of each contract code.
 */
object MarketDataCache {
    private val quotes = ConcurrentHashMap<String, QuoteBean>()

    fun getQuote(code: String): QuoteBean? = quotes[code]

    fun putQuote(code: String, quote: QuoteBean) {
        quotes[code] = quote
    }

}
