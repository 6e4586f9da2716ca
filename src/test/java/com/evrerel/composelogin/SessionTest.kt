/*
 * Calls the repositories from the application container directly, with no screen, to check that
 * each request carries the token held in the session store. Before a session is saved, and after
 * clearSession, the server answers with its invalid-session message. With a saved client session,
 * clients and contracts come back filtered to that client, while the options list is not filtered
 * per user.
 */
package com.evrerel.composelogin

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun everyRequestCarriesTheSavedSession() = runBlocking {
        val container = ApplicationProvider.getApplicationContext<ComposeLoginApplication>().container
        assertEquals("Sesión no válida.", container.clientesRepository.getClientes().message)

        // data!! fails the test at once if the login itself is refused.
        val session = container.loginRepository.login("luis", "luis123").data!!
        container.dataStoreRepository.saveSession(session.token, session.tipo, session.nombre)
        assertEquals(listOf("Luis"), container.clientesRepository.getClientes().data?.clientes?.map { it.nombre })
        assertEquals(listOf("Empresa 200"), container.contratosRepository.getContratos().data?.contratos?.map { it.planContratado })
        assertEquals(6, container.optionsRepository.getOptions().data?.opciones?.size)

        container.dataStoreRepository.clearSession()
        assertEquals("Sesión no válida.", container.optionsRepository.getTickets().message)
    }
}
