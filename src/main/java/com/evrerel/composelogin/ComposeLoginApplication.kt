/*
 * Holds the app-wide dependency container and lets view model factories reach it through their
 * creation extras, by casting the Application found there to this class.
 */
package com.evrerel.composelogin

import android.app.Application
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import com.evrerel.composelogin.data.AppContainer
import com.evrerel.composelogin.data.DefaultAppContainer

/**
 * appContainer() casts the Application in the extras to this class, so running under any other
 * application class makes that cast throw.
 */
class ComposeLoginApplication : Application() {
    /** Se crea con la primera pantalla que lo pide y dura lo que dura la aplicacion. */
    val container: AppContainer by lazy { DefaultAppContainer(this) }
}

/** El contenedor de la aplicacion, para las factories de los view models. */
fun CreationExtras.appContainer() = (this[APPLICATION_KEY] as ComposeLoginApplication).container
