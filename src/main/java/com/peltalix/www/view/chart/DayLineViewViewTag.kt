package com.peltalix.www.view.chart

/**
 * 分时图 View Tag 属性
 */
internal object DayLineViewViewTag : Function0<String> {
    /**
     * Fixed tag text; lookups by this tag must use this exact string.
     */
    override fun invoke(): String = "timeLine"
}
