/*
 * Declares what the view model factories take from the application: one session store and one
 * repository for each backend area, each exposed as a single shared instance.
 */
package com.evrerel.composelogin.data

import com.evrerel.composelogin.data.repository.ClientesRepository
import com.evrerel.composelogin.data.repository.ContratosRepository
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.data.repository.LoginRepository
import com.evrerel.composelogin.data.repository.OptionsRepository

/**
 * Lo que la aplicacion comparte con sus view models: el repositorio de preferencias y los de red.
 */
interface AppContainer {
    /**
     * LoginViewModel writes the session through this instance, and the screen view models read the
     * user type from it.
     */
    val dataStoreRepository: DataStoreRepository
    val loginRepository: LoginRepository
    val optionsRepository: OptionsRepository
    val clientesRepository: ClientesRepository
    val contratosRepository: ContratosRepository
}
