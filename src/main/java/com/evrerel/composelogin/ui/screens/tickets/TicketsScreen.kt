/*
 * Shows the ticket list. It collects the view model's ticket resource and the saved user type.
 * Under a top bar it draws a progress bar, the list or an error text, depending on the resource's
 * state. An Administrador gets tap-to-expand cards through TicketsAdminListCardContent, and any
 * other type gets a plain card with ClientListTicketContent. The back arrow goes to the dashboard
 * and drops this screen from the back stack.
 */
package com.evrerel.composelogin.ui.screens.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrerel.composelogin.domain.models.Ticket
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.screens.NavigationRoutes

/** El Administrador ve todos los tickets; un cliente, los suyos. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketsScreen(
    navController: NavController,
    ticketsViewModel: TicketsViewModel = viewModel(factory = TicketsViewModel.factory)
) {
    // collectAsState with no initial value needs a StateFlow, and the screen recomposes each time
    // the load moves between Loading, Success and Error.
    val ticketsState by ticketsViewModel.tickets.collectAsState()
    val tipo by ticketsViewModel.tipoDataStore.observeAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(text = "Tickets") },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = {
                    navController.navigate(NavigationRoutes.Authenticated.Dashboard.createRoute("tickets")) {
                        // With inclusive set, the Tickets entry itself is popped as well, so
                        // pressing back on the dashboard does not reopen this screen.
                        popUpTo(NavigationRoutes.Authenticated.Tickets.route) { inclusive = true }
                    }
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Regresar")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary,
            )
        )
        // The delegated state is copied into a local val because a by-delegated property cannot be
        // smart-cast, and the branches need state as Success to read data.
        when (val state = ticketsState) {
            is Resource.Loading -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            is Resource.Success -> LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A Success with null data or null tickets gives an empty list instead of a crash.
                // observeAsState yields null until the type LiveData delivers a value, so every
                // ticket first draws as a client card and switches to the admin card once the
                // value equals Administrador.
                items(state.data?.tickets.orEmpty()) { ticket ->
                    if (tipo == "Administrador") TicketAdminItem(ticket)
                    else Card(modifier = Modifier.fillMaxWidth()) { ClientListTicketContent(ticket) }
                }
            }
            is Resource.Error -> Text(text = "Error loading tickets", modifier = Modifier.padding(8.dp))
        }
    }
}

/** Un toque en la tarjeta muestra u oculta los datos del cliente y la descripcion. */
@Composable
private fun TicketAdminItem(ticket: Ticket) {
    // remember keeps the flag only while the item is composed, so a card starts collapsed and
    // collapses again after it scrolls out of the lazy list and back in.
    var isExpanded by remember { mutableStateOf(false) }
    Card(onClick = { isExpanded = !isExpanded }, modifier = Modifier.fillMaxWidth()) {
        // Each tap flips the flag, which recomposes the card and builds a new content object from
        // the current flag and ticket; with makes that object the receiver for its Content call
        // inside the card body.
        with(TicketsAdminListCardContent(isExpanded, ticket)) { Content() }
    }
}
