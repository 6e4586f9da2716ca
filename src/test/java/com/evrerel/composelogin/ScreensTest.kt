/*
 * Checks each dashboard section end to end against a BackendStub server. It covers search for an
 * Administrador and its absence for a client, expanding a contract, support answers, sending a
 * ticket and the one-in-process limit, the admin ticket view, and error texts once the server is
 * gone. Tests that switch accounts log out first, because each account sees different rows.
 */
package com.evrerel.composelogin

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    /**
     * Passes when no node carries the text; the tests use it to prove that a row was filtered out
     * or a detail collapsed.
     */
    private fun gone(text: String) = app.onAllNodesWithText(text).assertCountEquals(0)

    @Test
    fun clientsAreAllSearchableForAnAdministradorAndOwnForAClient() {
        app.login("admin", "admin123")
        app.open("Clientes", "Luis")
        app.waitForText("Clientes")
        app.onNodeWithText("Ana").assertExists()
        // The search box is matched by its set-text action; typing a fragment must keep a matching
        // client and drop the others.
        app.onNode(hasSetTextAction()).performTextInput("car")
        gone("Ana")
        app.onNodeWithText("Carmen").assertExists()
        app.onNode(hasSetTextAction()).performTextReplacement("zzz")
        app.onNodeWithText("No se encontro el cliente.").assertExists()
        app.back()
        app.logout()

        app.login("luis", "luis123")
        app.open("Clientes", "Sin referencia")
        app.waitForText("Cliente")
        app.onNodeWithText("Luis").assertExists()
        gone("Ana")
        // A client gets no search field at all, not merely a shorter list.
        app.onAllNodes(hasSetTextAction()).assertCountEquals(0)
    }

    @Test
    fun contractsFilterForAnAdministradorAndExpandOnATap() {
        app.login("admin", "admin123")
        app.open("Contratos", "Carmen")
        app.waitForText("Contratos")
        app.onNode(hasSetTextAction()).performTextInput("lu")
        gone("Ana")
        // A first tap on a contract row shows its details and a second tap hides them again.
        app.onNodeWithText("Luis").performClick()
        listOf("Empresa 200", "80.0", "15").forEach { app.onNodeWithText(it).assertExists() }
        app.onNodeWithText("Luis").performClick()
        gone("Empresa 200")
        app.back()
        app.logout()

        app.login("ana", "ana123")
        app.open("Contratos", "Ana")
        app.waitForText("Contrato")
        gone("Luis")
    }

    @Test
    fun supportOptionsAreAnsweredInTheChat() {
        app.login("ana", "ana123")
        app.open("Soporte", "Sin internet")
        app.onNodeWithText("Sin internet").performClick()
        app.waitForText("Reinicie su router y espere dos minutos.")
        // After the tap the option's label is on two nodes, the option itself and its copy in the
        // chat.
        app.onAllNodesWithText("Sin internet").assertCountEquals(2)
        app.onNodeWithText("Horarios").performClick()
        app.waitForText("Atendemos de lunes a sabado de 8:00 a 18:00.")
        app.onAllNodesWithText("Horarios").assertCountEquals(2)
    }

    @Test
    fun aClientSendsOneTicketAtATimeAndSeesIt() {
        app.login("ana", "ana123")
        app.open("Soporte", "Crear ticket")
        app.onNodeWithText("Crear ticket").performClick()
        // Enviar stays disabled until both the number and the incident text are filled.
        app.onNodeWithText("Enviar").assertIsNotEnabled()
        app.onNodeWithText("Número").performTextInput("0990001111")
        app.onNodeWithText("Enviar").assertIsNotEnabled()
        app.onNodeWithText("Incidencia").performTextInput("Sin señal desde ayer")
        app.onNodeWithText("Enviar").assertIsEnabled().performClick()
        app.waitForText("EXITO. Su ticket se envió correctamente.")
        app.onNodeWithText("Aceptar").performClick()
        app.onNodeWithText("Crear ticket").performClick()
        // A second send while the first ticket is still pending is refused by the server, and its
        // message is shown in the dialog.
        app.onNodeWithText("Enviar").performClick()
        app.waitForText("Ya existe un ticket en proceso.")
        app.onNodeWithText("Aceptar").performClick()
        app.back()

        // The client's list holds the new ticket and an older finished one, but not another
        // client's ticket.
        app.open("Tickets", "Sin señal desde ayer")
        app.onNodeWithText("Pendiente").assertExists()
        app.onNodeWithText("Finalizado").assertExists()
        gone("Corte de fibra")
    }

    @Test
    fun anAdministradorSeesEveryTicketButSendsNone() {
        app.login("admin", "admin123")
        app.open("Soporte", "Crear ticket")
        app.onNodeWithText("Crear ticket").assertIsNotEnabled()
        app.back()
        app.open("Tickets", "Técnico: Marta Gil")
        app.onNodeWithText("Técnico: Pedro Rios").assertExists()
        gone("Corte de fibra")
        // Tapping an admin ticket card expands it with the client's name, phone, address and
        // incident text.
        app.onNodeWithText("Técnico: Marta Gil").performClick()
        listOf("Carmen Vera", "0977778899", "Los Pinos 8", "Corte de fibra").forEach { app.onNodeWithText(it).assertExists() }
    }

    @Test
    fun failedLoadsShowTheirErrors() {
        app.login("ana", "ana123")
        // Closing the server after login makes every later load fail, so each section must show
        // its own error text instead of staying in loading.
        backend.stub.close()
        app.open("Clientes", "Error loading clients")
        app.back()
        app.open("Soporte", "Error loading options")
    }
}
