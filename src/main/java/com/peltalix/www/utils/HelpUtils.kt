package com.peltalix.www.utils

import com.peltalix.www.R
import com.peltalix.www.app.App

/** The login screen's help hint. */
object HelpUtils {

    fun showHelp() {
        ToastUtils.showToast(App.getInstance().getString(R.string.pop_help_hint))
    }
}
