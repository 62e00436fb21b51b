/*
 * Matches any PointEntity whose cId equals the cId captured at construction.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.PointEntity

internal class DayLineViewDeleteAnalysisLinePoint(private val cId : String) : Function1<PointEntity, Boolean> {
    override fun invoke(point: PointEntity): Boolean {
        return point.cId == cId
    }
}
