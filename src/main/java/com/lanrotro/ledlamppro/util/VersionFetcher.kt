/*
 * Downloads a JSON version document and returns its android section as an AppVersionInfo, or null
 * on any failure. The single suspend function runs the blocking request on the IO dispatcher with
 * a shared client and Gson instance, and marks whether the pro entry carried a forcedUpdate key.
 */
package com.lanrotro.ledlamppro.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object VersionFetcher {
    /**
     * Both connect and read give up after 30 seconds; a timeout surfaces as an exception caught
     * below.
     */
    private val client =
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build()
    private val gson = Gson()

    // 自定义方法：请求并解析安卓版本数据
    suspend fun fetchAndroidVersions(url: String): AppVersionInfo? {
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).build()
                client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // An absent body ends the use block with null; use still closes the
                        // response.
                        val jsonStr = response.body?.string() ?: return@use null
                        val jsonObject = JsonParser.parseString(jsonStr).asJsonObject
                        val jsonResp = gson.fromJson(jsonObject, AppVersionResponse::class.java)
                        //检查 json 中是否有 forcedUpdate 字段
                        val hasForcedUpdate =
                            jsonObject.getAsJsonObject("android")?.getAsJsonObject("pro")
                                ?.has("forcedUpdate") ?: false
                        // Gson fills a missing key with a default, so whether the key was present
                        // is read from the JSON tree above.
                        jsonResp.android.pro.hasForcedUpdateField =
                            hasForcedUpdate

                        jsonResp.android
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                // Any request, parse or cast error is logged and turned into a null result.
                LogUtil.e("TAG_TEMP/", "APP版本号请求或解析失败:  $e")
                null
            }
        }
    }
}
