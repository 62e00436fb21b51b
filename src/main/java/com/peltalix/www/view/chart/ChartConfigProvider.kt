/*
 * Builds a new i_2 chart configuration on each call from the current state of the given KLineView,
 * so style or flag changes on the view reach the chart only when this provider is invoked again.
 * The view's factories are handed to a in the order main chart, its index label, one or two sub
 * charts, then the time bar, and isAddSuppleMore decides between the two layouts. Sub-chart style
 * strings are mapped to factories through when blocks. The view is also passed to g1 and wrapped
 * in a ChartConfigCallback, which is attached last.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.DashPathEffect
import com.github.brivelio.i_2
import com.github.brivelio.util.b_2
import com.peltalix.www.R
import com.peltalix.www.utils.ToastUtils

/**
 * K线图表配置提供器
 * 负责配置图表的各种绘图属性和子图表
 */
internal class ChartConfigProvider(
    private val context: Context,
    private val view: KLineView
) : () -> i_2 {

    override fun invoke(): i_2 {
        return i_2().apply {
            x0(context.getColor(R.color.r1))

            // k线图，指标卡，副图，时间栏
            if (view.isAddSuppleMore) {
                // Six parts when a second sub chart is enabled. Each style string is matched
                // exactly and case-sensitively: mCurBarStyle "KDJ" selects mKDJChartFactory, while
                // "kdj", "VOL" or any unlisted value falls through to mVolChartFactory. Both
                // styles set to "RSI" hand the same mRSIChartFactory to both sub-chart slots.
                a(
                    // K线图
                    view.mKChartFactory,
                    // K线图的指标卡
                    view.mIndexLabelFactory,
                    // 第一个副图
                    when (view.mCurBarStyle) {
                        "DMA" -> view.mDMAChartFactory
                        "KDJ" -> view.mKDJChartFactory
                        "MACD" -> view.mMACDChartFactory
                        "RSI" -> view.mRSIChartFactory
                        "WR" -> view.mWRChartFactory
                        "CCI" -> view.mCCIChartFactory
                        "CR" -> view.mCRChartFactory
                        "BIAS" -> view.mBIASChartFactory
                        "PSY" -> view.mPSYChartFactory
                        "OBV" -> view.mOBVChartFactory
                        else -> view.mVolChartFactory
                    },
                    // 第二个副图的指标卡
                    view.mIndexLabelFactory2,
                    // 第二个副图
                    when (view.mCurBarStyle2) {
                        "DMA" -> view.mDMAChartFactory
                        "KDJ" -> view.mKDJChartFactory
                        "MACD" -> view.mMACDChartFactory
                        "RSI" -> view.mRSIChartFactory
                        "WR" -> view.mWRChartFactory
                        "CCI" -> view.mCCIChartFactory
                        "CR" -> view.mCRChartFactory
                        "BIAS" -> view.mBIASChartFactory
                        "PSY" -> view.mPSYChartFactory
                        "OBV" -> view.mOBVChartFactory
                        else -> view.mVolChartFactory
                    },
                    // 时间栏
                    view.mTimeBarFactory
                )
            } else {
                // Four parts: only mCurBarStyle is read here, so mCurBarStyle2 and
                // mIndexLabelFactory2 have no effect while isAddSuppleMore is false.
                a(
                    // K线图
                    view.mKChartFactory,
                    // K线图的指标卡
                    view.mIndexLabelFactory,
                    // 副图
                    when (view.mCurBarStyle) {
                        "DMA" -> view.mDMAChartFactory
                        "KDJ" -> view.mKDJChartFactory
                        "MACD" -> view.mMACDChartFactory
                        "RSI" -> view.mRSIChartFactory
                        "WR" -> view.mWRChartFactory
                        "CCI" -> view.mCCIChartFactory
                        "CR" -> view.mCRChartFactory
                        "BIAS" -> view.mBIASChartFactory
                        "PSY" -> view.mPSYChartFactory
                        "OBV" -> view.mOBVChartFactory
                        else -> view.mVolChartFactory
                    },
                    // 时间栏
                    view.mTimeBarFactory
                )
            }

            n1(8f)
            r1(true)
            o1(0.5f)
            y1(true)
            m1(true)
            q1(true)
            i1(true)

            // 高亮线是否显示跟随视图设置
            u1(view.isShowHighlightHorizontalLine)
            // Both u1 and v1 take the one flag isShowHighlightHorizontalLine, so this code cannot
            // turn one on without the other.
            v1(view.isShowHighlightHorizontalLine)

            N0(ToastUtils.getColor(context, R.color.s1))
            R0(ToastUtils.getColor(context, R.color.s1))
            z1(context.getColor(R.color.k1))
            B0(ToastUtils.getColor(context, R.color.s0))
            D0(ToastUtils.getColor(context, R.color.s1))
            g1(view)
            // The 10f goes through b_2.a.a with the context rather than being passed raw, the same
            // call the label and time bar providers use for their sizes.
            z0(b_2.a.a(context, 10f))
            L0(0)
            I0(ToastUtils.getColor(context, R.color.K0))
            K0(2f)

            // 虚线样式
            J0(
                DashPathEffect(
                    floatArrayOf(
                        context.resources.getDimension(com.github.brivelio.R.dimen.h5),
                        context.resources.getDimension(com.github.brivelio.R.dimen.y3)
                    ),
                    0f
                )
            )
            a1(true)

            // The callback is created after every setter above has run, and it receives this same
            // i_2 instance along with the view and context.
            this.b(
                ChartConfigCallback(view, this, context)
            )
        }
    }
}
