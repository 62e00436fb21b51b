/*
 * Holds lots and ticks in a concurrent map loaded lazily from Hawk on first use. Puts change only
 * memory, and flushCache writes a copy back under the same key.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ProductIndexBean
import java.util.concurrent.ConcurrentHashMap

/**
 * Lots and over-price ticks per product code; edits stay in memory until [flushCache].
 */
object ProductIndexStore {
    private val items: ConcurrentHashMap<String, ProductIndexBean> by lazy {
        ConcurrentHashMap(Hawk.get<Map<String, ProductIndexBean>>("productIndex", HashMap()))
    }

    val store: ProductIndexStore get() = this

    /**
     * An unknown code yields a fresh default bean (1 lot, 2 ticks) that is not stored, so edits to
     * it are lost unless put back.
     */
    fun getProductIndex(code: String): ProductIndexBean = items[code] ?: ProductIndexBean()

    fun putProductIndex(code: String, item: ProductIndexBean) {
        items[code] = item
    }

    fun flushCache() {
        Hawk.put("productIndex", HashMap(items))
    }

}
