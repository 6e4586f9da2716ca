/*
 * Shows one contract as a card that expands to its full details when tapped.
 */
package com.evrerel.composelogin.ui.screens.contracts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evrerel.composelogin.domain.models.Contrato

/** Un toque en la tarjeta muestra u oculta el resto del contrato. */
@Composable
fun ContratoItem(contrato: Contrato) {
    // remember keeps the flag across recompositions, but it resets to collapsed when the card
    // leaves composition.
    val isExpanded = remember { mutableStateOf(false) }
    Card(onClick = { isExpanded.value = !isExpanded.value }, modifier = Modifier.fillMaxWidth()) {
        // The state object itself is passed, so the content reads the current value on each
        // recomposition.
        ContratoCardContent(contrato, isExpanded)
    }
}
