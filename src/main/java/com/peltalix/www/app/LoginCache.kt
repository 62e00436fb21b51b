package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.bean.UserBean

/**
 * The logged-in user and the login form's remembered values, kept in Hawk.
 */
object LoginCache {

    /** Remembered logins; an empty list when there are none, so the first login can be added. */
    fun getLoginCacheList(): MutableList<LoginCacheBean>? = Hawk.get("loginCacheList", ArrayList())

    fun setLoginCacheList(list: MutableList<LoginCacheBean>?) {
        Hawk.put("loginCacheList", list)
    }

    fun setUser(user: UserBean?) {
        Hawk.put("user", user)
    }

    fun clearUser() {
        Hawk.delete("user")
    }

    fun getUserAccount(): String = Hawk.get<UserBean?>("user")?.loginName ?: ""

    /** Session token sent with every request; empty when logged out. */
    fun getToken(): String = Hawk.get<UserBean?>("user")?.token ?: ""

    fun getCompany(): String? = Hawk.get("company")

    fun setCompany(name: String) {
        Hawk.put("company", name)
    }

    fun getLoginName(): String? = Hawk.get("loginName")

    fun setLoginName(name: String) {
        Hawk.put("loginName", name)
    }

    fun getPassword(): String? = Hawk.get("password")

    fun setPassword(pwd: String) {
        Hawk.put("password", pwd)
    }

    fun isRememberPwd(): Boolean = Hawk.get("rememberPwd", false)

    fun setRememberPwd(on: Boolean) {
        Hawk.put("rememberPwd", on)
    }
}
