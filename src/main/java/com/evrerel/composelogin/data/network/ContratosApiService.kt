/*
 * Retrofit definition of the contracts list request: a GET on the relative path contratos.
 */
package com.evrerel.composelogin.data.network

import com.evrerel.composelogin.domain.models.ContratosResponse
import retrofit2.http.GET

interface ContratosApiService {
    @GET("contratos")
    suspend fun getContratos(): ContratosResponse
}
