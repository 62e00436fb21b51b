/*
 * Predicate that matches any custom line whose id equals the id of the line given at construction.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.CustomLineEntity

internal class OnTapModifyLineFilter(private val line: CustomLineEntity) : (CustomLineEntity) -> Boolean {
    override fun invoke(candidate: CustomLineEntity): Boolean {
        return candidate.id == line.id
    }
}
