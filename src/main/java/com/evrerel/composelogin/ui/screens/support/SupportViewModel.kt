/*
 * State behind the support chat. It loads the option list on creation, keeps the running list of
 * messages, sends the chosen options and appends the bot's answers, and submits tickets. The
 * screen must add the user's own message through addUserMessage, because sendOption appends only
 * the answer. A ticket result stays in place until resetTicketResponse clears it.
 */
package com.evrerel.composelogin.ui.screens.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evrerel.composelogin.appContainer
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.data.repository.OptionsRepository
import com.evrerel.composelogin.domain.models.OpcionResponse
import com.evrerel.composelogin.domain.models.OpcionesResponse
import com.evrerel.composelogin.domain.models.TicketResponse
import com.evrerel.composelogin.ui.common.state.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Un mensaje del chat: del usuario, o la respuesta del servidor (el bot). */
data class Message(val text: String, val isUser: Boolean)

class SupportViewModel(
    private val optionsRepository: OptionsRepository,
    dataStoreRepository: DataStoreRepository,
) : ViewModel() {

    /**
     * An append-only list in display order. Each update replaces it with a new list, so collectors
     * see every change.
     */
    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messages: StateFlow<List<Message>> = _messages

    /**
     * Loaded once in init, with no reload afterwards.
     */
    private val _options = MutableStateFlow<Resource<OpcionesResponse>>(Resource.Loading())
    val options: StateFlow<Resource<OpcionesResponse>> = _options

    // Cada respuesta es un objeto nuevo, asi que la pantalla ve tambien dos respuestas iguales.
    private val _sendOptionResponse = MutableLiveData<Resource<OpcionResponse>>()
    val sendOptionResponse: LiveData<Resource<OpcionResponse>> = _sendOptionResponse

    /**
     * Null means no ticket is in progress; sendTicket sets Loading and then the result.
     */
    private val _ticketResponse = MutableLiveData<Resource<TicketResponse>?>()
    val ticketResponse: LiveData<Resource<TicketResponse>?> = _ticketResponse

    /**
     * Null until the DataStore emits, and null when no session is saved.
     */
    val typeUserDataStore: LiveData<String?> = dataStoreRepository.tipo.asLiveData()

    init {
        viewModelScope.launch { _options.value = optionsRepository.getOptions() }
    }

    fun addUserMessage(text: String) {
        // update applies the append atomically, so messages added by overlapping calls are not
        // lost.
        _messages.update { it + Message(text, isUser = true) }
    }

    fun sendOption(mensaje: String, item: String?, opcion: String) {
        viewModelScope.launch {
            val response = optionsRepository.sendOption(mensaje, item, opcion)
            // An Error shows its message as the bot's answer. A Success without respuesta produces
            // an empty bubble.
            val answer = response.data?.respuesta ?: response.message.orEmpty()
            _messages.update { it + Message(answer, isUser = false) }
            // Published after the answer is appended, so an observer reacting to it already finds
            // the answer in messages.
            _sendOptionResponse.value = response
        }
    }

    fun sendTicket(numero: String, incidencia: String) {
        // Set synchronously, so the screen can show progress before the request starts.
        _ticketResponse.value = Resource.Loading()
        viewModelScope.launch {
            // Replaced by the Success or Error value when the call returns.
            _ticketResponse.value = optionsRepository.sendTicket(numero, incidencia)
        }
    }

    fun resetTicketResponse() {
        // Returns to the no-ticket state. A new observer then receives null instead of the
        // previous result.
        _ticketResponse.value = null
    }

    companion object {
        /**
         * Takes the options repository and the session store from the application container, so
         * the view model uses the shared instances.
         */
        val factory = viewModelFactory {
            initializer {
                val container = appContainer()
                SupportViewModel(container.optionsRepository, container.dataStoreRepository)
            }
        }
    }
}
