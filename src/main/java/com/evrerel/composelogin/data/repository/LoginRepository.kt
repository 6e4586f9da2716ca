/*
 * Sends the user's credentials to the login endpoint and returns the outcome as a Resource.
 */
package com.evrerel.composelogin.data.repository

import com.evrerel.composelogin.data.network.LoginApiService
import com.evrerel.composelogin.domain.models.LoginRequest
import com.evrerel.composelogin.domain.models.LoginResponse
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.common.state.resourceOf

interface LoginRepository {
    suspend fun login(usuario: String, password: String): Resource<LoginResponse>
}

class DefaultLoginRepository(private val loginApiService: LoginApiService) : LoginRepository {
    /**
     * Credentials are passed on exactly as given; the login screen trims the user name but not the
     * password. Server errors come back as Resource.Error holding the response body text.
     */
    override suspend fun login(usuario: String, password: String) =
        resourceOf { loginApiService.login(LoginRequest(usuario, password)) }
}
