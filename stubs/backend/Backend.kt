// Stand-in for the app's backend, on a free loopback port: each call gets a fresh token and auth sign string.
package backend

import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpServer
import com.xmiles.step_xmiles.oO0ooO00.o000oo
import com.xmiles.tool.network.NetUrl
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

object Backend {
    /** Starts the server and points NetUrl at it. */
    fun start(): HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            val answer = JSONObject(mapOf("token" to UUID.randomUUID().toString(), o000oo("") to UUID.randomUUID().toString()))
                .toJSONString().toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
        System.setProperty(NetUrl.BASE, "http://127.0.0.1:${address.port}")
    }
}
