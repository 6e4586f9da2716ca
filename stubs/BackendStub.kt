/*
 * Stand-in for the app's backend (https://backend.example/api/), which can't be had here: a small
 * HTTP server on 127.0.0.1 serving exactly the endpoints that the app's API services declare
 * (data.network), from the data file stubs/backend-data.json. It checks the credentials and hands
 * out tokens, refuses a request without a valid token, answers each user with their own clients,
 * contracts and tickets (an Administrador with all), answers a support option from the data, and
 * creates a ticket unless that client already has one in process.
 * Start it alone: mvn -q test-compile exec:java -Dexec.mainClass=stubs.BackendStubKt -Dexec.classpathScope=test
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Routes every request under /api/ through one synchronized handler keyed on method and path.
 * Login matches the body against the usuarios rows and keeps the matching row in memory under a
 * random UUID token. Each later call must send that token as a Bearer header to get its row back.
 * Posted tickets are only appended to the list held in memory, and the data file is never written.
 * A port of 0 lets the system pick a free one, which url reports.
 */
class BackendStub(port: Int = 0, dataFile: File = File("stubs/backend-data.json")) : AutoCloseable {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private fun table(name: String) = data.getValue(name).jsonArray.map { it.jsonObject }
    private val usuarios = table("usuarios")
    private val clientes = table("clientes")
    private val contratos = table("contratos")
    private val opciones = table("opciones")
    private val tickets = table("tickets").toMutableList()
    private val sessions = ConcurrentHashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/api/"

    init {
        server.createContext("/api/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    override fun close() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val request = "${exchange.requestMethod} ${exchange.requestURI.path.removePrefix("/api/")}"
        val body = exchange.requestBody.readBytes().decodeToString().ifEmpty { "{}" }.let(Json::parseToJsonElement).jsonObject
        if (request == "POST login") {
            val user = usuarios.find { it.text("usuario") == body.text("usuario") && it.text("password") == body.text("password") }
                ?: return reply(exchange, 401, "Usuario o contraseña incorrectos.")
            val token = UUID.randomUUID().toString()
            sessions[token] = user
            return reply(exchange, 200, JsonObject(mapOf("token" to JsonPrimitive(token), "tipo" to user.getValue("tipo"), "nombre" to user.getValue("nombre"))))
        }
        val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(sessions::get)
            ?: return reply(exchange, 401, "Sesión no válida.")
        val clienteId = user.text("clienteId")
        fun own(rows: List<JsonObject>, key: String = "clienteId") =
            rows.filter { user.text("tipo") == "Administrador" || it.text(key) == clienteId }
        fun cliente(row: JsonObject) = clientes.first { it.text("id") == row.text("clienteId") }
        fun list(name: String, rows: List<JsonElement>) = reply(exchange, 200, JsonObject(mapOf(name to JsonArray(rows))))
        when (request) {
            "GET clientes" -> list("clientes", own(clientes, "id"))
            "GET contratos" -> list("contratos", own(contratos).map { JsonObject(cliente(it) + it) })
            "GET opciones" -> list("opciones", opciones.map { JsonObject(it - "respuesta") })
            "POST opciones" -> opciones.find { it.text("item") == body.text("item") }
                ?.let { reply(exchange, 200, JsonObject(mapOf("respuesta" to it.getValue("respuesta")))) }
                ?: reply(exchange, 404, "Opción no encontrada.")
            "GET tickets" -> list("tickets", own(tickets).map { ticket ->
                val cliente = cliente(ticket)
                JsonObject(ticket + mapOf("clienteNombre" to JsonPrimitive("${cliente.text("nombre")} ${cliente.text("apellido")}"),
                    "clienteDireccion" to cliente.getValue("direccion"), "clienteTelefono" to ticket.getValue("numero")))
            })
            "POST tickets" -> when {
                clienteId == null -> reply(exchange, 403, "Solo un cliente puede enviar un ticket.")
                own(tickets).any { it.text("estado") in listOf("Pendiente", "En curso") } ->
                    reply(exchange, 409, "Ya existe un ticket en proceso.")
                else -> {
                    tickets += JsonObject(mapOf("clienteId" to JsonPrimitive(clienteId), "numero" to body.getValue("numero"),
                        "estado" to JsonPrimitive("Pendiente"), "tecnicoAsignado" to JsonPrimitive(""), "observaciones" to body.getValue("incidencia")))
                    reply(exchange, 201, JsonObject(mapOf("mensaje" to JsonPrimitive("Ticket creado."))))
                }
            }
            else -> reply(exchange, 404, "No existe $request.")
        }
    }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    private fun reply(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = body.toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", if (body is JsonObject) "application/json" else "text/plain; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

fun main(args: Array<String>) {
    val stub = BackendStub(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in at ${stub.url}")
}
