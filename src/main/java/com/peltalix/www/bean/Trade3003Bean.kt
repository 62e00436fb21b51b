package com.peltalix.www.bean

/**
 * A condition order (push type 3003). state: 0 pending, 1 triggered, 2 cancelled.
 * direction "B"/"S"; orderType "L" limit, else market; triggerCondition 1 is ">=", else "<=".
 */
class Trade3003Bean(
    var orderId: String = "",
    var state: Int = 0,
    var contractCode: String? = null,
    var contractName: String? = null,
    var direction: String? = null,
    var triggerCondition: Int = 1,
    var triggerPrice: String? = null,
    var orderType: String? = null,
    var orderPrice: Double = 0.0,
    var volume: Int = 0,
    var dealLossTriggerPrice: Double = 0.0,
    var dealProfitTriggerPrice: Double = 0.0,
    var timeConditionType: Int = 0
)
