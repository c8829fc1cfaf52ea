package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview with an empty body, so the preview pane shows only the white background that
 * showBackground adds.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {

}
