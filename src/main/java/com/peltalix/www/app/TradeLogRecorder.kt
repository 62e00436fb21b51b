package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.TradeLogBean

/**
 * Trade-log lines, kept in Hawk per account and day.
 */
object TradeLogRecorder {

    @Synchronized
    fun save(account: String, log: TradeLogBean) {
        val key = key(account, log.date)
        Hawk.put(key, Hawk.get(key, mutableListOf<TradeLogBean.LogBean>()).apply { add(log.log) })
    }

    /** The lines of [account] on [date] (as the log was saved with), oldest first. */
    fun getLogs(account: String, date: String): List<TradeLogBean.LogBean> = Hawk.get(key(account, date), emptyList())

    private fun key(account: String, date: String) = "tradeLog_${account}_$date"
}
