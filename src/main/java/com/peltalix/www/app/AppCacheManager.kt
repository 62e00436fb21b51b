package com.peltalix.www.app

import com.peltalix.www.http.ApiClient

/**
 * Empties the app's cache: the HTTP cache and every other file in the cache directory.
 */
object AppCacheManager {
    fun clear() {
        ApiClient.clearCache()
        App.getInstance().cacheDir.listFiles()?.filter { it.name != ApiClient.CACHE_DIR }?.forEach { it.deleteRecursively() }
    }
}
