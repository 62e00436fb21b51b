package com.peltalix.www.bean

/** A captcha the server issued: its id and the PNG as base64. */
class CaptchaBean(var imageId: String = "", var image: String = "")
