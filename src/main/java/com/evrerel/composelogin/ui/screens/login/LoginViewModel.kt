/*
 * Holds the login request state and the saved user name. login stores the returned session in the
 * DataStore before publishing the result, and logout clears the session before calling back.
 */
package com.evrerel.composelogin.ui.screens.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evrerel.composelogin.appContainer
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.data.repository.LoginRepository
import com.evrerel.composelogin.domain.models.LoginResponse
import com.evrerel.composelogin.ui.common.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Inicia la sesion (la guarda antes de avisar a la pantalla) y la cierra. */
class LoginViewModel(
    private val loginRepository: LoginRepository,
    private val dataStoreRepository: DataStoreRepository,
) : ViewModel() {

    /**
     * Null means no attempt has been made yet; LoginScreen navigates when this becomes Success.
     */
    private val _loginState = MutableStateFlow<Resource<LoginResponse>?>(null)
    val loginState: StateFlow<Resource<LoginResponse>?> = _loginState

    val nombreDataStore: LiveData<String?> = dataStoreRepository.nombre.asLiveData()

    fun login(usuario: String, password: String) {
        // Set before the coroutine starts, so the login button is disabled at once.
        _loginState.value = Resource.Loading()
        viewModelScope.launch {
            val result = loginRepository.login(usuario, password)
            // Only a Success carries data, so the session is saved only on success. Saving it
            // before publishing the result means the token is already stored when the dashboard
            // and the token interceptor read it.
            result.data?.let { dataStoreRepository.saveSession(it.token, it.tipo, it.nombre) }
            _loginState.value = result
        }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            dataStoreRepository.clearSession()
            // Called only after the session has been cleared, so navigation started in onDone
            // already sees no saved session.
            onDone()
        }
    }

    companion object {
        /**
         * Takes the login repository and the session store from the application container.
         * DashboardScreen and LoginScreen both create their view models through this factory.
         */
        val factory = viewModelFactory {
            initializer {
                val container = appContainer()
                LoginViewModel(container.loginRepository, container.dataStoreRepository)
            }
        }
    }
}
