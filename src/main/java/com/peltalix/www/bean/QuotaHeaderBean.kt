package com.peltalix.www.bean

/** A quote-list header and whether it is shown. */
class QuotaHeaderBean(var name: String? = null, var select: Boolean = false)
