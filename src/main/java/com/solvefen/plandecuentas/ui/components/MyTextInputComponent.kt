/*
 * Draws a full-width, single-line outlined text field whose text lives with the caller: the value
 * comes in, and every edit goes out through onValueChange. The only local state is a remembered
 * show/hide flag. That flag matters only for the password label, where it switches masking and the
 * eye icon together. Any other label gets a fixed icon from the caller.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.solvefen.plandecuentas.R

@Composable
fun MyTextInputComponent(
    value: String?,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    keyboardOptions: KeyboardOptions,
    isError: Boolean,
    painter: Painter,
    contentDescription: String
) {
    // Starts true, so a password field first appears masked. Being remembered, the flag survives
    // recomposition but resets when the field leaves composition.
    var hiddenPass by remember { mutableStateOf(true) }
    // A null value shows as an empty field; edits still go to onValueChange, so the caller's state
    // is what changes.
    // Password mode is keyed on the exact label text, so the field only masks input when the label
    // is "Contraseña:"; any other wording, spacing or colon turns masking and the toggle icon off.
    val transformation = if (label == "Contraseña:") {
        if (hiddenPass) {
            // Masking changes only what is drawn; onValueChange still receives the real
            // characters.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
    }
    else{
        VisualTransformation.None
    }

    OutlinedTextField(
        value = value ?: "",
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 7.dp, end = 7.dp, top = 0.dp, bottom = 5.dp),
        label = { Text(text = label) },
        placeholder = { Text(text = placeholder) },
        isError = isError,
        visualTransformation = transformation,
        singleLine = true,
        keyboardOptions = keyboardOptions,
        trailingIcon = {
            if(label=="Contraseña:") {
                // Flipping the flag recomposes the field, which picks the new transformation and
                // the matching icon in one pass.
                IconButton(onClick = { hiddenPass = !hiddenPass }){
                    if(hiddenPass){
                        // This open-eye icon shows while the text is hidden; after a tap the
                        // crossed-out one replaces it. Both states share the same
                        // contentDescription.
                        Icon(
                            painter = painterResource(R.drawable.baseline_visibility_24),
                            contentDescription = contentDescription
                        )
                    }
                    else{
                        Icon(
                            painter = painterResource(R.drawable.baseline_visibility_off_24),
                            contentDescription = contentDescription
                        )
                    }
                }
            }
            else{
                // The empty onClick makes this button inert, so the caller's painter is purely
                // decorative and is used only on this non-password path.
                IconButton(onClick = {}) {
                    Icon(painter = painter, contentDescription = contentDescription)
                }
            }
        }
    )
}
