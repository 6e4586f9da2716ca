/*
 * Renders the body of a contract card as label/value rows, placed straight into the caller's
 * Column because the function extends ColumnScope. The name row is always drawn, and every other
 * row sits behind isExpanded, so a collapsed card shows one row and an expanded card shows eleven.
 * The caller owns isExpanded and changes it. This function only reads it, and that read makes
 * Compose recompose the block whenever the value changes. Each row pairs a shaded label cell with
 * an unshaded value cell, split by weight, and each value is turned into text with toString.
 */
package com.evrerel.composelogin.ui.screens.contracts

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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrerel.composelogin.domain.models.Contrato

/**
 * Reads contrato and isExpanded during composition and writes neither. As a ColumnScope extension
 * it can only be called inside a Column, which stacks the rows vertically.
 */
@Composable
fun ColumnScope.ContratoCardContent(
    contrato: Contrato,
    isExpanded: MutableState<Boolean>
) {
    // The name row is drawn whatever the state of isExpanded, so a collapsed card still identifies
    // the contract. Top alignment keeps the label at the top edge when the value wraps onto more
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // This is the label cell. Weights 1.8 and 4 split the row width in proportion: on a 290 dp
        // row the label gets 1.8/5.8 of it, which is 90 dp, and the value gets 4/5.8, which is 200
        // dp. Background comes before padding, so the shade also fills the padding. Weight is row
        // parent data, so its place in the chain does not change the split.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .padding(8.dp)
                .weight(1.8f)
        ) {
            Text(
                text = "Nombre:",
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The value cell has no background, so only the label column is shaded. Both cells use the
        // same 8 dp padding and the titleMedium style, so the tops of the label text and the value
        // text line up.
        Box(
            modifier = Modifier
                .weight(4f)
                .padding(8.dp)
        ) {
            // toString turns the field into display text. No formatting or fallback is applied
            // here.
            Text(
                text = contrato.nombre.toString(),
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
    // The remaining fields are only shown while the card is expanded
    if(isExpanded.value) {
        // The Apellido row is the first of the rows shown only while the card is expanded. Each of
        // these rows repeats the same 1.8 to 4 label/value layout.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Apellido:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                Text(
                    text = contrato.apellido.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Unlike most labels, this one has a fixed 70 dp height. The padding comes after the
            // height, so it sits inside those 70 dp and leaves 54 dp for the label text. The shade
            // covers the full 70 dp whatever the height of the value.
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

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                // maxLines caps the address at two lines and cuts off any further text, so the
                // address never adds more than two lines to the row.
                Text(
                    text = contrato.direccion.toString(),
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // The phone value is shown exactly as toString gives it, with no grouping or prefix added.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Teléfono:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                Text(
                    text = contrato.telefono.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Referencia:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                // referencia is checked with isNullOrEmpty, so a null reference shows as an empty
                // cell instead of going through toString. An empty string also gives "", and any
                // other value is shown unchanged.
                Text(
                    text = if (contrato.referencia.isNullOrEmpty()) "" else contrato.referencia.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // The sector value has no line cap, so a long value wraps and the row grows to fit it.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Sector:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                Text(
                    text = contrato.sector.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The Ciudad label also has the fixed 70 dp height. The value cell beside it has no
            // maxLines, so its text can wrap beyond that height.
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .height(70.dp)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Ciudad:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                Text(
                    text = contrato.ciudad.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Plan:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                Text(
                    text = contrato.planContratado.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Descripcion de plan:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                // The plan description has no maxLines, so it wraps freely. Top alignment keeps
                // the shaded label at the top of the row.
                Text(
                    text = contrato.descripcionPlan.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Precio:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                // precio goes through toString with no currency symbol or decimal formatting
                // applied here.
                Text(
                    text = contrato.precio.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .padding(8.dp)
                    .weight(1.8f)
            ) {
                Text(
                    text = "Dia de facturacion:",
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Box(
                modifier = Modifier
                    .weight(4f)
                    .padding(8.dp)
            ) {
                // This is the last expanded row. diaFacturacion is printed as its plain toString
                // text, with no unit or date formatting added here.
                Text(
                    text = contrato.diaFacturacion.toString(),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
