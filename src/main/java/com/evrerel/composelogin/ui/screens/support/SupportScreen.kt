/*
 * Renders the support chat: the message list, a panel of option buttons and a form for opening a
 * ticket, all fed by SupportViewModel. Messages and options are collected from flows, while
 * option, ticket and user-type responses are observed as LiveData. Pressing an option adds the
 * user's message, sends the option and sets the shared isLoading flag. That flag disables the
 * buttons and shows a blocking dialog until a response arrives. Option item 6 instead opens a form
 * whose values go to sendTicket, and the ticket outcome is shown through Dialog until
 * resetTicketResponse is called.
 */
package com.evrerel.composelogin.ui.screens.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evrerel.composelogin.ui.common.state.Resource
import com.evrerel.composelogin.ui.screens.NavigationRoutes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportScreen(
    navController: NavController,
    supportViewModel: SupportViewModel = viewModel(
        factory = SupportViewModel.factory
    )
) {
    // messages and options are read with collectAsState, so they always have a value. The three
    // LiveData values read with observeAsState are null until their first emission.
    val messages by supportViewModel.messages.collectAsState()
    val optionsState by supportViewModel.options.collectAsState()
    val sendOptionResponse by supportViewModel.sendOptionResponse.observeAsState()
    // Screen-local flags kept with remember, so they survive recomposition but not the composable
    // leaving the composition or a configuration change.
    val isLoading = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val dialogTextNumero = remember { mutableStateOf("") }
    val dialogTextIncidencia = remember { mutableStateOf("") }
    // derivedStateOf recomputes only when either field changes, and the Enviar button reads it.
    // For example, Número "123" with an empty Incidencia gives false.
    val isDialogButtonEnabled = remember {
        derivedStateOf {
            dialogTextNumero.value.isNotEmpty() && dialogTextIncidencia.value.isNotEmpty()
        }
    }
    val ticketResponse by supportViewModel.ticketResponse.observeAsState()
    // Observe typeUserDataStore
    val typeUserDataStore by supportViewModel.typeUserDataStore.observeAsState()
    val showLoadingDialog = remember { mutableStateOf(false) }

    // Runs on first composition (with a null response) and again each time sendOptionResponse
    // changes to an unequal value. Each run clears the loading flag set by an option press,
    // whether the send succeeded or failed.
    LaunchedEffect(sendOptionResponse) { // Observe sendOptionResponse
        isLoading.value = false
        println("CARGANDO ES ${isLoading.value}")
    }
    // Checked on every recomposition, so a Success or Error result keeps its dialog on screen
    // until resetTicketResponse gives ticketResponse another value.
    when (val state = ticketResponse) {
        is Resource.Success -> {
            isLoading.value = false
            // The server message is only printed; the dialog always shows the fixed success text.
            val message = state.message ?: "Ticket enviado"
            val resultMessage = "EXITO. Su ticket se envió correctamente."

            Dialog(message = resultMessage, supportViewModel)
            println("Ticket enviado: $message")
        }
        is Resource.Error -> {
            isLoading.value = false
            // The server's own text, such as "Ya existe un ticket en proceso.", or the network error.
            val message = state.message ?: "Ya existe un ticket en proceso."

            Dialog(message = message, supportViewModel, isError = true)
        }

        is Resource.Loading -> {
            // A pending ticket reuses the same flag as option sends, which disables the option
            // buttons and shows the blocking dialog below.
            isLoading.value = true
            println("Loading ticket")
        }

        else -> {}
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The back icon goes to the dashboard route built with the "support" argument. popUpTo
        // with inclusive removes the Support entry, so going back from the dashboard does not
        // return here.
        TopAppBar(
            title = {},
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(
                    onClick = {
                        navController.navigate(
                            route = NavigationRoutes.Authenticated.Dashboard
                                .createRoute(
                                    "support"
                                )
                        ) {
                            popUpTo(NavigationRoutes.Authenticated.Support.route) {
                                inclusive = true
                            }
                        }
                    }
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Regresar")
                }
            }, colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary,
                navigationIconContentColor = MaterialTheme.colorScheme.onPrimary
            )
        )
        // weight(1f) gives the message list all the height left between the app bar and the
        // options panel.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(messages) { message ->
                SupportScreenItem(message)
            }
        }
        when (val state = optionsState) {
            is Resource.Loading -> {
                println("Loading options")
                // Display loading indicator
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
            is Resource.Success -> {
                // When data or opciones is null, only the empty coloured panel is drawn.
                val options = state.data?.opciones
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.secondary) // Solid background
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Arrange buttons in rows of two
                    options?.chunked(2)?.forEach { rowOptions ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,

                        ) {
                            // Each button takes weight(1f) in its row. With five options,
                            // chunked(2) gives rows of 2, 2 and 1, and the lone last button spans
                            // the full width.
                            rowOptions.forEach { option ->
                                val isDataStoreAdmin = typeUserDataStore == "Administrador"
                                // For an administrator, item 6 is disabled even when nothing is
                                // loading. Every other button is enabled only while isLoading is
                                // false. A null item never equals 6, so it falls to the loading
                                // rule.
                                val isOptionEnabled =
                                    if (isDataStoreAdmin && option.item?.toInt() == 6) {
                                        false // Disable button ITIL or ticket
                                    } else {
                                        !isLoading.value // Disable all buttons if loading
                                    }

                                // Item 6 only opens the ticket form and does not set loading. Any
                                // other option first echoes its text as a user message, then sends
                                // it with opcion as both the first and third arguments and item as
                                // the second.
                                Button(
                                    onClick = {
                                        if (option.item?.toInt() == 6) {
                                            showDialog.value = true
                                        } else {
                                            isLoading.value = true
                                            supportViewModel.addUserMessage(option.opcion.toString())
                                            supportViewModel.sendOption(
                                                option.opcion.toString(),
                                                option.item,
                                                option.opcion.toString()
                                            )
                                        }

                                    },

                                    modifier = Modifier.weight(1f),
                                    enabled = isOptionEnabled
                                ) {
                                    Text(
                                        text = option.opcion.toString(),
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            }
                        }

                    }
                }


            }
            is Resource.Error -> {
                // Display error message
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "Error loading options")
                }
            }
        }
        // Visibility follows isLoading alone, so this dialog stays until a response clears the
        // flag. Its dismiss and button handlers write showLoadingDialog, which does not control
        // this dialog.
        if (isLoading.value) { // Mostrar el indicador de carga si isLoading es true
            AlertDialog(
                onDismissRequest = { showLoadingDialog.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showLoadingDialog.value =
                                false
                        }
                    ) {
                    }
                },
                title = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                    }
                }
            )
        }
    }
    // The ticket form is drawn outside the Column, so it overlays the whole screen. Its field
    // values are remembered in SupportScreen and are not cleared on send or cancel, so reopening
    // shows the last input.
    if (showDialog.value) {
        // Enviar hides the form before calling sendTicket with the raw field strings. From then
        // on, progress and the result come only through ticketResponse.
        AlertDialog(
            onDismissRequest = {
                showDialog.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDialog.value = false
                        supportViewModel.sendTicket(
                            dialogTextNumero.value,
                            dialogTextIncidencia.value
                        )
                    },
                    enabled = isDialogButtonEnabled.value
                ) {
                    Text("Enviar")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        showDialog.value = false
                    }
                ) {
                    Text("Cancelar")
                }
            },
            title = { Text("Nuevo ticket") },
            text = {
                Column {
                    // A change is accepted only if the whole new text is digits and at most 10
                    // characters long. Pasting "12a" or typing an 11th digit leaves the previous
                    // value unchanged.
                    TextField(
                        value = dialogTextNumero.value,
                        onValueChange = {
                            // Only allow digits
                            if (it.all { char -> char.isDigit() } && it.length <= 10) { // Check if all characters are digits
                                dialogTextNumero.value = it
                            }
                        },
                        label = { Text("Número") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), // Specify keyboard type
                    )
                    // Text longer than 200 characters is rejected whole rather than cut. maxLines
                    // limits the visible lines to 6, not the content.
                    TextField(
                        value = dialogTextIncidencia.value,
                        onValueChange = {
                            if (it.length <= 200) { // Limit to 200 characters
                                dialogTextIncidencia.value = it
                            }
                        },
                        label = { Text("Incidencia") },
                        maxLines = 6
                    )
                }
            }
        )
    }
}

/**
 * Shows a ticket result with an error or primary container colour. It keeps no visibility state of
 * its own: both dismissing and Aceptar call resetTicketResponse, and the dialog disappears only
 * once SupportScreen stops seeing Success or Error.
 */
@Composable
fun Dialog(message: String, supportViewModel: SupportViewModel, isError: Boolean = false) {
    // Cambiar el fondo según el resultado
    val backgroundColor = if (isError) {
        MaterialTheme.colorScheme.errorContainer // Color para error
    } else {
        MaterialTheme.colorScheme.primaryContainer // Color para éxito
    }

    AlertDialog(
        onDismissRequest = {
            supportViewModel.resetTicketResponse() // Reset
        },
        confirmButton = {
            Button(
                onClick = { supportViewModel.resetTicketResponse() } // Reset
            ) {
                Text("Aceptar")
            }
        },

        title = { Text(message) }, // Mostrar el mensaje como título
        containerColor = backgroundColor // Cambiar el color de fondo
    )
}
