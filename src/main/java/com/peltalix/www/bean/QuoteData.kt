package com.peltalix.www.bean

/** Quote of contract [cd]: last price [lp] shown with [py] decimals. */
class QuoteData(var cd: String? = null, var lp: Double = 0.0, var py: Int = 2)
