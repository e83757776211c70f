/*
 * Replaces each response with a synthetic one describing the check. The interceptor times the
 * request and parses the body as a CheckResponse. It then builds a CheckInfoResponse from the "id"
 * query parameter, a fail flag, the status code and the elapsed milliseconds. That object is
 * returned as the JSON body of a 200 HTTP/1.1 response, so callers never see the server's own
 * body.
 */
package ru.taltenia.data.network.interceptors

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import ru.taltenia.core.fromJson
import ru.taltenia.domain.entities.network.check.CheckInfoResponse
import ru.taltenia.domain.entities.network.check.CheckResponse

import timber.log.Timber

class CatchTimingInterceptor(private val gson: Gson) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = System.nanoTime()
        val request = chain.request()

        // A missing "id" parameter gives 0.
        val id = request.url.queryParameter("id")?.toInt() ?: 0

        val responseInfo = try {
            val response = chain.proceed(request)

            val isFail = response.body
                ?.fromJson(CheckResponse::class.java)
                .let {
                    // Fail is true only when the parsed body's field equals this fixed value. A
                    // null body or a null parse result gives false.
                    it?.pickle == "brown"
                }

            // The time is taken after the body has been parsed, so it includes reading the body.
            val responseTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

            CheckInfoResponse(id, isFail, response.code, responseTime)
        } catch (ex: Exception) {
            // Any exception from the call or the parse marks the check as failed and uses -1 for
            // both the code and the time.
            CheckInfoResponse(id, true, -1, -1)
        }

        Timber.d("responseInfo $responseInfo")

        val responseBody = gson.toJson(responseInfo).toResponseBody()

        return Response.Builder().body(responseBody)
            .request(request).protocol(Protocol.HTTP_1_1).message("").code(200).build()
            .also {
                Timber.d("responseBody $responseBody")
            }
    }

}
