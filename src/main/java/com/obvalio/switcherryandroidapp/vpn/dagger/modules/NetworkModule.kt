/*
 * Builds the OkHttp client and Retrofit used by the provider factories; a client from
 * buildOkHttpClient is passed into buildRetrofit as its call factory.
 */
package com.obvalio.switcherryandroidapp.vpn.dagger.modules

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.taltenia.data.network.converters.JwtConverterFactory

class NetworkModule {

    companion object {
        const val JWT_KEY = "dev-key-for-the-local-backend-32"
    }

    /**
     * One timeout, in seconds, covers connect, read and write (15 gives 15 s each); interceptors
     * are added in array order.
     */
    fun buildOkHttpClient(timeout: Long, interceptors: Array<Interceptor>) = with(OkHttpClient.Builder()) {
        connectTimeout(timeout, TimeUnit.SECONDS)
        readTimeout(timeout, TimeUnit.SECONDS)
        writeTimeout(timeout, TimeUnit.SECONDS)
        retryOnConnectionFailure(true)
        // Keep no idle connections alive between requests
        connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
        for (inter in interceptors)
            addInterceptor(inter)
        build()
    }

    fun buildRetrofit(baseUrl: String, gson: Gson, client: OkHttpClient): Retrofit {
        return with(Retrofit.Builder()) {
            baseUrl(baseUrl)
            callFactory(client)
            // Retrofit tries converter factories in the order added, so the JWT converter sees
            // each type first and Gson, which accepts any type, stays last.
            addConverterFactory(JwtConverterFactory(JWT_KEY, gson))
            addConverterFactory(GsonConverterFactory.create(gson))
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build()
        }
    }
}
