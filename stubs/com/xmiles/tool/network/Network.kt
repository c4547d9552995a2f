// Stand-in for the network library: NetRequest posts its params as JSON to the backend that NetUrl names.
package com.xmiles.tool.network

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.xmiles.tool.network.response.IResponse
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL

object NetUrl {
    /** The system property that holds the backend's base address. */
    const val BASE = "netUrl.base"

    fun getUrl(path: String): String = System.getProperty(BASE) + path
}

class NetRequest private constructor(private val url: String) {
    private val params = JSONObject()

    fun put(key: String, value: Any?) = apply { params[key] = value }

    /** Hands [response] the answer parsed into the type that its class gives IResponse, or the failure. */
    fun <T> send(response: IResponse<T>) {
        val answer: T = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(params.toJSONString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return response.onFailure(connection.responseCode.toString(), connection.responseMessage)
            }
            val type = response.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
                .first { it.rawType == IResponse::class.java }.actualTypeArguments[0]
            JSON.parseObject(connection.inputStream.reader().readText(), type)
        } catch (e: Exception) {
            return response.onFailure("-1", e.toString())
        }
        response.onSuccess(answer)
    }

    companion object {
        fun create(url: String) = NetRequest(url)
    }
}
