/*
 * Fetches a download URL from ApiService.getApkUrl and shows the result in a Compose UI. The
 * loading flag and alert message live in the observable state, which only this class can replace.
 * A URL that comes back is sent once through sharedTrigger. getUrl is the entry point and wraps
 * the request in showLoading and showAlert calls.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvefen.plandecuentas.model.UrlResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.state.AppState
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AppViewModel @Inject constructor(
    private val privateApi: ApiService
): ViewModel() {
    var state by mutableStateOf(AppState())
        private set
    /**
     * Has no replay buffer, so a URL emitted while nothing collects sharedTrigger is lost.
     */
    private val _sharedTrigger = MutableSharedFlow<String>()
    val sharedTrigger = _sharedTrigger.asSharedFlow()

    fun showAlert(message: String,success: Boolean){
        state = state.copy(message = message, success = success)
    }

    fun showLoading(isLoading: Boolean){
        state = state.copy(isLoading = isLoading)
    }

    fun getUrl(){
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = withContext(Dispatchers.IO) {
                    privateApi.getApkUrl()
                }
                if (response.isSuccessful) {
                    val resp: UrlResponse = response.body()!!
                    showAlert(resp.message?:"", true)
                    resp.url?.let {
                        _sharedTrigger.emit(it)
                    }
                } else {
                    // Reads the error body as a UrlResponse. A missing body leaves errResp null
                    // and the alert message empty.
                    val errResp = response.errorBody()?.string()?.let { error ->
                        Gson().fromJson(error, UrlResponse::class.java)
                    }
                    showAlert(errResp?.message?:"", false)
                }
            } catch (e: Exception) {
                // IOException stands for connection failures. Anything else, such as a null
                // success body or unreadable error JSON, is reported with its exception message.
                val msg = if (e is IOException) {
                    "No hay conexión a internet"
                } else {
                    "Error de servidor: ${e.message}"
                }
                showAlert(msg, false)
            } finally {
                // Runs after success, error and exception alike, so the loading flag is always
                // cleared.
                showLoading(false)
            }
        }

    }

}
