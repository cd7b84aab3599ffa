// Stand-in for the app's own backend API (the server behind the apiBaseUrl / WEB_HOST string
// resources, pointed at http://127.0.0.1:18080): a small real HTTP server on 127.0.0.1 built on the
// JDK's com.sun.net.httpserver, with an in-memory store and the seed content in stubs/api/seed.json.
// It also holds the identity backend that the Firebase Auth stand-in talks to (e-mail sign-up and
// sign-in with salted SHA-256 password hashes). The endpoints are the routes that the *Routes.kt files beside it register.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LocalApiServer {
    const val PORT = 18080
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val router = Router()

    /** Everything the server keeps; tests may read it to check what a request stored. */
    @JvmStatic
    val store = Store()

    init {
        accountRoutes(router)
        tripRoutes(router)
        contentRoutes(router)
        communityRoutes(router)
        itineraryRoutes(router)
        mainRoutes(router)
        pageRoutes(router)
    }

    /** Stops this copy's server; registered JVM-wide so that another copy of this class can take the port over. */
    private val stopper = Runnable { stop() }
    private const val OWNER = "localapi.owner"

    /**
     * Starts the server once (later calls return the running port). Each Robolectric sandbox loads its own copy of this
     * class: the copy that starts last takes the port over from the one that served it, so a test's requests reach the
     * store it reads.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = PORT): Int {
        val jvm = System.getProperties()
        server?.let { if (jvm[OWNER] === stopper) return it.address.port else stop() }
        (jvm[OWNER] as? Runnable)?.run()
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "local-api").apply { isDaemon = true } }
        // Another JVM on this machine may already serve the port.
        val s = try { HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0) } catch (e: java.net.BindException) { return port }
        s.createContext("/") { ex -> handle(ex) }
        s.executor = pool
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and never holds the JVM open.
        Thread { s.start() }.apply { isDaemon = true; start(); join() }
        server = s
        executor = pool
        jvm[OWNER] = stopper
        return s.address.port
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        System.getProperties().remove(OWNER, stopper)
    }

    private fun handle(ex: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        val out: ByteArray = try {
            val raw = ex.requestBody.readBytes()
            val path = ex.requestURI.rawPath
            val (route, params) = router.match(ex.requestMethod, path)
                ?: throw ApiError(404, "NotFoundException", "No such endpoint: ${ex.requestMethod} $path")
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }
            val call = Call(ex.requestMethod, path, params, parseQuery(ex.requestURI.rawQuery), headers, raw, store)
            when (val result = synchronized(store) { route.handler(call) }) {
                is Blob -> { type = result.type; result.bytes }
                null, Unit -> "{}".toByteArray()
                else -> js(result).toString().toByteArray()
            }
        } catch (e: Exception) {
            // Malformed or incomplete requests surface as runtime exceptions: answered as 400.
            val err = e as? ApiError ?: ApiError(if (e is RuntimeException) 400 else 500, e.javaClass.simpleName, e.message ?: "Bad request")
            status = err.status
            err.body().toString().toByteArray()
        }
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (out.isEmpty()) -1 else out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.map {
            val i = it.indexOf('=')
            if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
        }.groupBy({ it.first }, { it.second })
    }
}

/** Runs the server on its own (for a start command outside the app). */
fun main() {
    println("local API on http://127.0.0.1:" + LocalApiServer.start())
    Thread.currentThread().join()
}

internal fun dec(s: String): String = URLDecoder.decode(s, "UTF-8")

/** An error answer. The default body has the shape of the app's SotoApiError. */
class ApiError(val status: Int, val exception: String, message: String, private val custom: JsonElement? = null) : RuntimeException(message) {
    fun body(): JsonElement = custom ?: obj("status" to status, "exception" to exception, "message" to message, "modal" to false)
}

class Blob(val bytes: ByteArray, val type: String)

class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray)

class Route(val method: String, val segs: List<String>, val handler: Call.() -> Any?)

