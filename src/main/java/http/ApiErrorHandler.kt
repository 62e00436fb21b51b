package http

import android.content.Context
import com.peltalix.www.bean.HttpResult
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a failed request into an [HttpResult]: the HTTP status (504: offline with nothing
 * cached; 401 becomes -1, session expired), 4001 timeout or unreachable, 4002 other IO,
 * 4000 anything else.
 */
object ApiErrorHandler {
    fun <T> handleException(context: Context, e: Throwable): HttpResult<T> = when (e) {
        is HttpException -> HttpResult(if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) -1 else e.code(), e.message())
        is SocketTimeoutException, is ConnectException, is UnknownHostException -> HttpResult(4001, e.message)
        is IOException -> HttpResult(4002, e.message)
        else -> HttpResult(4000, e.message)
    }
}
