/*
 * Shared helpers for the Robolectric tests. A JUnit rule runs a BackendStub server around each
 * test, and extension functions on the compose rule log in, open a section, go back and log out.
 * Each helper ends by waiting for a text the next screen shows, so calls can be chained without
 * racing network loads.
 */
package com.evrerel.composelogin

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.rules.ExternalResource
import stubs.BackendStub

/** Starts the backend replacement on a free port and points the app at it. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        stub = BackendStub()
        // Only a system property is set, so this must run before the activity is created; the
        // tests give the rule order 0 for that.
        System.setProperty("backend.url", stub.url)
    }

    override fun after() = stub.close()
}

typealias AppRule = AndroidComposeTestRule<*, *>

/**
 * Polls the semantics tree for up to 10,000 ms and fails with a timeout if no node shows the text.
 * With substring, the text only has to be part of a node's text, so Bienvenido matches the
 * greeting that is followed by the user's name.
 */
fun AppRule.waitForText(text: String, substring: Boolean = false) = waitUntil(10_000) {
    onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
}

/**
 * Expects the login screen with empty fields, as after launch or logout.
 */
fun AppRule.login(usuario: String, password: String) {
    onNodeWithText("Usuario").performTextInput(usuario)
    onNodeWithText("Contraseña").performTextInput(password)
    onNodeWithText("Ingresar").performClick()
    waitForText("Bienvenido", substring = true)
}

/** From the dashboard: opens a section and waits until its loading is over. */
fun AppRule.open(section: String, loaded: String) {
    onNodeWithText(section).performClick()
    waitForText(loaded, substring = true)
}

fun AppRule.back() {
    // The back arrow has no text, so it is found by its content description; the wait confirms the
    // dashboard is showing again.
    onNodeWithContentDescription("Regresar").performClick()
    waitForText("Bienvenido", substring = true)
}

fun AppRule.logout() {
    onNodeWithText("Cerrar sesión").performClick()
    waitForText("Iniciar sesión")
}
