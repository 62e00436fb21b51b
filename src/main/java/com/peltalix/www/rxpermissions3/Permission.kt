package com.peltalix.www.rxpermissions3

/** One permission and whether it is granted. */
class Permission(val name: String, val granted: Boolean)
