package com.peltalix.www.bean

/** One remembered login of the account-history list. */
class LoginCacheBean(
    var company: String? = null,
    var loginName: String? = null,
    var loginPassword: String? = null,
    var isRememberPwd: Boolean = false
)
