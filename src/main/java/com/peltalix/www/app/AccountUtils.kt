/*
 * Reads and writes account-wide settings in Hawk, each under its own fixed key with a default
 * returned when nothing is stored. Getters and setters pair by key, so renaming a key string makes
 * earlier saved values unreachable.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.bean.ServerListBean

/**
 * Account-wide settings, kept in Hawk.
 */
object AccountUtils {

    /** Base URL of the trading server; the HTTP and WebSocket addresses derive from it. */
    fun getBaseUrl(): String = Hawk.get("baseUrl", "http://127.0.0.1:8080/")

    /**
     * Appends a missing trailing slash so that paths added later, such as "register", land after a
     * slash instead of running into the last path segment.
     */
    fun setBaseUrl(url: String) {
        Hawk.put("baseUrl", if (url.endsWith("/")) url else "$url/")
    }

    fun getRegisterUrl(): String = getBaseUrl() + "register"

    /**
     * Empty until a server time has been stored.
     */
    fun getServerTime(): String = Hawk.get("serverTime", "")

    fun setServerTime(time: String) {
        Hawk.put("serverTime", time)
    }

    /**
     * Null until a server list has been stored.
     */
    fun getServerList(): ServerListBean? = Hawk.get("serverList")

    fun setServerList(list: ServerListBean) {
        Hawk.put("serverList", list)
    }

    /** Trade mode of a new condition order: 1 limit, 4 market. */
    fun getDefaultTradeMode(): Int = Hawk.get("defaultTradeMode", 1)

    /**
     * Fingerprint login is off by default.
     */
    fun isFingerprintLoginEnabled(): Boolean = Hawk.get("fingerprintLogin", false)

    fun setFingerprintOn(on: Boolean) {
        Hawk.put("fingerprintLogin", on)
    }

    /**
     * Both order-type settings default to 0.
     */
    fun getBackHandOrderType(): Int = Hawk.get("backHandOrderType", 0)

    fun setBackHandOrderType(type: Int) {
        Hawk.put("backHandOrderType", type)
    }

    fun getOrderPriceType(): Int = Hawk.get("orderPriceType", 0)

    fun setOrderPriceType(type: Int) {
        Hawk.put("orderPriceType", type)
    }

    /**
     * Defaults to 80 when never set.
     */
    fun getRiskNoticeValue(): Int = Hawk.get("riskNoticeValue", 80)

    fun setRiskNoticeValue(value: Int) {
        Hawk.put("riskNoticeValue", value)
    }

    /**
     * Until a list is saved, five default headers are returned, all selected. Once saved, the
     * stored list replaces the defaults entirely.
     */
    fun getPrimaryQuotaHeaders(): MutableList<QuotaHeaderBean>? =
        Hawk.get("primaryQuotaHeaders", headers("Last", "Change", "Change %", "Volume", "Open interest"))

    fun setPrimaryQuotaHeaders(list: List<QuotaHeaderBean>?) {
        Hawk.put("primaryQuotaHeaders", list)
    }

    /**
     * Same scheme as the primary headers, with a different default set.
     */
    fun getSecondaryQuotaHeaders(): MutableList<QuotaHeaderBean>? =
        Hawk.get("secondaryQuotaHeaders", headers("Bid", "Ask", "High", "Low", "Open"))

    fun setSecondaryQuotaHeaders(list: List<QuotaHeaderBean>?) {
        Hawk.put("secondaryQuotaHeaders", list)
    }

    /**
     * Builds a mutable ArrayList of headers that are all selected, so callers can reorder or
     * toggle them before saving.
     */
    private fun headers(vararg names: String) = names.mapTo(ArrayList()) { QuotaHeaderBean(it, true) }

    /**
     * The five numbered option switches all default to off.
     */
    fun isFirstOptionOn(): Boolean = Hawk.get("firstOption", false)
    fun setFirstOptionOn(on: Boolean) { Hawk.put("firstOption", on) }
    fun isSecondOptionOn(): Boolean = Hawk.get("secondOption", false)
    fun setSecondOptionOn(on: Boolean) { Hawk.put("secondOption", on) }
    fun isThirdOptionOn(): Boolean = Hawk.get("thirdOption", false)
    fun setThirdOptionOn(on: Boolean) { Hawk.put("thirdOption", on) }
    fun isFourthOptionOn(): Boolean = Hawk.get("fourthOption", false)
    fun setFourthOptionOn(on: Boolean) { Hawk.put("fourthOption", on) }
    fun isFifthOptionOn(): Boolean = Hawk.get("fifthOption", false)
    fun setFifthOptionOn(on: Boolean) { Hawk.put("fifthOption", on) }

    // Reminders: wthb, cjhb, cdhb, jgyj, each with a sound and a vibrate switch
    fun isWthbSoundOpen(): Boolean = Hawk.get("wthbSound", true)
    /**
     * Every sound and vibrate reminder switch defaults to on.
     */
    fun setWthbSoundOpen(on: Boolean) { Hawk.put("wthbSound", on) }
    fun isCjhbSoundOpen(): Boolean = Hawk.get("cjhbSound", true)
    fun setCjhbSoundOpen(on: Boolean) { Hawk.put("cjhbSound", on) }
    fun isCdhbSoundOpen(): Boolean = Hawk.get("cdhbSound", true)
    fun setCdhbSoundOpen(on: Boolean) { Hawk.put("cdhbSound", on) }
    fun isJgyjSoundOpen(): Boolean = Hawk.get("jgyjSound", true)
    fun setJgyjSoundOpen(on: Boolean) { Hawk.put("jgyjSound", on) }
    fun isWthbVibrateOpen(): Boolean = Hawk.get("wthbVibrate", true)
    fun setWthbVibrateOpen(on: Boolean) { Hawk.put("wthbVibrate", on) }
    fun isCjhbVibrateOpen(): Boolean = Hawk.get("cjhbVibrate", true)
    fun setCjhbVibrateOpen(on: Boolean) { Hawk.put("cjhbVibrate", on) }
    fun isCdhbVibrateOpen(): Boolean = Hawk.get("cdhbVibrate", true)
    fun setCdhbVibrateOpen(on: Boolean) { Hawk.put("cdhbVibrate", on) }
    fun isJgyjVibrateOpen(): Boolean = Hawk.get("jgyjVibrate", true)
    fun setJgyjVibrateOpen(on: Boolean) { Hawk.put("jgyjVibrate", on) }
}
