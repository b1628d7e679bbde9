/*
 * Declares the Retrofit endpoints: three POST lookups that each take a caller-built URL, an
 * Authorization header and a request body, plus a plain file download.
 */
package com.lanrotro.elcloudgallery.CGSession

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface CGImageService {
    @POST
    suspend fun getImageInfoListForImageID(@Url url: String, @Header("Authorization") authorization: String,
                                           @Body parameter: CGParametersGetImageInfoListForImageID): Response<CGResultGetImageInfoList>

    @POST
    suspend fun getImageInfoListForCategory(@Url url: String, @Header("Authorization") authorization: String,
                                           @Body parameter: CGParametersGetImageInfoListForCategory): Response<CGResultGetImageInfoList>

    /**
     * Unlike the other two lookups, this response decodes into CGResultGetImageIndexList.
     */
    @POST
    suspend fun getImageInfoListForBluetoothName(@Url url: String, @Header("Authorization") authorization: String,
                                           @Body parameter: CGParametersGetImageInfoListForBluetoothName): Response<CGResultGetImageIndexList>

    /**
     * Not suspend: it returns a Call that the caller must execute or enqueue itself.
     */
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

}
