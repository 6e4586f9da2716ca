/*
 * Shows one client as a full-width card.
 */
package com.evrerel.composelogin.ui.screens.clients

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evrerel.composelogin.domain.models.Cliente

@Composable
fun ClientItem(client: Cliente) {
    Card(modifier = Modifier.fillMaxWidth()) {
        // Builds ClientsScreenContent for this client and calls its invoke() inside the card's
        // content scope.
        with(ClientsScreenContent(client)) { invoke() }
    }
}
