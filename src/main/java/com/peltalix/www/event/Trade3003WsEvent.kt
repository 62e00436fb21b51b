package com.peltalix.www.event

/** Condition orders changed in OrderCache (a 3003 push). */
class Trade3003WsEvent
