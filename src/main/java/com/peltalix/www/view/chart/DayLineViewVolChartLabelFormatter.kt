/*
 * Neither the index nor the nullable value affects the output; both are ignored.
 */
package com.peltalix.www.view.chart

/**
 * 成交量图表的标签格式化, 始终返回空字符串
 */
internal object DayLineViewVolChartLabelFormatter : Function2<Int, Any?, String> {
    override fun invoke(index: Int, value: Any?): String = ""
}
