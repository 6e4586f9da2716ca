/*
 * Retrofit definition of the clients list request: a GET on the relative path clientes.
 */
package com.evrerel.composelogin.data.network

import com.evrerel.composelogin.domain.models.ClientesResponse
import retrofit2.http.GET

interface ClientesApiService {
    @GET("clientes")
    suspend fun getClientes(): ClientesResponse
}
