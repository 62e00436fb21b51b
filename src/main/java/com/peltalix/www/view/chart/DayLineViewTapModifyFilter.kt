/*
 * Matches a CustomLineEntity by id rather than identity, so a copy of the captured line matches
 * too.
 */
package com.peltalix.www.view.chart

import com.github.brivelio.entities.CustomLineEntity

internal class DayLineViewTapModifyFilter(private val line: CustomLineEntity) : Function1<CustomLineEntity, Boolean> {
    override fun invoke(candidate: CustomLineEntity): Boolean {
        return candidate.id == line.id
    }
}
