package com.peltalix.www.bean

/** A quote pushed over the WebSocket. */
class QuoteBean(var data: QuoteData? = null)
