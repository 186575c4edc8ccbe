// Stand-in for the YouTube Data API v3 server, which can't be reached here: it answers search and
// videos from stubs/youtube-videos.tsv (id, title, channel, ISO-8601 duration a line) and serves
// stubs/thumb.png as every thumbnail. search lists the videos whose title and channel hold every
// word of q, up to maxResults (5 when not given).
package stubs

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object YoutubeDataApiServer {
    private val separators = Regex("(?U)\\W+")

    private fun words(text: String) = text.lowercase().split(separators).filter { it.isNotEmpty() }

    fun start(): HttpServer {
        val videos = File("stubs/youtube-videos.tsv").readLines().map { it.split("\t") }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        server.createContext("/") { exchange ->
            val params = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val path = exchange.requestURI.path
            val body = when {
                path.startsWith("/thumb/") -> File("stubs/thumb.png").readBytes()
                path.endsWith("/search") -> {
                    val query = words(params["q"].orEmpty())
                    items(videos.filter { words("${it[1]} ${it[2]}").containsAll(query) }
                        .take(params["maxResults"]?.toInt() ?: 5).map {
                            JSONObject().put("id", JSONObject().put("kind", "youtube#video").put("videoId", it[0]))
                                .put("snippet", JSONObject().put("title", it[1]).put("channelTitle", it[2])
                                    .put("thumbnails", JSONObject().put("medium", JSONObject().put("url", "$base/thumb/${it[0]}"))))
                        })
                }
                path.endsWith("/videos") -> {
                    val ids = params["id"].orEmpty().split(",")
                    items(videos.filter { it[0] in ids }.map {
                        JSONObject().put("id", it[0]).put("contentDetails", JSONObject().put("duration", it[3]))
                    })
                }
                else -> null
            }
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        return server
    }

    private fun items(list: List<JSONObject>) = JSONObject().put("items", JSONArray(list)).toString().toByteArray()
}
