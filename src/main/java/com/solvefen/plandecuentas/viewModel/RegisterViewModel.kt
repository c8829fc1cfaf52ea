/*
 * Holds the registration form as one immutable Compose state object and sends it to the server.
 * Each input and alert method replaces that object with a copy, so the UI recomposes on every
 * change. registerUser raises the loading flag and posts the current name, email and password off
 * the main thread. On success it clears the form and opens the home screen; on a server error it
 * fills per-field error lists and an alert from the returned JSON. The loading flag is lowered at
 * the end either way.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.model.RegisterResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.state.RegisterState
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val publicApi: ApiService,
) : ViewModel() {

    /**
     * Only this class writes the state, and every change swaps in a new copy so that Compose
     * notices it.
     */
    var state by mutableStateOf(RegisterState())
        private set
    private var time: Long = 1000 // 1 segundos

    // Función para mostrar el mensaje
    fun showAlert(message: String, success: Boolean) {
        state = state.copy(message = message, success = success)
    }

    fun showLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }
    // Función para actualizar el nombre
    fun onInputName(inputName: String) {
        state = state.copy(inputName = inputName)
    }

    // Función para actualizar el email
    fun onInputEmail(inputEmail: String) {
        state = state.copy(inputEmail = inputEmail)
    }

    // Función para actualizar la contraseña
    fun onInputPassword(inputPassword: String) {
        state = state.copy(inputPassword = inputPassword)
    }

    /**
     * Failures are never thrown to the caller; they end up in state.message with success set to
     * false.
     */
    fun registerUser(navController: NavController) {
        viewModelScope.launch {

            showLoading(true)

            try {
                // Petición HTTP
                val response = withContext(Dispatchers.IO) {
                    publicApi.register(
                        RegisterRequest(
                            name = state.inputName,
                            email = state.inputEmail,
                            password = state.inputPassword
                        )
                    )
                }
                if (response.isSuccessful) { // validación aprovada

                    val data = response.body()

                    // Reset must run before showAlert, because the fresh RegisterState would
                    // otherwise wipe out the success message. A missing body leaves that message
                    // empty.
                    reset()

                    showAlert(
                        data?.message ?: "",
                        true
                    )

                    // navegación a la pantalla principal
                    navController.navigate("ui/screen/HomeScreen") {
                        // Limpiamos toda la pila de navegación
                        popUpTo(0) { inclusive = true }
                    }

                } else { // validación rechazada por error del servidor
                    // The error body can be read only once. For example, JSON whose errors object
                    // has only email fills errorEmail and leaves errorName and errorPassword
                    // empty.
                    val errorBody = response.errorBody()?.string()

                    // With no error body, errorJson is null, so all three error lists and the
                    // message become empty.
                    val errorJson = errorBody?.let {
                        Gson().fromJson(it, RegisterResponse::class.java)
                    }

                    state = state.copy(
                        errorName = errorJson?.errors?.name ?: emptyList(),
                        errorEmail = errorJson?.errors?.email ?: emptyList(),
                        errorPassword = errorJson?.errors?.password ?: emptyList()
                    )

                    showAlert(
                        errorJson?.message ?: "",
                        false
                    )
                }
            } catch (e: Exception) { // error de conexión o de servidor
                // An IOException, such as no network, gets a fixed message. Any other exception,
                // including a Gson parse failure, shows its own message.
                showAlert(
                    if(e is IOException) "No hay conexión a internet" else "Error de servidor: ${e.message}",
                    false
                )
            } finally {
                // This runs on every path, so the loading flag is cleared even after a failure.
                showLoading(false)
            }

        }
    }

    // Función para limpiar todos los campos y errores a la vez
    fun reset() {
        // Replacing the whole state clears the inputs, errors, alert and loading flag together.
        state = RegisterState()
    }
}
