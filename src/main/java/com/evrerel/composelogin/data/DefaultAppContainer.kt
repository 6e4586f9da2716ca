package com.evrerel.composelogin.data

import android.content.Context
import com.evrerel.composelogin.data.local.DataStoreHelper
import com.evrerel.composelogin.data.network.ClientesApiService
import com.evrerel.composelogin.data.network.ContratosApiService
import com.evrerel.composelogin.data.network.LoginApiService
import com.evrerel.composelogin.data.network.OptionsApiService
import com.evrerel.composelogin.data.network.interceptors.LoggingInterceptor
import com.evrerel.composelogin.data.network.interceptors.OptionsApiInterceptor
import com.evrerel.composelogin.data.repository.ClientesRepository
import com.evrerel.composelogin.data.repository.ContratosRepository
import com.evrerel.composelogin.data.repository.DataStoreRepository
import com.evrerel.composelogin.data.repository.DefaultClientesRepository
import com.evrerel.composelogin.data.repository.DefaultContratosRepository
import com.evrerel.composelogin.data.repository.DefaultLoginRepository
import com.evrerel.composelogin.data.repository.DefaultOptionsRepository
import com.evrerel.composelogin.data.repository.LoginRepository
import com.evrerel.composelogin.data.repository.OptionsRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Each repository is built on first access and then reused for the life of this container, so
 * every caller shares the same instance.
 */
class DefaultAppContainer(context: Context) : AppContainer{

    /**
     * Retrofit rejects a base URL that does not end in "/", so keep the trailing slash. The system
     * property "backend.url" points the app at another backend (the replacement in stubs/).
     */
    private val BASE_URL = System.getProperty("backend.url", "https://backend.example/api/")
    /*
    json es la instancia de parametros a implementar por el json serializer como convertidor por defecto
        si el json recibido contiene mas claves .. no pasara nada
    contentType , publica los formatos soportados
    datastoreHelper y datastorerepostory es para las preferencias de usuario datastore
    loggingInterceptor es solo para el modulo del login
    loginokhttpclient , encapsulamos un interceptor con un builder y se lo pasamos al retrofit del login para que solo lo utilize en esa peticion
    optionsokhttpclient , encapsulamos un interceptor con un builder y se lo pasamos al retrofit de otros servicios , tambien podriamos pasarselo a loginretrofit
    loginRetrofit , pasamos el cliente http ,convertidor el ContentType y el json serialization ,url base
    optionretro es igual pero se utiliza en otros modulos
     */
    val json = Json {
        // Without this, any field in a response that the model does not declare makes decoding
        // throw.
        ignoreUnknownKeys = true  //si el json recibido contiene mas claves .. no pasara nada
    }
    val contentType = "application/json".toMediaType()//publica los formatos soportados

    private val dataStoreHelper = DataStoreHelper(context)//no es interno tambien , dataStorageHelper se lo pasamos al repositorio
    override val dataStoreRepository : DataStoreRepository by lazy{ //lo implementamos en sus repositorios
        DataStoreRepository(dataStoreHelper)
    }


    
    private val loggingInterceptor = LoggingInterceptor() //es solo para el modulo del login , no es interno
    private val loginOkHttpClient = OkHttpClient.Builder()//encapsulamos un interceptor con un builder y se lo pasamos al retrofit del login para que solo lo utilize en esa peticion , no es interno , budler puede ser 1 o N interceptores
        .addInterceptor(loggingInterceptor)
        .build()



    /**
     * Reading dataStoreRepository here builds it right away, so dataStoreHelper must stay declared
     * above this line or the repository would get an uninitialized helper.
     */
    private val optionsApiInterceptor = OptionsApiInterceptor(dataStoreRepository) //es el interceptor de otros servicios , no es interno
    private val optionsOkHttpClient = OkHttpClient.Builder()//encapsulamos un interceptor con un builder y se lo pasamos al retrofit
        .addInterceptor(optionsApiInterceptor)
        .build()





    /**
     * Login calls go only through loggingInterceptor; optionsApiInterceptor never sees them.
     */
    private val loginRetrofit = Retrofit.Builder()//no es interno
        .client(loginOkHttpClient)
        .addConverterFactory(json.asConverterFactory(contentType))
        .baseUrl(BASE_URL)
        .build()
    /**
     * Options, clientes and contratos services share this instance, so every one of their requests
     * passes through optionsApiInterceptor.
     */
    private val optionsRetrofit = Retrofit.Builder()
        .client(optionsOkHttpClient)
        .addConverterFactory(json.asConverterFactory(contentType))
        .baseUrl(BASE_URL)
        .build()




    /**
     * The default lazy is synchronized, so concurrent first calls still create a single service.
     */
    private val loginApiService : LoginApiService by lazy {  //perezoso , hasta que no se llame por primera vez no se construye al servicio
        loginRetrofit.create(LoginApiService::class.java)  // se pasa a defaultLoginrepository
    }

    private val optionsApiService : OptionsApiService by lazy{ //se pasa a defaultOptionsRepository
        optionsRetrofit.create(OptionsApiService::class.java)
    }

    /**
     * Same client as the options service, so it gets the same interceptor and converter.
     */
    private val clientesApiService : ClientesApiService by lazy{
        optionsRetrofit.create(ClientesApiService::class.java)
    }
    private val contratosApiService : ContratosApiService by lazy{
        optionsRetrofit.create(ContratosApiService::class.java)
    }
    override val loginRepository: LoginRepository by lazy {
        DefaultLoginRepository(loginApiService)
    }
    override val optionsRepository : OptionsRepository by lazy {
        DefaultOptionsRepository(optionsApiService)
    }

    override val clientesRepository : ClientesRepository by lazy{
        DefaultClientesRepository(clientesApiService)
    }
    override val contratosRepository : ContratosRepository by lazy {
        DefaultContratosRepository(contratosApiService)
    }

}
