/*
 * Shows one ticket as a read-only card with the client name, a colour-coded status cell, address,
 * phone, assigned technician and problem description. Everything comes from the Ticket passed in,
 * and no state is kept. The layout is a Column holding two weighted Rows followed by stacked label
 * and value Texts.
 */
package com.evrerel.composelogin.ui.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

@Composable
fun ClientListTicketContent(
    ticket: Ticket
    ) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights 1.4, 2.5 and 1.5 add up to 5.4, so the label gets about 26% of the row
        // width, the name about 46% and the status cell about 28%.
        Row (modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top){
            Text(
                text = "Nombre:",
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1.4f),
                fontWeight = MaterialTheme.typography.titleMedium.fontWeight, // Poner la etiqueta en negrita
                maxLines = 1
            )
            // With maxLines = 1 and Text's default clip overflow, a long client name is cut off at
            // the end of its weighted cell rather than wrapping.
            Text(
                text = ticket.clienteNombre.toString(), // Poner el nombre del cliente
                modifier = Modifier
                    .padding(8.dp)
                    .weight(2.5f),
                maxLines = 1
            )
            // Color de fondo según el estado del ticket
            val colorEstado = when (ticket.estado.toString()) {
                "Cancelado" -> Color(0xFF767676)
                "Pendiente" -> Color(0xFFB83A3A)
                "En curso" -> Color(0xFFEAB700)
                "Finalizado" -> Color(0xFF0F9D58)
                else -> {MaterialTheme.colorScheme.onPrimary}
            }
            // The status colour is picked by exact, case-sensitive matching on the state's text.
            // Any other text falls back to the theme's onPrimary colour. The background is applied
            // before the padding, so the colour also fills the 8dp padding around the label.
            Column(
                modifier = Modifier
                    .weight(1.5f)
                    .background(colorEstado)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = ticket.estado.toString())
            }
        }
        // The weights 3 and 2 split this row 60/40 between address and phone. Neither Text sets
        // maxLines, so both can wrap.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Text(
                text = ticket.clienteDireccion.toString(), // Poner la dirección del cliente
                modifier = Modifier.padding(8.dp)
                    .weight(3f)
            )
            Text(
                text = ticket.clienteTelefono.toString(), // Poner el telefono del cliente
                modifier = Modifier.padding(8.dp)
                    .weight(2f)
            )
        }
        Text(
            text = "Técnico asignado:", // Poner el técnico asignado
            modifier = Modifier.padding(8.dp),
            fontWeight = MaterialTheme.typography.titleMedium.fontWeight // Poner la etiqueta en negrita
        )
        // Both a null and an empty technician name show "Sin asignar". A name made only of spaces
        // is shown as it is.
        Text(
            text =  if (ticket.tecnicoAsignado.isNullOrEmpty()) "Sin asignar" else ticket.tecnicoAsignado.toString(), // Poner el nombre del técnico
            modifier = Modifier.padding(8.dp),
        )
        Text(
            text = "Descripción del problema:", // Poner la descripción del problema
            modifier = Modifier.padding(8.dp),
            fontWeight = MaterialTheme.typography.titleMedium.fontWeight // Poner la etiqueta en negrita
        )
        // No line limit is set here, so the whole description wraps onto as many lines as it
        // needs.
        Text(
            text = ticket.observaciones.toString(), // Poner la descripción del problema
            modifier = Modifier.padding(8.dp)
        )
    }
}
