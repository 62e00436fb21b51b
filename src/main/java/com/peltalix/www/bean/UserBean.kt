package com.peltalix.www.bean

/** The logged-in user; [token] goes with every later request. */
class UserBean(var loginName: String = "", var token: String = "")
