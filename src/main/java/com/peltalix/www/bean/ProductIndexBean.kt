package com.peltalix.www.bean

/** Per-product order defaults: lots and over-price ticks. */
class ProductIndexBean(var lots: Int = 1, var overPrice: Int = 2)
