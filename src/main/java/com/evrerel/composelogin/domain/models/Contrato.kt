/*
 * Serializable shapes of the contracts list response. Every field defaults to null, so partial
 * records still decode.
 */
package com.evrerel.composelogin.domain.models

import kotlinx.serialization.Serializable

/**
 * One record per contract, holding the client's contact data together with the plan, its price and
 * the billing day.
 */
@Serializable
data class Contrato(
    val nombre: String? = null,
    val apellido: String? = null,
    val direccion: String? = null,
    val telefono: String? = null,
    val referencia: String? = null,
    val sector: String? = null,
    val ciudad: String? = null,
    val planContratado: String? = null,
    val descripcionPlan: String? = null,
    val precio: Double? = null,
    val diaFacturacion: Int? = null,
)

@Serializable
data class ContratosResponse(val contratos: List<Contrato>? = null)
