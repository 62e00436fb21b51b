/*
 * Binds message-center rows with title, time and content, and mixes in LoadMoreModule so the list
 * can page in further messages.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.MessageBean

/** Message-center rows, paged by the load-more module; unread ones carry a dot. */
class MessageListAdapter(data: MutableList<MessageBean>? = null) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_time, item.time)
        holder.setText(R.id.tv_content, item.content)
        // A read message hides the unread dot through setVisible rather than removing the view.
        holder.setVisible(R.id.iv_unread, !item.read)
    }
}
