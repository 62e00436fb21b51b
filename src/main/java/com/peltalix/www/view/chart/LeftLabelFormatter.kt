/*
 * Formats left-label values of any type, not only Double, by forwarding them with the view's
 * current mPrecision to d_2.a_10.a.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.util.d_2

/**
 * 左侧标签格式化函数
 * 负责格式化左侧标签的数值显示
 */
internal class LeftLabelFormatter(
    private val view: KLineView
) : (Any) -> String {
    
    override fun invoke(value: Any): String {
        return d_2.a_10.a(value, view.mPrecision)
    }
}
