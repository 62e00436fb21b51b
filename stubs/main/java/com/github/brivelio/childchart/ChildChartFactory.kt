// Stand-in for the chart library's child-chart factory (no registry serves the library).
package com.github.brivelio.childchart

/** One child chart of a StockChart (K chart, label card, sub chart, time bar) and the parts it is drawn with. */
class ChildChartFactory(val name: String, vararg parts: Any) {
    val parts: List<Any> = parts.toList()
}
