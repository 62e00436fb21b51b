package com.peltalix.www.bean

/** A trade-log line and the day it belongs to. */
class TradeLogBean(var date: String = "", var log: LogBean = LogBean()) {

    class LogBean(var type: Int = 0) {
        var account: String = ""
        var content: String = ""
        var time: String = ""
    }
}
