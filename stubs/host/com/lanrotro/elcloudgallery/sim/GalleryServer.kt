// Stand-in for the cloud gallery server: a small HTTP server on this machine that answers the two image-list POSTs, the by-Bluetooth-name POST and the file downloads from a catalogue of generated placeholder images, the version JSON of the app's latest release, and records every request it gets.
package com.lanrotro.elcloudgallery.sim

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class GalleryServer(private val appKeys: Set<String> = setOf("YOUR_LOTUS_LAMP_X_APP_KEY", "YOUR_LIGHTS_PLAY_APP_KEY")) {
    /** One catalogue image; fileType 0 png, 1 jpg, 2 gif, 3 zip (a curtain set of [screens] device images). */
    data class Image(
        val theme: Int, val category: Int, val subcategory: Int, val serialNo: Int,
        val fileType: Int, val version: Int = 1, val customInformation: String? = null,
        /** Served with a Content-Length larger than the bytes sent. */
        val truncated: Boolean = false
    ) {
        val key get() = "${theme}_${category}_${subcategory}_$serialNo"
        val fileName get() = "${if (theme == 0) "dark" else "light"}_${category}_${subcategory}_$serialNo" +
                listOf(".png", ".jpg", ".gif", ".zip")[fileType]
    }

    data class Request(val method: String, val path: String, val authorization: String?, val body: String)

    /** A row of the by-name answer: which image stands at which position for a lamp name. */
    data class BluetoothImageIndex(val bluetoothName: String, val position: Int, val theme: Int, val category: Int, val subcategory: Int, val serialNo: Int)

    /** Images listed explicitly (all that a by-category request lists, and any override of the normal ones). */
    val images = ConcurrentHashMap<String, Image>()
    /** Normal-category images the server no longer has. */
    val withdrawn: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val bluetoothIndex = ConcurrentHashMap<String, List<BluetoothImageIndex>>()
    val requests = CopyOnWriteArrayList<Request>()
    private val gson = Gson()
    private var server: HttpServer? = null
    lateinit var url: String
        private set

    /** The app's latest release the version check is told of (the `pro` entry of the version JSON). */
    val appVersion get() = mapOf("version" to "6.0.1", "des" to "", "des_en" to "Faster links", "url" to "$url/files/LedLampPro.apk", "forcedUpdate" to false)

    init {
        // Listed by category: backgrounds (200) and the expanded curtain sets, 3 per subcategory.
        for (serial in 0 until 3) put(Image(0, 200, 0, serial, 0))
        for (category in (300..304) + (310..314)) for (sub in 0..6) for (serial in 0 until 3) put(Image(0, category, sub, serial, 3))
    }

    fun put(image: Image) { images[image.key] = image }

    /** Every other category is normal: any serial below 100 is held (a GIF, version 1) unless listed or withdrawn. */
    fun image(theme: Int, category: Int, subcategory: Int, serialNo: Int): Image? {
        val key = "${theme}_${category}_${subcategory}_$serialNo"
        images[key]?.let { return it }
        if (category == 200 || category in 300..399 || serialNo !in 0 until 100 || theme !in 0..1 || key in withdrawn) return null
        return Image(theme, category, subcategory, serialNo, 2)
    }

    fun requests(pathEnd: String) = requests.filter { it.path.endsWith(pathEnd) }

    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        url = "http://localhost:${http.address.port}"
        return url
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add(Request(exchange.requestMethod, path, exchange.requestHeaders.getFirst("Authorization"), body))
        when {
            exchange.requestMethod == "GET" && path.startsWith("/files/") -> sendFile(exchange, path.removePrefix("/files/"))
            exchange.requestMethod == "GET" && path == "/AppVersion/AppVersion.json" -> sendJson(exchange, mapOf("android" to mapOf("pro" to appVersion)))
            exchange.requestMethod != "POST" -> exchange.sendResponseHeaders(404, -1)
            exchange.requestHeaders.getFirst("Authorization") !in appKeys -> sendJson(exchange, result(401, "Unauthorized", emptyList()))
            else -> {
                val json = gson.fromJson(body.ifEmpty { "{}" }, JsonObject::class.java)
                when {
                    path.endsWith("/images/getImageInfoListForImageID") -> {
                        val found = (json.getAsJsonArray("imageIDList") ?: return sendJson(exchange, result(1001, "imageIDList missing", emptyList())))
                            .map { it.asJsonObject }
                            .mapNotNull { image(it.int("theme"), it.int("category"), it.int("subcategory"), it.int("serialNo")) }
                        sendJson(exchange, result(200, "success", found))
                    }
                    path.endsWith("/images/getImageInfoListForCategory") -> {
                        val found = images.values.filter {
                            it.theme == json.int("theme") && it.category == json.int("category") && it.subcategory == json.int("subcategory")
                        }.sortedBy { it.serialNo }
                        sendJson(exchange, result(200, "success", found))
                    }
                    path.endsWith("/images/getImageInfoListForBluetoothName") -> {
                        val rows = bluetoothIndex[json.get("bluetoothName")?.asString] ?: emptyList()
                        sendJson(exchange, mapOf("code" to 200, "msg" to "success", "imageIndexList" to rows))
                    }
                    else -> exchange.sendResponseHeaders(404, -1)
                }
            }
        }
    }

    private fun JsonObject.int(name: String) = get(name)?.asInt ?: -1

    private fun result(code: Int, msg: String, found: List<Image>) = mapOf(
        "code" to code, "msg" to msg,
        "imageInfoList" to found.map {
            mapOf("theme" to it.theme, "category" to it.category, "subcategory" to it.subcategory, "serialNo" to it.serialNo,
                "fileType" to it.fileType, "version" to it.version, "url" to "$url/files/${it.fileName}",
                "customInformation" to it.customInformation)
        })

    private fun sendJson(exchange: HttpExchange, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendFile(exchange: HttpExchange, fileName: String) {
        val image = images.values.firstOrNull { it.fileName == fileName }
            ?: Regex("(dark|light)_(\\d+)_(\\d+)_(\\d+)\\.gif").matchEntire(fileName)?.groupValues?.let { g ->
                image(if (g[1] == "dark") 0 else 1, g[2].toInt(), g[3].toInt(), g[4].toInt())
            }
        if (image == null) return exchange.sendResponseHeaders(404, -1)
        val bytes = content(image)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        try {
            exchange.responseBody.write(if (image.truncated) bytes.copyOf(bytes.size / 2) else bytes)
        } catch (_: Exception) {
        }
    }

    /** The file's bytes: a small solid picture in a colour made from the image id, or a zip of a curtain set. */
    fun content(image: Image): ByteArray {
        if (image.fileType != 3) return picture(image.key, listOf("png", "jpg", "gif")[image.fileType])
        val name = image.fileName.removeSuffix(".zip")
        val ext = if (image.category in 300..309) "gif" else "png"
        val screens = listOf(1, 2, 3, 2, 3)[image.category % 10]
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            (listOf("app") + (1..screens).map { "device_$it" }).forEach { part ->
                zip.putNextEntry(ZipEntry("$name/${name}_$part.$ext"))
                zip.write(picture("${image.key}_$part", ext, if (part == "app") 8 else 20))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** A lamp's own image (a curtain set's device part) is its 20×20 matrix. */
    private fun picture(seed: String, format: String, size: Int = 8): ByteArray {
        val picture = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = Color(seed.hashCode() and 0xFFFFFF)
        graphics.fillRect(0, 0, size, size)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(picture, format, it) }.toByteArray()
    }
}
