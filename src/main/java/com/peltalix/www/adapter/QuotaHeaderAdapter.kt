/*
 * Binds quote-list headers, showing each header's name with a checkbox that reflects its select
 * flag.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.QuotaHeaderBean

/** Quote-list headers, each ticked when selected. */
class QuotaHeaderAdapter(data: MutableList<QuotaHeaderBean>? = null) :
    BaseQuickAdapter<QuotaHeaderBean, BaseViewHolder>(R.layout.item_quota_header, data) {

    override fun convert(holder: BaseViewHolder, item: QuotaHeaderBean) {
        holder.setText(R.id.tv_name, item.name)
        // The box only reflects the flag; this adapter does not write a toggle back to the item.
        holder.getView<android.widget.CheckBox>(R.id.cb_select).isChecked = item.select
    }
}
