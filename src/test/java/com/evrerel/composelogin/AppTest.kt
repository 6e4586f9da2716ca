/*
 * Runs the login flow through MainActivity under Robolectric against a BackendStub server:
 * empty-field prompts, a refused password, a good login, one dashboard section and logout. Rule
 * order 0 sets the server's URL property before order 1 creates the activity.
 */
package com.evrerel.composelogin

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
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
class AppTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun loginOpensTheDashboardAndLogoutReturns() {
        app.onNodeWithText("Iniciar sesión").assertIsDisplayed()
        // With both fields empty the click must show the user prompt, and once a user is typed the
        // next click must show the password prompt.
        app.onNodeWithText("Ingresar").performClick()
        app.onNodeWithText("Ingrese su usuario.").assertIsDisplayed()
        app.onNodeWithText("Usuario").performTextInput("ana")
        app.onNodeWithText("Ingresar").performClick()
        app.onNodeWithText("Ingrese su contraseña.").assertIsDisplayed()
        app.onNodeWithText("Contraseña").performTextInput("wrong")
        app.onNodeWithText("Ingresar").performClick()
        // The refusal arrives from the server asynchronously, so the test polls for it instead of
        // asserting at once.
        app.waitForText("Usuario o contraseña incorrectos.")

        // The password field is found by the text typed into it, and replacing that text gives a
        // clean password rather than an appended one.
        app.onNodeWithText("wrong").performTextReplacement("ana123")
        app.onNodeWithText("Ingresar").performClick()
        app.waitForText("Bienvenido, Ana Torres")
        app.open("Contratos", "Nombre:")
        app.back()
        app.logout()
    }
}
