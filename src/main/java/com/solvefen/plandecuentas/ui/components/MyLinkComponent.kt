/*
 * Shows centred plain text followed by a bold link in the primary colour, and navigates to
 * textRoute when the link part is tapped. The link is located through a string annotation that
 * covers only its characters, and the click handler looks up that tag at the tapped offset.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

@Composable
fun MyLinkComponent(
    navController: NavController,
    text: String,
    textTag: String,
    textAnnotation: String,
    textLink: String,
    textRoute: String
) {
    val annotatedText = buildAnnotatedString {
        append(text)

        // The annotation opened here covers only textLink, because text was appended before it and
        // pop closes it right after.
        pushStringAnnotation(tag = textTag, annotation = textAnnotation)
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        ) {
            append(textLink)
        }
        pop()
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 7.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {

        // The base style colours the plain text with onPrimary, while the span style above
        // overrides it for the link.
        ClickableText(
            text = annotatedText,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onPrimary
            ),
            onClick = { offset ->
                annotatedText.getStringAnnotations(textTag, offset, offset)
                    .firstOrNull()?.let {
                        // Runs only when some textTag annotation covers the tapped character. For
                        // example, if text is 10 characters and textLink is 5, offsets 10 to 14
                        // navigate and offsets 0 to 9 do nothing.
                        navController.navigate(textRoute)
                    }
            }
        )
    }
}
