/*
 * Builds the text labels for chart indicator series. Each label is a function that takes a series
 * index and a value that may be null, and returns one string. The period-based labels split a
 * fixed comma list and take the entry at that index. For example, ma(4, null) gives "MA600:--",
 * and any index outside the list throws IndexOutOfBoundsException. The series-name labels map the
 * index through a when, and an unmatched index gets an empty prefix instead of an error. A null
 * value always shows as "--". plain and plainSecond call NumberFormatter.formatOrNull with 0, and
 * a null result from it also falls back to "--".
 */
package com.github.brivelio

import com.github.brivelio.util.NumberFormatter

/**
 * 内置指标标签格式化函数
 *
 * 调用签名：(index, value) -> String
 */
object IndicatorLabels {

    /** MA 均线，参数顺序：5,10,20,40,600 */
    val ma: (Int, Any?) -> String = { i, value ->
        val periods = "5,10,20,40,600".split(",").map { it.trim() }
        val name = periods[i]
        "MA$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * EMA 指数均线，参数顺序：5,10,20,30,60
     */
    val ema: (Int, Any?) -> String = { i, value ->
        val periods = "5,10,20,30,60".split(",").map { it.trim() }
        val name = periods[i]
        "EMA$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * SAR 抛物线转向，参数顺序：4,2,20
     */
    val sar: (Int, Any?) -> String = { i, value ->
        val names = "4,2,20".split(",").map { it.trim() }
        val name = names[i]
        "SAR$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * BOLL 布林带，series: MID UPPER LOWER
     */
    val boll: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // Only indices 0 to 2 get a prefix, in MID, UPPER, LOWER order, so boll(1, null)
            // yields "UPPER:--". An index of 3 or a negative index yields just the formatted
            // value, or "--" when the value is null.
            0 -> "MID:"
            1 -> "UPPER:"
            2 -> "LOWER:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * MACD，series: DIF DEA MACD
     */
    val macd: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // The index picks DIF, DEA or MACD in that order, so macd(2, null) yields "MACD:--".
            // Any other index drops the prefix rather than failing.
            0 -> "DIF:"
            1 -> "DEA:"
            2 -> "MACD:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * BBI 多空指数，series: BBI
     */
    val bbi: (Int, Any?) -> String = { _, value ->
        "BBI:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * PB，参数：4,6,9,13,18,24
     */
    val pb: (Int, Any?) -> String = { i, value ->
        val periods = "4,6,9,13,18,24".split(",").map { it.trim() }
        val name = periods[i]
        "PB$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * KDJ，series: K D J
     */
    val kdj: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // These use the same K and D prefixes as kd, plus J at index 2, so kdj(2, null) yields
            // "J:--".
            0 -> "K:"
            1 -> "D:"
            2 -> "J:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * KD，series: K D
     */
    val kd: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // Only two series are named here, so kd(2, null) yields a bare "--" with no prefix.
            0 -> "K:"
            1 -> "D:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * BIAS 乖离率，参数：6,12,24
     */
    val bias: (Int, Any?) -> String = { i, value ->
        val periods = "6,12,24".split(",").map { it.trim() }
        val name = periods[i]
        "BIAS$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * PSY 心理线，series: PSY PSYMA
     */
    val psy: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // The index picks PSY or PSYMA, so psy(1, null) yields "PSYMA:--". From index 2 on,
            // only the value is shown.
            0 -> "PSY:"
            1 -> "PSYMA:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * WR 威廉指标，series: WR
     */
    val wr: (Int, Any?) -> String = { i, value ->
        val name = if (i == 0) "WR:" else ""
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * CR 能量指标，参数：10,5,10,20
     */
    val cr: (Int, Any?) -> String = { i, value ->
        val names = "10,5,10,20".split(",").map { it.trim() }
        val name = names[i]
        "CR$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }


    /** CCI 顺势通道指标，参数：14 */
    val cci: (Int, Any?) -> String = { i, value ->
        val periods = "14".split(",").map { it.trim() }
        val name = periods[i]
        "CCI$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /**
     * DMA 平均差，series: DDD AMA
     */
    val dma: (Int, Any?) -> String = { i, value ->
        val name = when (i) {
            // The index picks DDD or AMA, so dma(0, null) yields "DDD:--". Any other index falls
            // back to an empty prefix.
            0 -> "DDD:"
            1 -> "AMA:"
            else -> ""
        }
        "$name${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /** RSI 相对强弱指标，参数：7,14 */
    val rsi: (Int, Any?) -> String = { i, value ->
        val periods = "7,14".split(",").map { it.trim() }
        val name = periods[i]
        "RSI$name:${value?.let { NumberFormatter.format(it) } ?: "--"}"
    }

    /** 通用纯数字标签 */
    val plainSecond: (Int, Any?) -> String = { _, value ->
        value?.let { NumberFormatter.formatOrNull(it, 0) } ?: "--"
    }

    /** 通用纯数字标签 */
    val plain: (Int, Any?) -> String = { _, value ->
        value?.let { NumberFormatter.formatOrNull(it, 0) } ?: "--"
    }
}
