// Stand-in for the chart library's main chart config i_2 (no registry serves the library):
// each called setter keeps what it is given.
package com.github.brivelio

import android.graphics.PathEffect
import com.github.brivelio.childchart.ChildChartFactory

/** Main chart config: the child charts in drawing order and the other settings by setter name. */
class i_2 {

    /** Called back with the config it was registered on. */
    interface Callback

    /** K chart, its label card, one or two sub charts (the second with its own card), time bar. */
    var children: List<ChildChartFactory> = emptyList()
        private set

    /** Every other setting, keyed by its setter's name. */
    val settings = HashMap<String, Any>()

    fun a(vararg factories: ChildChartFactory) {
        children = factories.toList()
    }

    fun x0(color: Int) = settings.put("x0", color)
    fun n1(value: Float) = settings.put("n1", value)
    fun r1(on: Boolean) = settings.put("r1", on)
    fun o1(value: Float) = settings.put("o1", value)
    fun y1(on: Boolean) = settings.put("y1", on)
    fun m1(on: Boolean) = settings.put("m1", on)
    fun q1(on: Boolean) = settings.put("q1", on)
    fun i1(on: Boolean) = settings.put("i1", on)
    fun u1(on: Boolean) = settings.put("u1", on)
    fun v1(on: Boolean) = settings.put("v1", on)
    fun N0(color: Int) = settings.put("N0", color)
    fun R0(color: Int) = settings.put("R0", color)
    fun z1(color: Int) = settings.put("z1", color)
    fun B0(color: Int) = settings.put("B0", color)
    fun D0(color: Int) = settings.put("D0", color)
    fun g1(listener: StockChart.OnCustomGestureCallback) = settings.put("g1", listener)
    fun z0(value: Float) = settings.put("z0", value)
    fun L0(value: Int) = settings.put("L0", value)
    fun I0(color: Int) = settings.put("I0", color)
    fun K0(value: Float) = settings.put("K0", value)
    fun J0(effect: PathEffect) = settings.put("J0", effect)
    fun a1(on: Boolean) = settings.put("a1", on)
    fun b(callback: Callback) = settings.put("b", callback)
}
