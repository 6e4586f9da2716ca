/*
 * OkHttp interceptor that adds the saved session token, as a Bearer Authorization header, to every
 * request passing through it.
 */
package com.evrerel.composelogin.data.network.interceptors

import com.evrerel.composelogin.data.repository.DataStoreRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Pone el token de la sesion guardada en cada peticion de opciones, clientes y contratos. */
class OptionsApiInterceptor(private val dataStoreRepository: DataStoreRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the stored token is read. Because the token is read again
        // for each request, a login or logout takes effect on the very next call.
        val token = runBlocking { dataStoreRepository.token.first() }
        val request = chain.request().newBuilder()
        // With no saved session, the request goes out without the header.
        if (token != null) request.header("Authorization", "Bearer $token")
        return chain.proceed(request.build())
    }
}
