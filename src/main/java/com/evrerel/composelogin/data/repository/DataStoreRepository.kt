/*
 * Reads and writes the saved session in the preferences DataStore. It uses three string keys,
 * exposes each one as a flow, and writes or clears them together.
 */
package com.evrerel.composelogin.data.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.evrerel.composelogin.data.local.DataStoreHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * La sesion guardada. tipo es "Administrador" para el personal o el tipo del cliente.
 */
class DataStoreRepository(private val dataStoreHelper: DataStoreHelper) {

    /**
     * Each flow emits the current value and then emits again on every change. It emits null when
     * the key is absent, for example after clearSession.
     */
    val token: Flow<String?> = read(TOKEN)
    val tipo: Flow<String?> = read(TIPO)
    val nombre: Flow<String?> = read(NOMBRE)

    /**
     * All three keys are written in one edit, so a reader never sees a new token paired with an
     * old tipo or nombre.
     */
    suspend fun saveSession(token: String, tipo: String, nombre: String) {
        dataStoreHelper.dataStore.edit {
            it[TOKEN] = token
            it[TIPO] = tipo
            it[NOMBRE] = nombre
        }
    }

    suspend fun clearSession() {
        // Clears the whole preferences file, including any key not declared here.
        dataStoreHelper.dataStore.edit { it.clear() }
    }

    private fun read(key: Preferences.Key<String>) = dataStoreHelper.dataStore.data.map { it[key] }

    private companion object {
        val TOKEN = stringPreferencesKey("token")
        val TIPO = stringPreferencesKey("tipo")
        val NOMBRE = stringPreferencesKey("nombre")
    }
}
