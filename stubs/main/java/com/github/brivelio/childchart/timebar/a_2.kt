// Stand-in for the chart library's time-bar config a_2 (no registry serves the library):
// each called setter keeps what it is given.
package com.github.brivelio.childchart.timebar

/** Time-bar config; settings keyed by setter name. */
class a_2 {
    val settings = HashMap<String, Any>()

    fun J(size: Float) = settings.put("J", size)
    fun m(height: Int) = settings.put("m", height)
    fun I(color: Int) = settings.put("I", color)
    fun D(color: Int) = settings.put("D", color)
    fun F(color: Int) = settings.put("F", color)
    fun H(size: Float) = settings.put("H", size)
}
