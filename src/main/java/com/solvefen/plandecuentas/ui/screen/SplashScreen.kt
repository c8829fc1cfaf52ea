package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.util.TokenManager

/**
 * A user with a stored token goes on to the home screen, any other to the login screen; the splash
 * leaves the back stack so Back does not return to it.
 */
@Composable
fun SplashScreen(navController: NavController, tokenManager: TokenManager) {
    LaunchedEffect(Unit) {
        val route = if (tokenManager.getToken().isNullOrEmpty()) "ui/screen/LoginScreen" else "ui/screen/HomeScreen"
        navController.navigate(route) {
            popUpTo("ui/screen/SplashScreen") { inclusive = true }
        }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(id = R.string.title_activity_splash),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 30.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
