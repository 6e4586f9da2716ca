/*
 * Draws one chat bubble and places and colours it according to whether the user or the bot sent
 * it.
 */
package com.evrerel.composelogin.ui.screens.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Los mensajes del usuario van a la derecha; las respuestas, a la izquierda y en otro color. */
@Composable
fun SupportScreenItem(message: Message) {
    // User bubbles are aligned to the end of the row and bot bubbles to the start.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isUser) Arrangement.End else Arrangement.Start
    ) {
        // The order of the modifiers matters. The outer padding spaces the bubble from the screen
        // edge, background then paints the rounded shape, and the inner padding keeps the text
        // inside that shape. Swapping them would paint the background over the margin or push the
        // text against the edge. User bubbles use primary with onPrimary text; bot bubbles use
        // secondaryContainer with onSecondaryContainer text.
        Text(
            text = message.text,
            color = if (message.isUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSecondaryContainer,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(
                    if (message.isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondaryContainer,
                    RoundedCornerShape(12.dp)
                )
                .padding(12.dp)
        )
    }
}
