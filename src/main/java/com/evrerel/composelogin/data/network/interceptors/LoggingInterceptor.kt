/*
 * OkHttp interceptor that logs the method, URL and status code of each call once its response
 * arrives.
 */
package com.evrerel.composelogin.data.network.interceptors

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Registra cada peticion del login y el codigo de su respuesta. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Logging happens only after proceed returns, so a call that throws is never logged.
        val response = chain.proceed(request)
        Log.d("LoggingInterceptor", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
