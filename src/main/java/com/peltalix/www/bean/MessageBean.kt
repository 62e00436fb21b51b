package com.peltalix.www.bean

import java.io.Serializable

/** A message of the message center. */
class MessageBean(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var time: String? = null,
    var read: Boolean = false
) : Serializable
