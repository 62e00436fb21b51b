package com.peltalix.www.popwindow

import android.content.Context
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/** The account-history drop-down under the account field: a list with id R.id.rv. */
class LoginPopWindow(context: Context) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.pop_login))
    }
}
