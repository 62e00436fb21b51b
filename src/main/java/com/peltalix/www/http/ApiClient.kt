/*
 * Builds and caches the Retrofit services and runs one-off JSON posts against the trading server.
 * Both share one OkHttpClient, so getService and post send the same token header and use the same
 * 10 MiB disk cache.
 */
package com.peltalix.www.http

import android.content.Context
import com.google.gson.Gson
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.app.App
import com.peltalix.www.app.LoginCache
import com.peltalix.www.bean.HttpResult
import http.ApiErrorHandler
import http.ApiService
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * HTTP access to the trading server at [AccountUtils.getBaseUrl], with the session token in the
 * `token` header and an HTTP cache in the cache directory.
 */
object ApiClient {
    const val CACHE_DIR = "http"

    private val gson = Gson()

    private val cache by lazy { Cache(File(App.getInstance().cacheDir, CACHE_DIR), 10L * 1024 * 1024) }

    /**
     * The interceptor calls LoginCache.getToken() on every request, so a new token takes effect
     * without rebuilding the client or the cached services.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", LoginCache.getToken()).build())
            }
            .build()
    }

    private val services = ConcurrentHashMap<String, ApiService>()

    /** type 0: the trading API; 1: the server-list host. */
    fun getService(context: Context, type: Int = 0): ApiService {
        val base = AccountUtils.getBaseUrl() + if (type == 1) "config/" else ""
        // Services are cached per base URL. Type 1 adds "config/" to the base, so a changed base
        // URL gets a new service and repeated calls reuse the map entry.
        return services.getOrPut(base) {
            Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
                .create(ApiService::class.java)
        }
    }

    /** Posts [body] as JSON to base URL + [path]; failures come back as an error result. */
    fun post(path: String, body: Map<String, String>): HttpResult<*> = try {
        val request = Request.Builder().url(AccountUtils.getBaseUrl() + path.removePrefix("/"))
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType())).build()
        // This runs synchronously on the calling thread, and use closes the response. A non-2xx
        // reply becomes an HttpResult of its status code and message, and its body is not read.
        client.newCall(request).execute().use {
            if (it.isSuccessful) gson.fromJson(it.body!!.string(), HttpResult::class.java)
            else HttpResult<Any>(it.code, it.message)
        }
    } catch (e: Exception) {
        // Any exception, whether from the network or from parsing the JSON, goes to
        // ApiErrorHandler, and its result is returned instead of thrown.
        ApiErrorHandler.handleException<Any>(App.getInstance(), e)
    }

    /**
     * Reading cache here creates it even if the client was never built.
     */
    fun clearCache() = cache.evictAll()
}
