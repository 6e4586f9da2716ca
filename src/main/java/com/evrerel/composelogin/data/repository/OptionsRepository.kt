/*
 * Turns the support and ticket endpoints into Resource results. It builds the request bodies from
 * plain parameters, so the view models never handle the request models.
 */
package com.evrerel.composelogin.data.repository

import com.evrerel.composelogin.data.network.OptionsApiService
import com.evrerel.composelogin.domain.models.OpcionRequest
import com.evrerel.composelogin.domain.models.OpcionResponse
import com.evrerel.composelogin.domain.models.OpcionesResponse
import com.evrerel.composelogin.domain.models.TicketRequest
import com.evrerel.composelogin.domain.models.TicketResponse
import com.evrerel.composelogin.domain.models.TicketsResponse
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.common.state.resourceOf

interface OptionsRepository {
    suspend fun getOptions(): Resource<OpcionesResponse>
    /**
     * item may be null; mensaje and opcion are required.
     */
    suspend fun sendOption(mensaje: String, item: String?, opcion: String): Resource<OpcionResponse>
    suspend fun sendTicket(numero: String, incidencia: String): Resource<TicketResponse>
    suspend fun getTickets(): Resource<TicketsResponse>
}

/**
 * Each method is one call wrapped in resourceOf; none of them retries or caches.
 */
class DefaultOptionsRepository(private val optionsApiService: OptionsApiService) : OptionsRepository {
    override suspend fun getOptions() = resourceOf { optionsApiService.getOptions() }

    /**
     * The arguments map onto OpcionRequest by position, so their order must stay in step with that
     * constructor.
     */
    override suspend fun sendOption(mensaje: String, item: String?, opcion: String) =
        resourceOf { optionsApiService.sendOption(OpcionRequest(mensaje, item, opcion)) }

    /**
     * numero is the contact number and incidencia is the text describing the problem. Both go into
     * TicketRequest in that order.
     */
    override suspend fun sendTicket(numero: String, incidencia: String) =
        resourceOf { optionsApiService.sendTicket(TicketRequest(numero, incidencia)) }

    /**
     * Lists the existing tickets. Failures become Resource.Error like the other calls.
     */
    override suspend fun getTickets() = resourceOf { optionsApiService.getTickets() }
}
