package com.peltalix.www.bean

/** One page of the message center and the total count. */
class MessagePageBean(var records: MutableList<MessageBean>? = null, var total: Int? = null)
