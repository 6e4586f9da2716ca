/*
 * Shows the clients screen from two sources in `ClientsViewModel`: the `clientes` flow, read as a
 * `Resource`, and the `tipoDataStore` LiveData. A `Resource.Loading` value shows a progress bar
 * under the top bar and leaves the body empty. A `Resource.Error` value shows an error text. A
 * `Resource.Success` value shows the clients whose `nombre` contains a search query kept only in
 * this composition. The search field and the plural title appear only when `tipo` equals
 * "Administrador". The back arrow goes to the dashboard route built with "clients".
 */
package com.evrerel.composelogin.ui.screens.clients

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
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
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.screens.NavigationRoutes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClientsScreen(
    navController: NavController,
    clientsViewModel: ClientsViewModel = viewModel(factory = ClientsViewModel.factory)
) {

    val clientesState by clientsViewModel.clientes.collectAsState()
    // The query is held with `remember`, not `rememberSaveable`, so it resets to empty whenever
    // the screen leaves composition or is recreated.
    var searchQuery by remember { mutableStateOf("") }
    val isLoading = clientesState is Resource.Loading


    // `observeAsState` gives null until the LiveData emits, so until then the title reads
    // "Cliente" and the search field stays hidden.
    val tipo by clientsViewModel.tipoDataStore.observeAsState()


    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier) {
            Column(modifier = Modifier) {
                TopAppBar(
                    title = { Text(text = if (tipo == "Administrador") "Clientes" else "Cliente") },
                    modifier = Modifier.fillMaxWidth(),
                    navigationIcon = {
                        IconButton(onClick = {
                            navController.navigate(
                                route = NavigationRoutes.Authenticated.Dashboard.createRoute("clients")
                            ) {
                                // With `inclusive` set, the Profile destination and everything
                                // above it leave the back stack before Dashboard is pushed, so
                                // Back from the dashboard does not return to Profile.
                                popUpTo(NavigationRoutes.Authenticated.Profile.route) {
                                    inclusive = true
                                }
                            }
                        }) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Regresar"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    )
                )

                // This sits inside the top bar's column, so the bar stays visible while loading
                // and the body under it stays empty.
                if (isLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        }

        // Renderizar contenido según estado
        when (val state = clientesState) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                // Convertir a lista de clientes
                val clients = state.data?.clientes
                // The match ignores case, so the query "an" keeps both "Ana" and "JUAN". A client
                // with a null `nombre` yields null, which is not true, so it is dropped even when
                // the query is empty. An empty query keeps every client that has a name.
                val filteredClients = clients?.filter { client ->
                    client.nombre?.contains(searchQuery, ignoreCase = true) == true
                }

                // A non-administrator never gets the field, so their query stays empty and they
                // see every client with a non-null name.
                if (tipo == "Administrador"){
                    TextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                }


                // This message covers both a missing list (null data or null `clientes`) and a
                // filter that matched nothing.
                if (filteredClients.isNullOrEmpty()) {
                    Text(
                        text = "No se encontro el cliente.",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.fillMaxWidth().padding(8.dp)
                    )
                }

                // An empty filtered list still reaches this branch, so an empty `LazyColumn` is
                // laid out below the message.
                if (filteredClients != null) {
                    // `weight(1f)` gives the list the height left in the outer `Column`, so it
                    // scrolls inside that space rather than growing past the screen.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(filteredClients) { client ->
                            ClientItem(client)
                        }
                    }
                }

            }
            is Resource.Error -> {
                // Error cargando clientes
                Text(
                    text = "Error loading clients",
                    modifier = Modifier
                        .fillMaxSize()
                )
            }
        }
    }

}
