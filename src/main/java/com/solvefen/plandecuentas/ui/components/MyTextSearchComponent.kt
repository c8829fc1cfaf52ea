/*
 * Renders a search bar: a search icon, a single-line text field holding a local copy of the query,
 * and a clear button, with a divider underneath. The typed text lives in saveable local state
 * seeded from query. It reaches onSend only when the keyboard Search action fires, when the field
 * loses focus after having had it, or when the clear button empties it. Focus, read through a
 * shared interaction source, switches the icon, text, placeholder and divider colour between
 * onPrimary and gray.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

@Composable
fun MyTextSearchComponent(
    query: String,
    onSend: (String) -> Unit,
    onShowTextSearch: (Boolean) -> Unit
) {
    // The initial value is taken from query only on first composition and is restored after
    // recreation, so later changes to query do not replace what the user has typed.
    var textToSend by rememberSaveable { mutableStateOf(query) }
    val focusManager = LocalFocusManager.current
    // onFocusChanged also reports the initial unfocused state when it is first attached. Without
    // this flag, that report would call onSend before the user ever touched the field.
    var hadFocus by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // isFocused comes from the same interaction source passed to the TextField, so it follows the
    // field's focus and recolours the whole row.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val textColorAndBorder = if (isFocused) MaterialTheme.colorScheme.onPrimary else Color.Gray
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 14.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            Icons.Default.Search,
            contentDescription = "Buscar",
            tint = textColorAndBorder
        )
        Spacer(modifier = Modifier.width(12.dp))
        TextField(
            value = textToSend,
            onValueChange = { textToSend = it },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                onSend(textToSend)
            }),
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Records that the field has had focus, so the next loss of focus counts
                        // as the user leaving the field.
                        hadFocus = true
                    } else {
                        // first focus lost, after having focus
                        if (hadFocus && !focusState.isFocused) {
                            // Resetting the flag means only the first loss of focus after each
                            // focus sends the text; repeated unfocused reports without a refocus
                            // send nothing.
                            hadFocus = false
                            onSend(textToSend)
                        }
                    }
                },
            colors = TextFieldDefaults.colors(
                focusedTextColor = textColorAndBorder,
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                disabledContainerColor = MaterialTheme.colorScheme.background,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            ),
            interactionSource = interactionSource, // compartido: para collectIsFocusedAsState
            trailingIcon = {
                if (textToSend.isNotEmpty()) {
                    // The button is only composed while the text is non-empty. It clears the text
                    // and sends the empty string right away, so the caller can reset its results
                    // without waiting for the field to lose focus.
                    IconButton(onClick = {
                        textToSend = ""
                        onSend(textToSend)
                    }) {
                        Icon(
                            Icons.Filled.Clear,
                            contentDescription = "Limpiar campo Buscar",
                            tint = textColorAndBorder
                        )
                    }
                }
            },
            placeholder = {
                Text(
                    text = "Buscar...",
                    color = textColorAndBorder
                )
            },
            singleLine = true
        )
    }
    // The divider sits outside the Row and is drawn in the focus colour, because the TextField's
    // own indicator colours are transparent.
    HorizontalDivider(color = textColorAndBorder)
}
