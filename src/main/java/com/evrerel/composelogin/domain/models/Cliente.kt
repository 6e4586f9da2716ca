/*
 * Serializable shapes of the clients list response. Every field is nullable with a default, so a
 * missing JSON key decodes to null.
 */
package com.evrerel.composelogin.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Cliente(
    val nombre: String? = null,
    val apellido: String? = null,
    val direccion: String? = null,
    val telefono: String? = null,
    val referencia: String? = null,
)

@Serializable
data class ClientesResponse(val clientes: List<Cliente>? = null)
