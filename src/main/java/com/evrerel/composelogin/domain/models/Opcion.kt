/*
 * Bodies of the support chat calls: the list of options, the option sent and the answer that comes
 * back.
 */
package com.evrerel.composelogin.domain.models

import kotlinx.serialization.Serializable

/** Una opcion del chat de soporte: item es su numero, opcion su texto. */
@Serializable
data class Opcion(val item: String? = null, val opcion: String? = null)

@Serializable
data class OpcionesResponse(val opciones: List<Opcion>? = null)

/**
 * item is nullable but has no default, so it is always encoded, as null when no item is given.
 */
@Serializable
data class OpcionRequest(val mensaje: String, val item: String?, val opcion: String)

@Serializable
data class OpcionResponse(val respuesta: String? = null)
