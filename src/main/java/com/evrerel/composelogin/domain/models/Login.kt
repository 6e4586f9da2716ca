/*
 * Login request and reply bodies. LoginResponse has no defaults, so a reply missing any of its
 * fields fails to decode.
 */
package com.evrerel.composelogin.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val usuario: String, val password: String)

/** tipo es "Administrador" para el personal o el tipo del cliente. */
@Serializable
data class LoginResponse(val token: String, val tipo: String, val nombre: String)
