/*
 * Loads album images with Glide, centre-cropped, and shows each checked image's selection number
 * on its badge. Unchecked images are faded once the selected count reaches the limit.
 */
package com.peltalix.www.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.LocalMedia

/**
 * The album grid: each image with its selection number; once the limit is reached the unselected
 * images are dimmed.
 */
class MediaGridAdapter(data: MutableList<LocalMedia>? = null) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_media_grid, data) {

    /**
     * Both counters are set by the host; convert reads them, so rows need a refresh after they
     * change.
     */
    private var maxSelectNum = 0
    private var selectedNum = 0

    fun setMaxSelectNum(n: Int) {
        maxSelectNum = n
    }

    fun setSelectedNum(n: Int) {
        selectedNum = n
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        Glide.with(context).load(item.uri).centerCrop().into(holder.getView<ImageView>(R.id.iv_image))
        holder.setText(R.id.iv_select, if (item.isChecked) item.num.toString() else "")
        holder.setBackgroundResource(R.id.iv_select, if (item.isChecked) R.drawable.item_select_on else R.drawable.item_select_off)
        // Example: with max 9 and 9 selected, unchecked images draw at half alpha and checked ones
        // stay opaque. Both counters start at 0, so until they are set every unchecked image is
        // faded.
        holder.itemView.alpha = if (!item.isChecked && selectedNum >= maxSelectNum) 0.5f else 1f
    }
}
