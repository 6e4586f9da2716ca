/*
 * Main menu after login. It greets the user by the saved name, offers one button per section
 * route, and has a sign-out button that clears the session before returning to login. It reuses
 * LoginViewModel for both the name and the logout.
 */
package com.evrerel.composelogin.ui.screens.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrerel.composelogin.ui.screens.NavigationRoutes.Authenticated
import com.evrerel.composelogin.ui.screens.NavigationRoutes.Unauthenticated
import com.evrerel.composelogin.ui.screens.login.LoginViewModel

@Composable
fun DashboardScreen(
    navController: NavController,
    loginViewModel: LoginViewModel = viewModel(factory = LoginViewModel.factory)
) {
    // The name is read from the DataStore rather than from the login reply, so it shows however
    // this screen is reached. It is null until the first emission.
    val nombre by loginViewModel.nombreDataStore.observeAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // orEmpty shows "Bienvenido, " with nothing after it while the name is still null.
        Text(text = "Bienvenido, ${nombre.orEmpty()}", style = MaterialTheme.typography.headlineMedium)
        // Each label is paired with a route, and each route must be registered in MainActivity's
        // NavHost. The Clientes button uses the Profile route, which MainActivity maps to the
        // clients screen.
        listOf(
            "Clientes" to Authenticated.Profile.route,
            "Contratos" to Authenticated.Contracts.route,
            "Soporte" to Authenticated.Support.route,
            "Tickets" to Authenticated.Tickets.route,
        ).forEach { (label, route) ->
            Button(onClick = { navController.navigate(route) }, modifier = Modifier.fillMaxWidth()) {
                Text(label)
            }
        }
        // Borra la sesion guardada y deja solo el login en la pila.
        OutlinedButton(
            onClick = {
                loginViewModel.logout {
                    // Runs only after clearSession has finished, inside the view model's
                    // coroutine.
                    navController.navigate(Unauthenticated.Login.route) {
                        // Popping up to the graph root, inclusive, empties the whole back stack.
                        // As a result, Back from the login screen leaves the app instead of
                        // returning to an authenticated screen.
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // Starts the logout; navigation waits until the session is cleared.
            Text("Cerrar sesión")
        }
    }
}
