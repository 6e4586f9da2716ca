/*
 * Models a load as a three-state result and runs a suspending call into it, turning thrown
 * exceptions into Error values.
 */
package com.evrerel.composelogin.ui.common.state

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/**
 * Estado de una carga: Loading mientras espera, Success con los datos o Error con un mensaje.
 * No son data classes, asi que dos respuestas iguales siguen siendo estados distintos.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Loading<T> : Resource<T>()
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String) : Resource<T>(message = message)
}

/** Hace la llamada; un error del servidor trae como mensaje el texto de su respuesta. */
suspend fun <T> resourceOf(call: suspend () -> T): Resource<T> = try {
    Resource.Success(call())
} catch (e: CancellationException) {
    // Rethrown so that a cancelled coroutine is not reported as a failed load.
    throw e
} catch (e: HttpException) {
    // Prefers the server's error body text. A missing or empty body falls back to the HTTP status
    // message; for example, a 401 with an empty body gives its reason phrase.
    Resource.Error(e.response()?.errorBody()?.string()?.ifEmpty { null } ?: e.message())
} catch (e: Exception) {
    // An exception without a message falls back to its toString, so an Error built here always has
    // text.
    Resource.Error(e.message ?: e.toString())
}
