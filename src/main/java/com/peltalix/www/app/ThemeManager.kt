package com.peltalix.www.app

import com.orhanobut.hawk.Hawk

/** The chosen theme: 1 light, 0 dark. */
object ThemeManager {
    fun setThemeMode(mode: Int) {
        Hawk.put("themeMode", mode)
    }
}
