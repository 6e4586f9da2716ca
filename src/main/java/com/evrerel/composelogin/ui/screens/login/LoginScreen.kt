/*
 * Login form. It checks that both fields are filled, asks LoginViewModel to sign in, and moves to
 * the dashboard when the state becomes Success. Local validation errors and the server's error
 * text share one message line, and the local message takes precedence. The button is disabled
 * while a request is in flight.
 */
package com.evrerel.composelogin.ui.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.screens.NavigationRoutes

@Composable
fun LoginScreen(
    navController: NavController,
    loginViewModel: LoginViewModel = viewModel(factory = LoginViewModel.factory)
) {
    // Null before any attempt, then Loading, then Success or Error.
    val loginState by loginViewModel.loginState.collectAsState()
    var usuario by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Recomputed on every press. It becomes null when both fields are filled, which lets the
    // server error show again.
    var emptyFieldMessage by remember { mutableStateOf<String?>(null) }

    // La sesion ya esta guardada cuando llega Success; el login sale de la pila.
    LaunchedEffect(loginState) {
        // Keyed on the state, so the effect runs again for each new Resource object, and
        // navigation happens once per Success.
        if (loginState is Resource.Success) {
            // Passes "login" as the origin, which gives the route dashboard/login.
            navController.navigate(NavigationRoutes.Authenticated.Dashboard.createRoute("login")) {
                // Removes the login screen itself from the back stack, so Back on the dashboard
                // does not return to the form.
                popUpTo(NavigationRoutes.Unauthenticated.Login.route) { inclusive = true }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(text = "Iniciar sesión", style = MaterialTheme.typography.headlineMedium)
        TextField(
            value = usuario,
            onValueChange = { usuario = it },
            label = { Text("Usuario") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        TextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Contraseña") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        (emptyFieldMessage ?: (loginState as? Resource.Error)?.message)?.let {
            // For example, a blank password after an earlier server error shows "Ingrese su
            // contraseña." in place of that error.
            Text(text = it, color = MaterialTheme.colorScheme.error)
        }
        // Blank checks use isBlank, so input made only of spaces counts as empty. The user name is
        // trimmed before sending, but the password is sent as typed.
        Button(
            onClick = {
                emptyFieldMessage = when {
                    // The user field is checked first, so when both fields are blank only the user
                    // message appears.
                    usuario.isBlank() -> "Ingrese su usuario."
                    password.isBlank() -> "Ingrese su contraseña."
                    else -> null
                }
                if (emptyFieldMessage == null) loginViewModel.login(usuario.trim(), password)
            },
            enabled = loginState !is Resource.Loading,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Ingresar")
        }
    }
}
