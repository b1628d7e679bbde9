/*
 * Runs blocking OkHttp calls on the IO dispatcher to GET a JSON state object and to POST a device
 * list as JSON, parsing replies with one shared Gson. Both calls return null on a non-2xx status
 * or on any exception, which is logged. The file also holds two top-level predicates on device
 * name and address.
 */
package com.lanrotro.ledlamppro.util

import com.google.gson.Gson
import com.lanrotro.ledlamppro.database.ELKIllegalDevice
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object ConnectDeviceUtil {

    /**
     * One client is shared by both calls, with separate 30-second limits for connecting, reading
     * and writing.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS) //连接超时
        .readTimeout(30, TimeUnit.SECONDS)    //读取超时
        .writeTimeout(30, TimeUnit.SECONDS)   //写入超时
        .build()

    private val gson = Gson()

    suspend fun connectStateFetcher(url: String): StateInfo? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(url)
                .build()

            // use closes the response on every path; a non-2xx status falls through to the final
            // null.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    // Gson returns null for a null or empty body, so an empty 2xx reply also
                    // yields null.
                    return@withContext gson.fromJson(body, StateInfo::class.java)
                }
            }
        } catch (e: Exception) {
            LogUtil.e("TAG_TEMP/", "状态请求或解析失败:  $e")
        }
        return@withContext null
    }

    suspend fun postDeviceList(url: String, deviceList: List<ELKIllegalDevice>): ServerResponse? =
        withContext(Dispatchers.IO) {
            try {
                val jsonContent = gson.toJson(deviceList)

                // The list is serialised by Gson and sent as a UTF-8 JSON body.
                val requestBody = jsonContent.toRequestBody("application/json; charset=utf-8".toMediaType())

                val request = Request.Builder()
                    .url(url)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .post(requestBody)
                    .build()

                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val responseBody = response.body?.string()
                        return@withContext gson.fromJson(responseBody, ServerResponse::class.java)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("TAG_TEMP/", "设备列表上传失败: $e")
            }
            return@withContext null
        }
}

/**
 * Always returns false, whatever the state.
 */
fun showIllegalDevice(): Boolean = false

/**
 * Returns false when the name or the address is null, when the address starts with "BE", or when
 * the address starts with "FF:FF" and the name starts with "ELK-HR-RGB". Every other pair gives
 * true, e.g. name "ELK-HR-RGB" with an address starting "AA".
 */
fun unShowIllegalDevice(deviceName: String?, address: String?): Boolean {
    return if(deviceName == null || address == null) false
        else {
            if (address.startsWith("BE")) false
            else if (address.startsWith("FF:FF") && deviceName.startsWith("ELK-HR-RGB")) false
            else true
        }
}
