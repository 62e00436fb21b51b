package http

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.CaptchaBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MessagePageBean
import com.peltalix.www.bean.ServerListBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.UserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The trading server's HTTP API.
 */
interface ApiService {

    @GET("api/captcha")
    suspend fun getCaptchaImage(): HttpResult<CaptchaBean>

    /** Server clock as yyyy-MM-dd HH:mm:ss:SSS. */
    @GET("api/time")
    suspend fun getServerTime(): HttpResult<String>

    /** loginName, password, loginSource, mac, imageCode, imageId */
    @POST("api/login")
    suspend fun login(@Body body: JSONObject): HttpResult<UserBean>

    /** On the server-list host (ApiClient type 1). */
    @GET("servers")
    suspend fun getServerList(): ServerListBean?

    /** rows, page (from 1) */
    @POST("api/messages")
    suspend fun getMessageList(@Body params: JSONObject): HttpResult<MessagePageBean>

    /** id */
    @POST("api/messages/read")
    suspend fun markMessageRead(@Body params: JSONObject): HttpResult<Any>

    /** Creates (blank orderId) or modifies a pending condition order; fields as Trade3003Bean. */
    @POST("api/condition/save")
    suspend fun saveConditionOrder(@Body body: JSONObject): HttpResult<Trade3003Bean>

    /** oi: the order id */
    @POST("mb/2030/")
    suspend fun cancelConditionOrder(@Body body: JSONObject): HttpResult<Trade3003Bean>
}
