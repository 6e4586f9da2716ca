/*
 * Wraps the clients endpoint so callers receive a Resource instead of an exception.
 */
package com.evrerel.composelogin.data.repository

import com.evrerel.composelogin.data.network.ClientesApiService
import com.evrerel.composelogin.domain.models.ClientesResponse
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.common.state.resourceOf

interface ClientesRepository {
    suspend fun getClientes(): Resource<ClientesResponse>
}

class DefaultClientesRepository(private val clientesApiService: ClientesApiService) : ClientesRepository {
    /**
     * resourceOf turns HTTP and network failures into Resource.Error, while coroutine cancellation
     * still propagates.
     */
    override suspend fun getClientes() = resourceOf { clientesApiService.getClientes() }
}
