package com.peltalix.www.bean

/**
 * The server's answer: errorCode 0 is success, [data] is a typed payload, [results] a raw one.
 */
class HttpResult<T>(
    var errorCode: Int = 0,
    var message: String? = null,
    var data: T? = null,
    var results: JsonResults? = null
)
