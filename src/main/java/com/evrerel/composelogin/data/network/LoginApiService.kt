/*
 * Retrofit definition of the login call. The credentials are sent as the POST body and the reply
 * is decoded into LoginResponse.
 */
package com.evrerel.composelogin.data.network

import com.evrerel.composelogin.domain.models.LoginRequest
import com.evrerel.composelogin.domain.models.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApiService {
    @POST("login")
    suspend fun login(@Body request: LoginRequest): LoginResponse
}
