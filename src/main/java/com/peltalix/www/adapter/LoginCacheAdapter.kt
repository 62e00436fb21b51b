/*
 * Shows each remembered login as its account name and company.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.LoginCacheBean

/** Remembered logins: account and company. */
class LoginCacheAdapter(data: MutableList<LoginCacheBean>? = null) :
    BaseQuickAdapter<LoginCacheBean, BaseViewHolder>(R.layout.item_login_cache, data) {

    override fun convert(holder: BaseViewHolder, item: LoginCacheBean) {
        holder.setText(R.id.tv_login_name, item.loginName)
        holder.setText(R.id.tv_company, item.company)
    }
}
