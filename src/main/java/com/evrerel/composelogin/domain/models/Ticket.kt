/*
 * Bodies of the ticket calls: the listed tickets with client data, status and assigned technician,
 * the new-ticket request, and the server's reply message.
 */
package com.evrerel.composelogin.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Ticket(
    val clienteNombre: String? = null,
    val clienteDireccion: String? = null,
    val clienteTelefono: String? = null,
    val estado: String? = null,
    val tecnicoAsignado: String? = null,
    val observaciones: String? = null,
)

@Serializable
data class TicketsResponse(val tickets: List<Ticket>? = null)

/** Ticket nuevo: el numero de contacto y la incidencia que escribe el cliente. */
@Serializable
data class TicketRequest(val numero: String, val incidencia: String)

/**
 * mensaje may be absent from the reply, in which case it decodes to null.
 */
@Serializable
data class TicketResponse(val mensaje: String? = null)
