package com.peltalix.www.event

import com.peltalix.www.bean.QuoteBean

/** A quote pushed by the WebSocket. */
class MarketWsEvent(var webSocketBean: QuoteBean? = null)
