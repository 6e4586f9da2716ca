/*
 * View model of the contracts screen. It loads the contracts list once through the shared base
 * class and also exposes the user type of the saved session.
 */
package com.evrerel.composelogin.ui.screens.contracts

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evrerel.composelogin.appContainer
import com.evrerel.composelogin.data.repository.ContratosRepository
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.domain.models.ContratosResponse
import com.evrerel.composelogin.ui.common.state.ResourceViewModel

class ContratosViewModel(contratosRepository: ContratosRepository, dataStoreRepository: DataStoreRepository) :
    ResourceViewModel<ContratosResponse>(dataStoreRepository, contratosRepository::getContratos) {

    /**
     * Only the base class's state, exposed under a name specific to this screen. It stays Loading
     * until the single load returns Success or Error.
     */
    val contratos = resource

    companion object {
        /**
         * Takes the contracts repository and the session store from the application container, so
         * the view model uses the shared instances.
         */
        val factory = viewModelFactory {
            initializer {
                val container = appContainer()
                ContratosViewModel(container.contratosRepository, container.dataStoreRepository)
            }
        }
    }
}
