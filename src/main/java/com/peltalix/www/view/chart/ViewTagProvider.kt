/*
 * Singleton whose invoke always returns the fixed tag string "kline".
 */
package com.peltalix.www.view.chart

/**
 * 视图标签提供器
 * 负责提供视图标签
 */
internal object ViewTagProvider : () -> String {
    
    override fun invoke(): String {
        return "kline"
    }
}
