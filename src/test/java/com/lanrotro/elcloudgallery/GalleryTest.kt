package com.lanrotro.elcloudgallery

import android.os.Looper
import com.lanrotro.elcloudgallery.CGCacheManager.CGCacheManager
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGCacheManager.CGImageDatabase
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageManager.CGImageManager
import com.lanrotro.elcloudgallery.sim.GalleryServer
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test starts like a fresh app process: the gallery initialised by MyApp's call, pointed at a local gallery server. */
abstract class GalleryTest {
    val app get() = RuntimeEnvironment.getApplication()
    val server = GalleryServer()
    val dao get() = CGImageDatabase.getDatabase(app).imageInfoDao()

    @Before
    fun startGallery() {
        // The gallery's singletons outlive a test in Robolectric's sandbox; a new process starts without them.
        val instance = CGCacheManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
        instance.set(null, null)
        CGImageDatabase::class.java.getDeclaredField("_instrance").apply { isAccessible = true }.set(null, null)
        System.setProperty("elcloudgallery.host", server.start())
        CloudImagesTool.initCloud(app)
        CloudImagesTool.switchServerHost()
        waitUntil { instance.get(null) != null && runCatching { CGImageManager.cacheManager === instance.get(null) }.getOrDefault(false) }
    }

    @After
    fun stopGallery() = server.stop()

    fun rows(theme: Int, category: Int, subcategory: Int) = runBlocking { dao.imageInfoList(theme, category, subcategory) }

    fun row(id: CGImageID) = runBlocking { dao.imageInfo(id.theme.value, id.category.value, id.subcategory.value, id.serialNo) }

    /** Runs the main looper (where the gallery reports) until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("gallery did not answer in time; server got ${server.requests}")
    }

    /** What a screen's callback receives. */
    class Received : CloudResultCallback {
        val ids = mutableListOf<CGImageID>()
        val infos = mutableListOf<CGDataImageInfo>()
        override fun onImgIdsComplete(idsList: List<CGImageID>) { ids += idsList }
        override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) { infos += infoList }
    }
}
