/*
 * Retrofit definition of the support chat and ticket endpoints. The opciones and tickets paths
 * each serve a GET that lists and a POST that sends, told apart only by the HTTP method.
 */
package com.evrerel.composelogin.data.network

import com.evrerel.composelogin.domain.models.OpcionRequest
import com.evrerel.composelogin.domain.models.OpcionResponse
import com.evrerel.composelogin.domain.models.OpcionesResponse
import com.evrerel.composelogin.domain.models.TicketRequest
import com.evrerel.composelogin.domain.models.TicketResponse
import com.evrerel.composelogin.domain.models.TicketsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Chat de soporte y tickets. */
interface OptionsApiService {
    @GET("opciones")
    suspend fun getOptions(): OpcionesResponse

    /**
     * Posts the option the user picked; the reply carries the bot's answer text.
     */
    @POST("opciones")
    suspend fun sendOption(@Body request: OpcionRequest): OpcionResponse

    /**
     * Creates a ticket from a contact number and the incidence text.
     */
    @POST("tickets")
    suspend fun sendTicket(@Body request: TicketRequest): TicketResponse

    @GET("tickets")
    suspend fun getTickets(): TicketsResponse
}
