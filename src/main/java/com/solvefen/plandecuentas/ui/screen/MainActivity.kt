/*
 * Hosts the whole Compose UI in one activity. It creates the screens' view models once, builds a
 * navigation graph that starts at the splash route, and hands the same view model instances to
 * each route, so all screens share state. A menu option list built here goes to the home, vehicle
 * and order screens. Its share entry asks the app view model for a URL, which arrives later
 * through a flow that a launched effect collects and passes to the share helper. Loading and alert
 * overlays are drawn over the graph from the app view model's state, and an alert clears itself
 * after three seconds.
 */
package com.solvefen.plandecuentas.ui.screen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.screen.ui.theme.Theme
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.shareUrl
import com.solvefen.plandecuentas.viewModel.AppViewModel
import com.solvefen.plandecuentas.viewModel.GuestViewModel
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.LoginViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.RegisterViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import com.solvefen.plandecuentas.ui.screen.order.IndexScreen as OrderIndexScreen
import com.solvefen.plandecuentas.ui.screen.vehicle.IndexScreen as VehicleIndexScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These delegates are lazy and scoped to the activity: each view model is created on first
        // access and kept across configuration changes, so every route below gets the same
        // instance.
        val loginViewModel: LoginViewModel by viewModels()
        val guestViewModel: GuestViewModel by viewModels()
        val registerViewModel: RegisterViewModel by viewModels()
        val homeViewModel: HomeViewModel by viewModels()
        val vehicleViewModel: VehicleViewModel by viewModels()
        val orderViewModel: OrderViewModel by viewModels()
        val appViewModel: AppViewModel by viewModels()
        setContent {
            Theme {
                Surface() {
                    val navController = rememberNavController()
                    val context = LocalContext.current
                    // Only the splash screen receives this token manager.
                    val tokenManager = TokenManager(this)
                    val uriHandler = LocalUriHandler.current
                    // The same list goes to three screens, so each entry's lambda captures this
                    // nav controller and these view models rather than anything owned by the
                    // screen showing it.
                    val dropdownOptions = listOf(
                        DropdownMenu.UserManualOption {
                            uriHandler.openUri("https://dealer.example/storage/Manual%20de%20Usuario.pdf")
                        },
                        DropdownMenu.UserRegister { navController.navigate("ui/screen/RegisterScreen") },
                        DropdownMenu.ShareOption { appViewModel.getUrl() },
                        DropdownMenu.LogoutOption{
                            // The login view model gets the nav controller itself, so any route
                            // change after logout happens inside logoutUser.
                            loginViewModel.logoutUser(navController)
                        },
                    )
                    // Route strings must match the navigate calls exactly; for example, the
                    // register option navigates to the register route below. A mismatch fails only
                    // at runtime, when navigate cannot find the destination.
                    NavHost(navController, startDestination = "ui/screen/SplashScreen") {
                        composable(route = "ui/screen/SplashScreen") {
                            SplashScreen(navController, tokenManager)
                        }
                        composable(route = "ui/screen/LoginScreen") {
                            LoginScreen(navController, loginViewModel)
                        }
                        composable(route = "ui/screen/GuestScreen") {
                            GuestScreen(guestViewModel)
                        }
                        composable(route = "ui/screen/RegisterScreen") {
                            RegisterScreen(navController, registerViewModel)
                        }
                        composable(route = "ui/screen/HomeScreen") {
                            HomeScreen(navController, homeViewModel, vehicleViewModel, orderViewModel, dropdownOptions)
                        }
                        composable(route = "ui/screen/QrScreen") {
                            QrScreen(navController)
                        }
                        composable(route = "ui/screen/vehicle/IndexScreen") {
                            // The vehicle and order screens take the same three view models as
                            // home, so data loaded on one screen is still there after navigating
                            // to another.
                            VehicleIndexScreen(navController, vehicleViewModel, orderViewModel, homeViewModel, dropdownOptions,)
                        }
                        composable(route = "ui/screen/order/IndexScreen") {
                            OrderIndexScreen(navController, orderViewModel, vehicleViewModel, homeViewModel,  dropdownOptions, )
                        }
                    }
                    // Keyed on Unit, this collection starts once when the composition is entered
                    // and lasts for its lifetime. Each emitted URL opens the share helper with the
                    // current context.
                    LaunchedEffect(Unit) {
                        appViewModel.sharedTrigger.collect{
                            shareUrl(context, it)
                        }
                    }
                    // Both overlays are composed after the NavHost inside the Surface, so they are
                    // drawn over whichever screen is showing.
                    if (appViewModel.state.isLoading)
                        MyLoadingComponent()
                    if (appViewModel.state.message.isNotEmpty()) {
                        MyAlertComponent(appViewModel.state.message, appViewModel.state.success)
                        // Keying on the message restarts the timer whenever a new one arrives. If
                        // the text changes two seconds in, the new text still shows for a full
                        // three seconds before showAlert clears it, and the empty message then
                        // removes the alert.
                        LaunchedEffect(appViewModel.state.message) {
                            delay(3000) // 3-second delay
                            appViewModel.showAlert("", false)
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {

}
