/*
 * Wraps the contracts endpoint so callers receive a Resource instead of an exception.
 */
package com.evrerel.composelogin.data.repository

import com.evrerel.composelogin.data.network.ContratosApiService
import com.evrerel.composelogin.domain.models.ContratosResponse
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.common.state.resourceOf

interface ContratosRepository {
    suspend fun getContratos(): Resource<ContratosResponse>
}

class DefaultContratosRepository(private val contratosApiService: ContratosApiService) : ContratosRepository {
    /**
     * A single call with no retry or caching. Failures become Resource.Error and cancellation is
     * rethrown.
     */
    override suspend fun getContratos() = resourceOf { contratosApiService.getContratos() }
}
