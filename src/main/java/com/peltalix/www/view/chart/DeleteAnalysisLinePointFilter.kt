/*
 * Predicate that matches each point whose cId equals the cId given at construction.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.PointEntity

internal class DeleteAnalysisLinePointFilter(private val cId: String) : (PointEntity) -> Boolean {

    override fun invoke(point: PointEntity): Boolean {
        return point.cId == cId
    }

}
