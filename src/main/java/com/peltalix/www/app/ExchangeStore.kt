package com.peltalix.www.app

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ExchangeBean

/**
 * Exchanges and their products, read once from assets/exchanges.json.
 */
object ExchangeStore {
    private val products: List<ExchangeBean> by lazy {
        App.getInstance().assets.open("exchanges.json").reader().use {
            Gson().fromJson(it, object : TypeToken<List<ExchangeBean>>() {}.type)
        }
    }

    /** One item per exchange, carrying its exchangeId, in file order. */
    fun getExchangeList(): List<ExchangeBean>? =
        products.map { it.exchangeId }.distinct().map { ExchangeBean(exchangeId = it) }

    /** Products by exchangeId. */
    fun getExchangeProductMap(): Map<String, List<ExchangeBean>>? = products.groupBy { it.exchangeId ?: "" }
}
