/*
 * Creates the preferences DataStore that holds the saved session.
 */
package com.evrerel.composelogin.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/**
 * Abre el archivo de preferencias donde se guarda la sesion (token, tipo de usuario y nombre).
 * Debe existir una sola instancia por archivo, la del contenedor de la aplicacion.
 */
class DataStoreHelper(context: Context) {
    /**
     * Built as soon as the helper is constructed. DataStore allows only one active instance per
     * file, so a second helper on the same file fails once both are used.
     */
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("session")
    }
}
