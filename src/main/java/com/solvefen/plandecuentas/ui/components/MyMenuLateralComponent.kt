/*
 * Draws the app's top bar and the contents of the side drawer with Jetpack Compose. TopBar keeps
 * one saveable flag for whether its dropdown is shown. It opens the drawer by launching a
 * coroutine on the caller's scope, and sends search, sync and offline alerts to callbacks supplied
 * by the caller. DrawerContent reads the user's name and email and lists the given menu entries,
 * highlighting the one whose route matches currentRoute. On a tap it navigates with single-top and
 * saved state, then closes the drawer and asks the caller to refresh.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.AppColors
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.data.Menu
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.util.hasInternet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun TopBar(
    scope: CoroutineScope,
    drawerState: DrawerState,
    title: String,
    options: List<DropdownMenu>,
    onShowTextSearch: () -> Unit,
    onSync: () -> Unit,
    onAlert: () -> Unit
) {
    // rememberSaveable keeps the dropdown's open or closed state across configuration changes,
    // such as rotation, as well as across recompositions.
    var showDropdown by rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current

    // The gradient repeats BackgroundDark so the dark tone covers the first two thirds before
    // fading through dark red to red.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .shadow(elevation = 14.dp, shape = RoundedCornerShape(0.dp))
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        AppColors.backgroundDark,
                        AppColors.backgroundDark,
                        AppColors.backgroundDarkRed,
                        AppColors.backgroundRed
                    )
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Botón del menú lateral
            IconButton(
                onClick = {
                    scope.launch {
                        // DrawerState.open() is a suspend function that runs the opening
                        // animation, so it cannot be called directly from the click lambda and is
                        // launched on the supplied scope.
                        drawerState.open()
                    }
                }
            ) {
                MyMenuLateralIcons.menuIcon()
            }
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            // The weighted spacer takes up all the leftover width, so the title stays at the start
            // and the three action buttons are pushed to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            IconButton(onClick = { onShowTextSearch() }) {
                MyMenuLateralIcons.searchIcon()
            }

            IconButton(onClick = { onSync() }) {
                MyMenuLateralIcons.syncIcon()
            }

            // The dropdown is only toggled when hasInternet returns true. Otherwise onAlert runs
            // and showDropdown keeps its current value.
            IconButton(onClick = {
                if(hasInternet(context)){
                    showDropdown = !showDropdown
                }else{
                    onAlert()
                }
            }) {
                MyMenuLateralIcons.moreOptionsIcon()
            }
            // Gets the options, the current flag and a setter that writes back into showDropdown,
            // so the component can change the flag itself, for example to close.
            MyDropdownMenuComponent(
                options, showDropdown, {showDropdown = it}
            )
        }
    }
}

@Composable
fun DrawerContent(
    screens: List<Menu>,
    currentRoute: String?,
    navController: NavController,
    onRefresh: () -> Unit,
    onCloseDrawer: () -> Unit
) {
    val context = LocalContext.current
    // This is read during composition, so the click handler below uses the previous route from the
    // last recomposition, not one looked up at tap time.
    val previousBackStackEntry =navController.previousBackStackEntry
    val previousRoute = previousBackStackEntry?.destination?.route

    // A new UserManager is created on every composition of the drawer, and the name and email
    // below are read from it during composition.
    val userManager = UserManager(context)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.corpaz),
            contentDescription = "Image",
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color =MaterialTheme.colorScheme.background)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                Text(
                    text = "Usuario: ${userManager.getName()}",
                    color = Color.Yellow,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = "Correo: ${userManager.getEmail()}",
                    color = Color.Yellow,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
            }
        }

        screens.forEach { item ->
            val color = if (currentRoute == item.ruta) MaterialTheme.colorScheme.secondary
            else Color.Transparent
            val title= item.title
            val letra = if (currentRoute == item.ruta) MaterialTheme.colorScheme.onPrimary else
                MaterialTheme.colorScheme.secondary

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color)
                    .height(48.dp)
                    .padding(start = if (item.title == "Servicios") 10.dp else 0.dp)
                    .clickable {
                        // The "Servicios" entry ignores its own ruta and always goes to the
                        // vehicle index route. Its row is also indented by an extra 10dp.
                        val route = if (item.title == "Servicios") {
                            "ui/screen/vehicle/IndexScreen"
                        } else {
                            item.ruta
                        }
                        // Tapping "Vehiculos" from the order index screen, when the vehicle index
                        // sits just below it, first pops the order screen. The vehicle screen is
                        // then on top, and if item.ruta is that route, launchSingleTop reuses it
                        // instead of stacking a second copy.
                        if (item.title == "Vehiculos") {
                            if (currentRoute == "ui/screen/order/IndexScreen") {
                                if (previousRoute == "ui/screen/vehicle/IndexScreen") {
                                    navController.popBackStack()
                                }
                            }
                        }
                        navController.navigate(route) {
                            launchSingleTop = true
                            restoreState = true
                            // Clears everything above the start destination, keeping the start
                            // itself, and saves the state of the popped entries. Together with
                            // restoreState, this lets a later return to a route bring back its
                            // saved state.
                            popUpTo(navController.graph.startDestinationId) {
                                inclusive = false
                                saveState = true
                            }
                        }
                        // Runs only after navigate has been issued: the drawer closes first, and
                        // then the caller's refresh runs.
                        onCloseDrawer()
                        onRefresh()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = item.icon),
                    contentDescription = title,
                    modifier = Modifier
                        .padding(start = 16.dp),
                    tint = letra,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = title,
                    color = letra
                )
            }
        }

    }
}
