/*
 * Route strings of the navigation graph, split into the login route and the screens shown after
 * signing in.
 */
package com.evrerel.composelogin.ui.screens

sealed class NavigationRoutes(val route: String) {

    sealed class Unauthenticated(route: String) : NavigationRoutes(route) {
        data object Login : Unauthenticated("login")
    }

    sealed class Authenticated(route: String) : NavigationRoutes(route) {
        /** origin es la pantalla desde la que se vuelve al menu principal. */
        data object Dashboard : Authenticated("dashboard/{origin}") {
            /**
             * Fills the {origin} placeholder. For example, createRoute("login") gives
             * dashboard/login.
             */
            fun createRoute(origin: String) = "dashboard/$origin"
        }
        /**
         * Its route string is profile, but MainActivity maps that route to the clients screen.
         */
        data object Profile : Authenticated("profile")
        data object Contracts : Authenticated("contracts")
        data object Support : Authenticated("support")
        data object Tickets : Authenticated("tickets")
    }
}
