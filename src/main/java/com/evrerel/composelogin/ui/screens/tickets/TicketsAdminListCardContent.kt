/*
 * Draws the inside of one ticket card for an admin list. A header row always shows the assigned
 * technician next to a coloured state badge. When isExpanded is true, the client's name, phone and
 * address follow as label and value rows, then the problem description. Both inputs are fixed at
 * construction, so the card only changes when a new instance is rendered. Content is an extension
 * on ColumnScope, so callers must invoke it from inside a Column's content lambda.
 */
package com.evrerel.composelogin.ui.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evrerel.composelogin.domain.models.Ticket

/**
 * Holds no state of its own beyond the two constructor values. Expanding or collapsing the card
 * therefore means building a new instance with a different isExpanded.
 */
internal class TicketsAdminListCardContent(
    private val isExpanded: Boolean,
    private val ticket: Ticket
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weights 5f and 2f split the header row 5:2, so the technician column gets 5/7 of
                // the width (about 71%) and the state badge gets 2/7.
                Column(
                    modifier = Modifier.weight(5f).padding(8.dp)
                ) {
                    // A null or empty tecnicoAsignado shows "Sin asignar". Otherwise the name is
                    // shown, cut to a single line so long names cannot push the badge down.
                    Text(
                        text = "Técnico: " + if (ticket.tecnicoAsignado.isNullOrEmpty()) "Sin asignar" else ticket.tecnicoAsignado,
                        maxLines = 1
                    )
                }
                // The colour matches on the exact text of estado.toString(). Any other spelling,
                // case or value falls to onPrimary, while the label stays white on it.
                Column(
                    modifier = Modifier
                        .weight(2f)
                        // Background color depends on the ticket state
                        .background(
                            when (ticket.estado.toString()) {
                                "Pendiente" -> Color(0xFFB83A3A)
                                "En curso" -> Color(0xFFEAB700)
                                "Cancelado" -> Color(0xFF767676)
                                "Finalizado" -> Color(0xFF0F9D58)
                                else -> MaterialTheme.colorScheme.onPrimary
                            }
                        )
                        .padding(8.dp)
                ) {
                    // The label uses the same estado.toString() string as the colour lookup, so
                    // the text and its background always come from one value.
                    Text(
                        text = ticket.estado.toString(),
                        color = Color.White
                    )
                }
            }
            // A collapsed card stops after the header row; none of the client details below are
            // composed.
            if (isExpanded) {
                Row(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Only the font weight is borrowed from titleMedium, so the label is
                    // emphasised but keeps the default text size and colour.
                    Text(
                        text = "Cliente: ",
                        fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                    )
                    // Unlike the technician and description, the name, phone and address have no
                    // fallback text; each shows whatever its toString() returns.
                    Text(
                        text = ticket.clienteNombre.toString(),
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "Número: ",
                        fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                    )
                    Text(
                        text = ticket.clienteTelefono.toString(),
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "Dirección: ",
                        fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                    )
                    Text(
                        text = ticket.clienteDireccion.toString(),
                    )
                }
                Text(
                    text = "Descripción del problema:",
                    modifier = Modifier.padding(8.dp),
                    fontWeight = MaterialTheme.typography.titleMedium.fontWeight
                )
                // A null or empty observaciones shows "Sin descripción" instead of a blank line
                // under the heading.
                Text(
                    text = if (ticket.observaciones.isNullOrEmpty()) "Sin descripción" else ticket.observaciones.toString(),
                    modifier = Modifier.padding(8.dp),
                )
            }
        }
    }
}
