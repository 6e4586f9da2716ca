/*
 * Displays the user's contracts in Compose from the view model's `contratos` state flow, which
 * arrives as a `Resource` that is loading, successful or failed. While loading, only the top bar
 * and a progress bar show. On success, the list is filtered by a search query that only
 * "Administrador" users can edit. On error, the message is shown. The back arrow goes to the
 * dashboard with "contratos" as its argument and removes the contracts route from the back stack.
 */
package com.evrerel.composelogin.ui.screens.contracts

import android.annotation.SuppressLint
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.screens.NavigationRoutes

@SuppressLint("UnrememberedGetBackStackEntry", "MutableCollectionMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContratosScreen(
    navController: NavController,
    contratosViewModel: ContratosViewModel = viewModel(factory = ContratosViewModel.factory),
) {
    // Every new emission of the flow recomposes the screen, so the progress bar and the when
    // branch always follow the latest `Resource`.
    val contratosState by contratosViewModel.contratos.collectAsState()
    // The query survives recomposition through `remember`. It starts empty, which matches every
    // contract with a non-null name.
    var searchQuery by remember { mutableStateOf("") }
    val isLoading = contratosState is Resource.Loading
    // `observeAsState` without an initial value gives null until the LiveData emits. Until then
    // the title reads "Contrato" and the search field stays hidden.
    val tipo= contratosViewModel.tipoDataStore.observeAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        Box {
            Column {
                // Barra superior
                TopAppBar(
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    title = {
                        if(tipo.value =="Administrador") {Text("Contratos")}else
                        {Text("Contrato")}

                            },
                    navigationIcon = {
                        IconButton(onClick = {
                            navController.navigate(
                                NavigationRoutes.Authenticated.Dashboard.createRoute(
                                    "contratos"
                                )
                            ){
                                // With `inclusive` set, the contracts entry itself is popped as
                                // well, so pressing back on the dashboard does not reopen this
                                // screen.
                                popUpTo(NavigationRoutes.Authenticated.Contracts.route){
                                    inclusive= true
                                }
                            }
                        }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Regresar")
                        }
                    },
                    modifier = Modifier.fillMaxWidth()

                )
                // The bar is inside the same Column as the top bar, so it appears directly below
                // it and only in the `Loading` state.
                if(isLoading)
                {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        // `resource` is a stable local, so each branch can smart-cast it to reach `data` or
        // `message`.
        when(val resource= contratosState){
            // Cargando
            is Resource.Loading -> {

            }
            // Éxito
            is Resource.Success -> {
                val contratos = resource.data?.contratos
                val filteredContratos = contratos?.filter {
                    // Contracts with a null `nombre` are always excluded. Matching ignores case,
                    // so the query "ana" keeps "Mariana".
                    it.nombre?.contains(searchQuery, ignoreCase = true) == true
                }

                // Non-admin users get no field, so their query stays empty and the list shows
                // every named contract.
                if(tipo.value =="Administrador") {TextField(
                    value = searchQuery,
                    onValueChange = { searchQuery = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                )
                }

                // This covers both a null list and a filter that left nothing. When the list is
                // empty rather than null, the LazyColumn below is still composed, but with no
                // items.
                if(filteredContratos.isNullOrEmpty())
                {
                    Text("No se encontraron contratos",modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                        style = MaterialTheme.typography.titleMedium)
                }


                // Lista de contratos
                if (filteredContratos != null) {
                    // `weight(1f)` gives the list the height left in the outer Column after the
                    // bar, field and message.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        items(filteredContratos) { contrato ->
                            ContratoItem(contrato)
                        }
                    }
                }

            }
            // Error

            is Resource.Error -> {
                // A null message shows nothing at all, leaving only the top bar.
                resource.message?.let {  Text(it) }
            }
        }
    }
}
