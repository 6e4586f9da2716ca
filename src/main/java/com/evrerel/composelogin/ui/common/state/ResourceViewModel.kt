/*
 * Base class for the list screens' view models. It runs the given load once, when the view model
 * is created, and exposes the user type of the saved session.
 */
package com.evrerel.composelogin.ui.common.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.evrerel.composelogin.data.repository.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Carga una vez los datos de una pantalla (Loading, luego Success o Error) y lee el tipo de
 * usuario guardado, que decide lo que la pantalla muestra.
 */
abstract class ResourceViewModel<T>(
    dataStoreRepository: DataStoreRepository,
    load: suspend () -> Resource<T>,
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows loading until the single load finishes; nothing
     * triggers a reload.
     */
    private val state = MutableStateFlow<Resource<T>>(Resource.Loading())
    protected val resource: StateFlow<Resource<T>> = state
    /**
     * Stays null until the DataStore emits, and stays null when no session is saved.
     */
    val tipoDataStore: LiveData<String?> = dataStoreRepository.tipo.asLiveData()

    init {
        // Runs during construction, so load must not rely on subclass fields, which are not
        // initialised yet at that point.
        viewModelScope.launch { state.value = load() }
    }
}
