package com.peltalix.www.app

/**
 * Writes out the settings that are edited in memory.
 */
object AppSettings {
    fun save() = ProductIndexStore.flushCache()
}