class Router {
    private val routes = mutableListOf<Route>()

    fun add(method: String, pattern: String, handler: Call.() -> Any?) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(p: String, h: Call.() -> Any?) = add("GET", p, h)
    fun post(p: String, h: Call.() -> Any?) = add("POST", p, h)
    fun put(p: String, h: Call.() -> Any?) = add("PUT", p, h)
    fun patch(p: String, h: Call.() -> Any?) = add("PATCH", p, h)
    fun delete(p: String, h: Call.() -> Any?) = add("DELETE", p, h)

    /** The matching route with the most literal segments wins ("/trips/upcoming" before "/trips/{id}"). */
    fun match(method: String, rawPath: String): Pair<Route, Map<String, String>>? {
        val segs = rawPath.trim('/').split('/').map { dec(it) }
        var best: Pair<Route, Map<String, String>>? = null
        var bestScore = -1
        for (r in routes) {
            if (r.method != method || r.segs.size != segs.size) continue
            val params = HashMap<String, String>()
            var score = 0
            val ok = r.segs.indices.all { i ->
                val p = r.segs[i]
                if (p.startsWith("{") && p.endsWith("}")) { params[p.substring(1, p.length - 1)] = segs[i]; true }
                else (p == segs[i]).also { if (it) score++ }
            }
            if (ok && score > bestScore) { best = r to params; bestScore = score }
        }
        return best
    }
}

class Call(
    val method: String,
    val path: String,
    private val params: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    private val raw: ByteArray,
    val store: Store,
) {
    val parts: Map<String, Part> by lazy { parseMultipart() }

    /** The JSON body; for a multipart request, the part named "data". */
    val body: JsonObject by lazy {
        val text = parts["data"]?.bytes?.toString(Charsets.UTF_8) ?: raw.toString(Charsets.UTF_8)
        if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else obj("value" to it) }
    }

    fun p(name: String): String = params[name] ?: throw ApiError(400, "BadRequestException", "Missing path parameter $name")
    fun po(name: String): String? = params[name]
    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qi(name: String, def: Int): Int = q(name)?.toIntOrNull() ?: def
    fun qlist(name: String): List<String> = query[name].orEmpty().flatMap { it.split(',') }.filter { it.isNotEmpty() }

    /** The signed-in user from the session header the app sends (TP_SE), or a web page's session cookie, or null. */
    val me: JsonObject?
        get() = (headers["tp_se"] ?: headers["authorization"]?.removePrefix("Bearer ")
            ?: headers["cookie"]?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("session=") }?.substringAfter('='))
            ?.let { store.get("sessions", it) }?.s("uid")?.let { store.get("users", it) }

    val user: JsonObject get() = me ?: throw ApiError(401, "UnauthorizedException", "Sign-in required")
    val uid: String get() = user.s("uid")!!

    private fun parseMultipart(): Map<String, Part> {
        val ct = headers["content-type"] ?: return emptyMap()
        if (!ct.startsWith("multipart/")) return emptyMap()
        val boundary = ct.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return emptyMap()
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { chunk ->
            val headEnd = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = chunk.substring(0, headEnd)
            val content = chunk.substring(headEnd + 4).removeSuffix("\r\n")
            val disp = head.lines().firstOrNull { it.lowercase().startsWith("content-disposition") }.orEmpty()
            val name = Regex("name=\"([^\"]*)\"").find(disp)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("filename=\"([^\"]*)\"").find(disp)?.groupValues?.get(1)
            val type = head.lines().firstOrNull { it.lowercase().startsWith("content-type") }?.substringAfter(':')?.trim()
            name to Part(name, file, type, content.toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
}

/** One generic in-memory store: named tables of JSON records in insertion order, plus the seed. */
class Store {
    private val tables = HashMap<String, LinkedHashMap<String, JsonObject>>()
    private var seq = 1000L
    private val random = SecureRandom()
    private val seedFile: File? = System.getProperty("localapi.seed")?.let { File(it) }
        ?: generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .flatMap { sequenceOf(File(it, "stubs/api/seed.json"), File(it, "main/stubs/api/seed.json")) }
            .firstOrNull { it.isFile }
    val seed: JsonObject = seedFile?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()
    /** The seed as text, for finding the paths it names. */
    val seedText: String by lazy { seed.toString() }

    /** A file shipped beside the seed (stubs/api/<name>). */
    fun besideSeed(name: String): File? = seedFile?.resolveSibling(name)?.takeIf { it.isFile }

    fun nextId(): String = (++seq).toString()
    fun token(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun code(digits: Int): String = (1..digits).map { random.nextInt(10) }.joinToString("")
    fun table(name: String): LinkedHashMap<String, JsonObject> = tables.getOrPut(name) { LinkedHashMap() }
    fun get(t: String, id: String?): JsonObject? = id?.let { table(t)[it] }
    fun put(t: String, id: String, o: JsonObject): JsonObject { table(t)[id] = o; return o }
    fun remove(t: String, id: String?): JsonObject? = id?.let { table(t).remove(it) }
    // Tests read the store from their own thread while the server's handlers write it under the store's lock.
    fun all(t: String): List<JsonObject> = synchronized(this) { table(t).values.toList() }
    fun find(t: String, pred: (JsonObject) -> Boolean): List<JsonObject> = synchronized(this) { table(t).values.filter(pred) }
    fun must(t: String, id: String?, what: String = t): JsonObject =
        get(t, id) ?: throw ApiError(404, "NotFoundException", "No $what with id $id")

    fun seedList(name: String): List<JsonObject> = seed.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()
    fun seedItem(name: String, id: String?): JsonObject? = seedList(name).firstOrNull { it.s("id") == id }

    fun hash(password: String, salt: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

}

// ---- JSON helpers ----

fun js(v: Any?): JsonElement = when (v) {
    null, Unit -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> o.add(k.toString(), js(x)) } }
    is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(js(it)) } }
    is Array<*> -> js(v.toList())
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg kv: Pair<String, Any?>): JsonObject = JsonObject().also { o -> kv.forEach { (k, v) -> o.add(k, js(v)) } }

