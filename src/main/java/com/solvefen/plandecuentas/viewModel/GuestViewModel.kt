/*
 * Requests a report for the entered license plate from ApiService.getGuestBase64 and turns the
 * Base64 data it returns into a PDF file. That file goes to the UI through pdfTrigger. The plate
 * input, field errors, loading flag and alert all live in the Compose state, which is replaced
 * only through this class's methods. openReport reads the current input, so onInputLicensePlate
 * must store it before the call.
 */
package com.solvefen.plandecuentas.viewModel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvefen.plandecuentas.model.FileGuestResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.state.GuestState
import com.solvefen.plandecuentas.util.savePdfBase64
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class GuestViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val publicApi: ApiService
): ViewModel() {
    var state by mutableStateOf(GuestState())
        private set
    /**
     * Has no replay buffer, so a file emitted while nothing collects pdfTrigger is not delivered.
     */
    private val _pdfTrigger = MutableSharedFlow<File>()
    val pdfTrigger = _pdfTrigger.asSharedFlow()

    fun showAlert(message: String,success: Boolean){
        state = state.copy(message = message, success = success)
    }

    fun showLoading(isLoading: Boolean){
        state = state.copy(isLoading = isLoading)
    }

    fun onInputLicensePlate(inputLicensePlate: String){
        state = state.copy(inputLicensePlate = inputLicensePlate)
    }

    fun openReport(){
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = withContext(Dispatchers.IO) {
                    publicApi.getGuestBase64(state.inputLicensePlate)
                }
                // A successful response with a null body falls to the error branch, where
                // errorBody is null and the alert message is empty.
                if (response.isSuccessful && response.body() != null) {
                    val resp: FileGuestResponse = response.body()!!
                    // Clears the input and old field errors before showAlert runs. The order
                    // matters because reset replaces the whole state and would otherwise erase the
                    // success message.
                    reset()
                    showAlert(resp.message?:"", true)
                    val pdfFile = savePdfBase64(resp.base64,context)
                    _pdfTrigger.emit(pdfFile)
                } else {
                    val errResp = response.errorBody()?.string()?.let { error ->
                        Gson().fromJson(error, FileGuestResponse::class.java)
                    }
                    // Keeps only license-plate errors. When no errors were parsed the list becomes
                    // empty, which clears earlier ones.
                    state = state.copy(errorLicensePlate = errResp?.errors?.licensePlate ?: listOf())
                    showAlert(errResp?.message?:"", false)
                }
            } catch (e: Exception) {
                val msg = if (e is IOException) {
                    "No hay conexión a internet"
                } else {
                    "Error de servidor: ${e.message}"
                }
                showAlert(msg, false)
            } finally {
                showLoading(false)
            }
        }

    }

    fun reset(){
        state = GuestState()
    }
}
