package com.peltalix.www.bean

/** The companies (trading servers) a user can log in to. */
class ServerListBean(var companies: MutableList<String>? = null)
