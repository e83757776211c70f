/*
 * Adds an "X-App" header, holding the current application mode's name, to every outgoing request.
 */
package ru.taltenia.data.network.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.taltenia.domain.entities.config.ApplicationConfig

class HeaderInterceptor(private val config: ApplicationConfig) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()

        // addHeader appends rather than replaces, so any "X-App" header already on the request is
        // kept alongside this one.
        requestBuilder.addHeader("X-App", config.getApplicationMode().name)

        return chain.proceed(requestBuilder.build())
    }

}
