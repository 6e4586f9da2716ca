/*
 * Loads the tickets for the tickets screen by handing ResourceViewModel the session store and the
 * options repository's getTickets as its loader. The result is exposed under the name the screen
 * reads. The factory builds it from the application container, so viewModel() needs no arguments.
 */
package com.evrerel.composelogin.ui.screens.tickets

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.evrerel.composelogin.appContainer
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.data.repository.OptionsRepository
import com.evrerel.composelogin.domain.models.TicketsResponse
import com.evrerel.composelogin.ui.common.state.ResourceViewModel

class TicketsViewModel(optionsRepository: OptionsRepository, dataStoreRepository: DataStoreRepository) :
    ResourceViewModel<TicketsResponse>(dataStoreRepository, optionsRepository::getTickets) {

    val tickets = resource

    companion object {
        val factory = viewModelFactory {
            initializer {
                val container = appContainer()
                TicketsViewModel(container.optionsRepository, container.dataStoreRepository)
            }
        }
    }
}
