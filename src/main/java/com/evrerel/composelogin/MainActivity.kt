/*
 * Builds the Compose UI as one navigation host that maps each route string to its screen. Every
 * screen gets the same NavController and navigates by itself, so the route strings registered here
 * must match the ones the screens build from NavigationRoutes.
 */
package com.evrerel.composelogin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evrerel.composelogin.ui.screens.NavigationRoutes.Authenticated
import com.evrerel.composelogin.ui.screens.NavigationRoutes.Unauthenticated
import com.evrerel.composelogin.ui.screens.clients.ClientsScreen
import com.evrerel.composelogin.ui.screens.contracts.ContratosScreen
import com.evrerel.composelogin.ui.screens.dashboard.DashboardScreen
import com.evrerel.composelogin.ui.screens.login.LoginScreen
import com.evrerel.composelogin.ui.screens.support.SupportScreen
import com.evrerel.composelogin.ui.screens.tickets.TicketsScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    // Remembered inside setContent, so the back stack survives recomposition, and
                    // all screens share this one controller.
                    val navController = rememberNavController()
                    // Login is always the start destination, even when a session is already saved;
                    // the dashboard is reached only by navigating to it.
                    NavHost(navController, startDestination = Unauthenticated.Login.route) {
                        composable(Unauthenticated.Login.route) { LoginScreen(navController) }
                        // The Dashboard route has an {origin} placeholder, so callers must build
                        // it with createRoute(origin). The argument is not read here.
                        composable(Authenticated.Dashboard.route) { DashboardScreen(navController) }
                        // The Profile route opens the clients list, not a profile screen.
                        composable(Authenticated.Profile.route) { ClientsScreen(navController) }
                        composable(Authenticated.Contracts.route) { ContratosScreen(navController) }
                        composable(Authenticated.Support.route) { SupportScreen(navController) }
                        composable(Authenticated.Tickets.route) { TicketsScreen(navController) }
                    }
                }
            }
        }
    }
}
