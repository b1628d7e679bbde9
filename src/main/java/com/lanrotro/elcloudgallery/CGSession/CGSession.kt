/*
 * Singleton client for the cloud gallery: it builds a Retrofit service from
 * CGRequestPath.hostAddress, sends the app key with each image-info query and streams downloads to
 * disk. setServerHost rebuilds the service for later calls, and the key is read at each call.
 * Queries return the decoded body, or null on failure. Downloads return true only when a complete
 * file was written. Download calls share a list under the object's lock so cancelAll can stop
 * them.
 */
package com.lanrotro.elcloudgallery.CGSession

import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlin.io.deleteRecursively
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CGSession {

    private val tag: String = "===== CGSession: ";
    /**
     * Each download call stays here until cancelAll cancels and clears the list; both sides lock
     * the CGSession object.
     */
    private val downloadCallList = mutableListOf<Call<ResponseBody>>();

    /**
     * Kotlin runs this before the initializers declared below it, which works because
     * updateRetrofit assigns only the lateinit fields.
     */
    init {
        updateRetrofit();
    }

    /// App key
    private var appKey: CGAppKey? = null;

    /// Logs one timing line per download (CGDownloadEventListener)
    var profileDownload = false

    /// Retrofit
    private lateinit var retrofit: Retrofit;
    private lateinit var imageService: CGImageService;

    private fun updateRetrofit() {
        retrofit = createRetrofit(CGRequestPath.hostAddress);
        imageService = retrofit.create(CGImageService::class.java);
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun setAppKey(appKey: CGAppKey) {
        this.appKey = appKey;
    }

    fun setServerHost(serverHost: CGServerHost) {
        // Stored first so that the rebuild in updateRetrofit reads the updated CGRequestPath
        // state.
        CGRequestPath.serverHost = serverHost;
        updateRetrofit();
    }

    /// Get image info list by image ID
    suspend fun getImageInfoListForImageID(parameter: CGParametersGetImageInfoListForImageID): CGResultGetImageInfoList? {
        var result: CGResultGetImageInfoList? = null;
        try {
            // A thrown error, such as no network, is logged below and leaves result null; a
            // non-2xx status also yields null, as can an empty body.
            val response: Response<CGResultGetImageInfoList> = imageService.getImageInfoListForImageID(
                CGRequestPath.getImageInfoListForImageID,
                appKey?.value ?: "",
                parameter
            );
            if (response.isSuccessful) {
                result = response.body();
            }
        } catch (e: Exception) {
            Log.e(tag, e.toString());
        }
        return result;
    }

    /// Get image info list by category
    suspend fun getImageInfoListForCategory(parameter: CGParametersGetImageInfoListForCategory): CGResultGetImageInfoList? {
        var result: CGResultGetImageInfoList? = null;
        try {
            val response: Response<CGResultGetImageInfoList> = imageService.getImageInfoListForCategory(
                CGRequestPath.getImageInfoListForCategory,
                appKey?.value ?: "",
                parameter
            );
            if (response.isSuccessful) {
                result = response.body();
            }
        } catch (e: Exception) {
            Log.e(tag, e.toString());
        }
        return result;
    }

    /// Get the image index (which image stands at which position) for a lamp's Bluetooth name
    suspend fun getImageInfoListForBluetoothName(parameter: CGParametersGetImageInfoListForBluetoothName): CGResultGetImageIndexList? {
        try {
            // Same failure handling as the other queries, but it returns early instead of keeping
            // a result variable.
            val response = imageService.getImageInfoListForBluetoothName(
                CGRequestPath.getImageInfoListForBluetoothName, appKey?.value ?: "", parameter)
            if (response.isSuccessful) return response.body()
        } catch (e: Exception) {
            Log.e(tag, e.toString());
        }
        return null
    }

    /**
     * Runs on the IO dispatcher because call.execute blocks the thread until the response arrives.
     */
    suspend fun downloadFile(url: String, destinationPath: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val call = imageService.downloadFile(url);
            // Registered before executing, so a cancelAll issued during the transfer can reach
            // this call.
            synchronized(this@CGSession) {
                downloadCallList.add(call);
            }
            // A call cancelled by cancelAll fails here or while the body is read, and the method
            // then returns false.
            val response: Response<ResponseBody> = call.execute();

            if (response.isSuccessful) {
                val responseBody = response.body()
                if (responseBody != null) {
                    return@withContext writeResponseBodyToDisk(responseBody, destinationPath);
                }
            }
        } catch (e: Exception) {
            Log.e(tag, e.toString());
        }
        // Reached on a non-2xx status, a null body or any caught exception.
        false
    }

    fun cancelAll() {
        synchronized(this) {
            for (call in downloadCallList)  call.cancel();
            downloadCallList.clear();
        }
    }

    /**
     * Copies the body to destinationPath and reports whether the byte count matches the declared
     * length; on failure the path is deleted.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody, destinationPath: String): Boolean {
        var success = false;
        try {
            val file = File(destinationPath)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val buffer = ByteArray(4096)
                // This is -1 when the length is unknown, and then any complete read succeeds.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    // Each read returns at most 4096 bytes, so a 10,000-byte body may arrive as
                    // 4096, 4096 and 1808, then -1.
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                    fileSizeDownloaded += read.toLong()
                }
                outputStream.flush()
                // A count that differs from a declared length fails, e.g. 5000 bytes read
                // against a contentLength of 5096.
                success = fileSize == -1L || fileSizeDownloaded == fileSize;
            } catch (e: IOException) {
            } finally {
                // The streams are closed even after a failed read or write; an IOException from
                // close is caught by the outer try.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {}

        // Remove incomplete or failed downloads
        if (!success) {
            val file = File(destinationPath)
            // deleteRecursively removes the partial file, or a whole directory tree if the path
            // names one.
            file.deleteRecursively()
        }
        return success;
    }
}
