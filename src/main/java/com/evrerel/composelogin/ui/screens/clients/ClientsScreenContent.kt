/*
 * Shows one client's record as five label/value rows (name, surname, address, phone, reference)
 * that stack inside a caller's Column. The class only holds the Cliente, and its composable invoke
 * reads that object's fields on each composition. Every row has the same layout: a tinted label
 * cell on the left and the field's text on the right, with fixed weights setting how the width is
 * split. The address row differs only in a fixed label height and a two-line cap on the value.
 */
package com.evrerel.composelogin.ui.screens.clients

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrerel.composelogin.domain.models.Cliente

class ClientsScreenContent(val cliente: Cliente) {
    /**
     * invoke is an extension on ColumnScope, so it can only be called from a Column's content
     * lambda, and that Column is what stacks the rows vertically; weight() comes from each Row's
     * RowScope.
     */
    @Composable
    operator fun ColumnScope.invoke() {

            // The row fills the parent's width, so the weights below split the whole width, and
            // Top alignment keeps the label's top in line with a value that wraps.
            Row(
                modifier =Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The weights 1.8 and 4 give the label 1.8/5.8 ≈ 31% of the row and the value ≈
                // 69%. Background comes before padding, so the tint also covers the 8dp inset.
                Box(modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer).padding(8.dp).weight(1.8f)) {
                    Text(text = "Nombre:",
                        style = MaterialTheme.typography.titleMedium)
                }
                Box(modifier = Modifier.weight(4f).padding(8.dp)) {
                    // Kotlin's toString() on a null reference returns "null", so a null field
                    // would show that word here.
                    Text(
                        text = cliente.nombre.toString(),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            Row(
                modifier =Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer).padding(8.dp).weight(1.8f)) {
                    Text(text = "Apellido:",
                        style = MaterialTheme.typography.titleMedium)
                }
                Box(modifier = Modifier.weight(4f).padding(8.dp)) {
                    Text(
                        text = cliente.apellido.toString(),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

          Row(
              modifier =Modifier.fillMaxWidth(),
              verticalAlignment = Alignment.Top,
              horizontalArrangement = Arrangement.Start
            ) {
                // height(70.dp) comes before padding, so the whole cell is 70dp with 54dp left for
                // text. This keeps the tinted label as tall as a two-line address; the other label
                // cells size to their text.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.secondaryContainer)
                        .height(70.dp)
                        .padding(8.dp)
                        .weight(1.8f)
                ) {
                    Text(
                        text = "Dirección:",
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Box(modifier=Modifier.weight(4f).padding(8.dp)) {
                    // Addresses longer than two lines are cut off after the second line, using
                    // Text's default overflow.
                    Text(
                        text = cliente.direccion.toString(),
                        maxLines = 2,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            Row(
                modifier =Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(modifier = Modifier.background(MaterialTheme.colorScheme.secondaryContainer).padding(8.dp).weight(1.8f)) {
                    Text(text = "Teléfono:",
                        style = MaterialTheme.typography.titleMedium)
                }
                Box(modifier = Modifier.weight(4f).padding(8.dp)) {
                    Text(
                        text = cliente.telefono.toString(),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            Row(
                modifier =Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(modifier =Modifier.background(MaterialTheme.colorScheme.secondaryContainer).padding(8.dp).weight(1.8f)) {
                    Text(text = "Referencia:",
                        style = MaterialTheme.typography.titleMedium)
                }
                // The check compares the toString() result, so a reference whose own text is
                // "null" also shows the placeholder.
                Box(modifier = Modifier.weight(4f).padding(8.dp)) {
                    // Una referencia nula se muestra como "Sin referencia"
                    Text(text = if( cliente.referencia.toString() == "null"  ) "Sin referencia" else cliente.referencia.toString() ,
                        style = MaterialTheme.typography.titleMedium)
                }
            }
    }
}
