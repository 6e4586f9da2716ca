/*
 * View model of the clients screen. It loads the clients list once through the shared base class
 * and also exposes the user type of the saved session.
 */
package com.evrerel.composelogin.ui.screens.clients

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evrerel.composelogin.appContainer
import com.evrerel.composelogin.data.repository.ClientesRepository
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.domain.models.ClientesResponse
import com.evrerel.composelogin.ui.common.state.ResourceViewModel

class ClientsViewModel(clientesRepository: ClientesRepository, dataStoreRepository: DataStoreRepository) :
    ResourceViewModel<ClientesResponse>(dataStoreRepository, clientesRepository::getClientes) {

    /**
     * Only the base class's state, exposed under a name specific to this screen; it starts as
     * Loading.
     */
    val clientes = resource

    companion object {
        /**
         * Takes the clients repository and the session store from the application container.
         * Creating the view model through this factory makes it use those shared instances.
         */
        val factory = viewModelFactory {
            initializer {
                val container = appContainer()
                ClientsViewModel(container.clientesRepository, container.dataStoreRepository)
            }
        }
    }
}