fun JsonObject.s(k: String): String? = get(k)?.takeIf { it.isJsonPrimitive }?.asString
fun JsonObject.i(k: String): Int? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
fun JsonObject.l(k: String): Long? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toLong()
fun JsonObject.d(k: String): Double? = get(k)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
fun JsonObject.b(k: String): Boolean? = get(k)?.takeIf { it.isJsonPrimitive }?.asBoolean
fun JsonObject.o(k: String): JsonObject? = get(k)?.takeIf { it.isJsonObject }?.asJsonObject
fun JsonObject.arr(k: String): List<JsonElement> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
fun JsonObject.objs(k: String): List<JsonObject> = arr(k).filter { it.isJsonObject }.map { it.asJsonObject }
fun JsonObject.strs(k: String): List<String> = arr(k).filter { it.isJsonPrimitive }.map { it.asString }
fun JsonObject.set(k: String, v: Any?): JsonObject { add(k, js(v)); return this }
fun JsonObject.req(k: String): String = s(k)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "BadRequestException", "$k is required")

/** Paginated<T> as the app reads it: data plus paging {page, size}. */
fun paginated(items: List<Any?>, page: Int, size: Int): JsonObject =
    obj("data" to items.drop(page * size).take(size), "paging" to obj("page" to page, "size" to size))

fun now(): Long = System.currentTimeMillis()

/** Reads "yyyy-MM-dd" or "yyyy.MM.dd". */
fun day(s: String?): LocalDate? = s?.let { runCatching { LocalDate.parse(it.replace('.', '-')) }.getOrNull() }
val DOTTED: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd")

fun contains(text: String?, query: String?): Boolean = query.isNullOrBlank() || (text ?: "").contains(query.trim(), ignoreCase = true)
