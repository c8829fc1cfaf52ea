/*
 * Drives a Compose login screen: it holds the form fields, field errors, alert message and loading
 * flag in one observable LoginState, and runs login and logout requests against the API. Every
 * change goes through setState with a copy of the current state, so UI callbacks and the
 * coroutines below all edit one shared value. A successful login stores the token and user,
 * schedules vehicle and order syncs, then navigates home. Logout clears both stores and returns to
 * the login screen. Requests run on the IO dispatcher, while results are applied back in
 * viewModelScope.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.LoginResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.state.LoginState
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.worker.SyncManager
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies two ApiService instances told apart by name: the public one is used for login and
 * the private one for logout.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    @Named("public") private val publicApi: ApiService,
    @Named("private") private val privateApi: ApiService,
    private val userManager: UserManager,
    private val tokenManager: TokenManager,
    private val syncManager: SyncManager
) : ViewModel() {

    /**
     * Backed by Compose state, so each replacement made through setState is seen by composables
     * that read state.
     */
    private val stateHolder = mutableStateOf(LoginState())

    private fun setState(state: LoginState) {
        stateHolder.value = state
    }

    val state: LoginState
        get() = stateHolder.value

    /**
     * Sets message and success together and leaves inputs, errors and the loading flag unchanged.
     */
    fun showAlert(message:String, success:Boolean) {
        setState(state.copy(message = message, success = success))
    }

    fun showLoading(isLoading:Boolean) {
        setState(state.copy(isLoading = isLoading))
    }

    fun onInputEmail(inputEmail: String) {
        setState(state.copy(inputEmail = inputEmail))
    }

    fun onInputPassword(inputPassword: String) {
        setState(state.copy(inputPassword = inputPassword))
    }

    /**
     * Milliseconds to wait after a successful result before navigating away.
     */
    private val time:Long = 1000

    fun loginUser(navController: NavController) {
        viewModelScope.launch {
            showLoading(true)
            try {
                // Corre la llamada en IO
                val response = withContext(Dispatchers.IO) {
                    // Reads the current email and password when the request is built, so the
                    // values typed before the tap are sent.
                    publicApi.login(LoginRequest(state.inputEmail, state.inputPassword))
                }
                if (response.isSuccessful) {
                    val loginResponse = response.body()
                    showAlert(loginResponse?.message ?: "", true)
                    // A missing body, data or token becomes an empty string, which the check below
                    // treats as no session.
                    val token = loginResponse?.data?.token.orEmpty()
                    tokenManager.clearToken()
                    tokenManager.saveToken(token)
                    loginResponse?.data?.user?.let { user ->
                        userManager.clearUser()
                        userManager.saveUser(user.id, user.name, user.email, user.status)
                    }
                    // Navigation happens only when a non-empty token reads back from storage;
                    // otherwise the screen stays put, showing the success alert.
                    if (!tokenManager.getToken().isNullOrEmpty()) {
                        syncManager.scheduleVehicleSync()
                        syncManager.scheduleOrderSync()
                        delay(time)
                        // Replaces the state with a fresh LoginState, dropping the typed password,
                        // errors and alert before going home.
                        reset()
                        navController.navigate("ui/screen/HomeScreen") {
                            // popUpTo(0) with inclusive removes the earlier back-stack entries, so
                            // Back from home does not return to this screen.
                            popUpTo(0) { inclusive = true }
                        }
                    }
                } else {
                    // Manejo de error
                    val loginResponse = response.errorBody()?.string()?.let {
                        // Malformed JSON throws here and is caught below, where it is shown as a
                        // server error.
                        Gson().fromJson(it, LoginResponse::class.java)
                    }
                    // Each field error falls back to an empty list when the body lacks it. It is
                    // set before showAlert, so the copy made there keeps these lists.
                    setState(state.copy(errorEmail = loginResponse?.errors?.email ?: emptyList(), errorPassword = loginResponse?.errors?.password ?: emptyList()))
                    showAlert(loginResponse?.message ?: "", false)
                }
            } catch (e: Exception) {
                // IOException covers connection failures; any other exception shows its own
                // message after the server-error prefix.
                showAlert(when(e) {
                    is IOException -> "No hay conexión a internet"
                    else -> {
                        "Error de servidor: ${e.message}"
                    }
                },false)
            } finally {
                // Runs on every path, including after navigation, so the loading flag is always
                // turned off.
                showLoading(false)
            }
        }
    }

    fun logoutUser(navController: NavController) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = withContext(Dispatchers.IO) {
                    privateApi.logout()
                }
                // The local token and user are cleared only when the server accepts the logout; on
                // failure they are kept.
                if (response.isSuccessful) {
                    val loginResponse = response.body()
                    showAlert(loginResponse?.message ?: "", true)
                    tokenManager.clearToken()
                    userManager.clearUser()
                    delay(time)
                    navController.navigate("ui/screen/LoginScreen") {
                        popUpTo(0) { inclusive = true }
                    }
                } else {
                    // Manejo de error
                    val errorBody = response.errorBody()?.string()
                    val loginResponse = errorBody?.let {
                        Gson().fromJson(errorBody, LoginResponse::class.java)
                    }
                    showAlert(loginResponse?.message ?: "", false)
                }
            } catch (e: Exception) {
                showAlert(when(e) {
                    is IOException -> "No hay conexión a internet"
                    else -> {
                        "Error de servidor: ${e.message}"
                    }
                },false)
            } finally {
                showLoading(false)
            }
        }
    }

    fun reset() {
        setState(LoginState())
    }

}
