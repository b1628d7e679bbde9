/*
 * Robolectric tests that drive CloudImagesTool's list loaders against a local GalleryServer and
 * check three results: what the listener receives, the rows left in the cache database, and the
 * files under filesDir/CloudGallery. Most tests start a loader through load and wait until enough
 * images arrive. They then assert on the request paths and bodies the server logged, and on the
 * cached rows for a theme, category and subcategory. Two tests start their own HttpServer to
 * control the headers or the timing of a single CGSession.downloadFile call.
 */
package com.lanrotro.elcloudgallery

import com.hjq.language.MultiLanguages
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategory
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryChristmasTree
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCombinedScreenDescription
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCurtainSingle
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryExpandedCurtainHorizontalDualGIF
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryFanlight
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryMagicMode
import com.lanrotro.elcloudgallery.CGImageInfo.CGImageID
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategoryBYCFireMCFlash4
import com.lanrotro.elcloudgallery.CGImageInfo.CGTheme
import com.lanrotro.elcloudgallery.CGSession.CGRequestPath
import com.lanrotro.elcloudgallery.CGSession.CGServerHost
import com.lanrotro.elcloudgallery.CGSession.CGSession
import com.lanrotro.elcloudgallery.sim.GalleryServer
import com.lanrotro.elcloudgallery.sim.GalleryServer.Image
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryJobsTest : GalleryTest() {

    /** Loads a list the way a screen does and waits for [count] images to be reported with a file. */
    private fun load(count: Int, start: (Received) -> Unit) = Received().also { got ->
        start(got)
        // Counts reported entries that carry either a downloaded file path or a raw resource id,
        // so seeded entries count too; entries are counted as reported, not by distinct serial
        // number.
        waitUntil { got.infos.count { it.image != null || it.imageSourceID != null } >= count }
    }

    private fun assertCached(category: Int, subcategory: Int, count: Int) {
        // Theme 0 is the theme whose files these tests expect under the dark_ prefix. Each cached
        // row must point at a non-empty file, and image!! fails the test for a row with no path.
        val cached = rows(0, category, subcategory)
        assertEquals(count, cached.size)
        cached.forEach { assertTrue(it.fullName, File(it.image!!).length() > 0) }
    }

    @Test
    fun j49_initCreatesDatabaseFolderAndSeededRows() {
        assertTrue(app.getDatabasePath("CloudGallery").exists())
        assertTrue(File(app.filesDir, "CloudGallery").isDirectory)
        // Initialisation must seed serial numbers 0 to 21 in category 0, subcategory 0 before any
        // download, each at version 1 with fileType 2 and backed only by a raw resource.
        val seeded = rows(0, 0, 0).sortedBy { it.serialNo }
        assertEquals((0..21).toList(), seeded.map { it.serialNo })
        assertEquals(R.raw.multicolor_1, seeded[0].imageSourceID)
        // Reading one byte confirms that the raw resource named by the first seeded row is present
        // in the build.
        app.resources.openRawResource(R.raw.multicolor_1).use { assertTrue(it.read() >= 0) }
        assertTrue(seeded.all { it.fileType == 2 && it.version == 1 && it.image == null })
    }

    @Test
    fun j50_hostFollowsLanguageAndClientIsRebuilt() {
        MultiLanguages.init(app)
        MultiLanguages.setAppLanguage(app, Locale.SIMPLIFIED_CHINESE)
        // With the app language set to simplified Chinese, switchServerHost(true) must select the
        // domestic test host.
        CloudImagesTool.switchServerHost(true)
        assertEquals(CGServerHost.testDomesticAliYun, CGRequestPath.serverHost)
        MultiLanguages.setAppLanguage(app, Locale.ENGLISH)
        val other = GalleryServer()
        // The system property sends requests to a second server while CGRequestPath still names
        // the foreign host chosen for English. The final assertions require the list request to
        // reach that server and the shared one to see none, so switchServerHost has to build its
        // client with the new address.
        System.setProperty("elcloudgallery.host", other.start())
        CloudImagesTool.switchServerHost()
        assertEquals(CGServerHost.formalForeignAliYun, CGRequestPath.serverHost)
        load(10) { CloudImagesTool.getTwoLinkEightModeImagesList(it) }
        other.stop()
        assertEquals(1, other.requests("/api/images/getImageInfoListForImageID").size)
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun j51_clearCacheEmptiesFolderAndToasts() {
        load(10) { CloudImagesTool.getTwoLinkEightModeImagesList(it) }
        // clearAllCache must empty the folder without removing it and confirm with a toast whose
        // text is compared literally.
        CloudImagesTool.clearAllCache(app)
        val folder = File(app.filesDir, "CloudGallery")
        assertTrue(folder.isDirectory && folder.list()!!.isEmpty())
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j52_newerVersionIsDownloadedAgain() {
        load(10) { CloudImagesTool.getTwoLinkEightModeImagesList(it) }
        // Serial 4 is raised to version 3 after the first load, so the second load must fetch it
        // again: two requests for its file, one per load, and the cached row at version 3.
        server.put(Image(0, 8, 0, 4, 2, version = 3))
        val got = Received()
        CloudImagesTool.getTwoLinkEightModeImagesList(got)
        waitUntil { got.infos.any { it.serialNo == 4 && it.version == 3 } }
        assertEquals(2, server.requests("/files/dark_8_0_4.gif").size)
        assertEquals(3, rows(0, 8, 0).single { it.serialNo == 4 }.version)
    }

    @Test
    fun j52_wrongContentLengthIsDiscarded() {
        // The truncated body disagrees with its stated length and must be rejected. The loader
        // waits for 9 of the 10 images and requests the bad file once with no retry. It stores no
        // row for serial 1 and leaves no partial file.
        server.put(Image(0, 8, 0, 1, 2, truncated = true))
        val got = load(9) { CloudImagesTool.getTwoLinkEightModeImagesList(it) }
        assertEquals(1, server.requests("/files/dark_8_0_1.gif").size)
        assertTrue(got.infos.none { it.serialNo == 1 })
        assertEquals((0..9).filter { it != 1 }, rows(0, 8, 0).map { it.serialNo }.sorted())
        assertTrue(!File(app.filesDir, "CloudGallery/dark_8_0_1.gif").exists())
    }

    @Test
    fun j52_fileSentWithoutContentLengthIsKept() {
        val bytes = server.content(Image(0, 8, 0, 1, 2))
        val chunked = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // In the JDK HttpServer a response length of 0 means chunked encoding with no
            // Content-Length, so this checks that downloadFile accepts a body of unknown length
            // and writes every byte.
            createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { body -> body.write(bytes) } }
            start()
        }
        val file = File(app.filesDir, "CloudGallery/dark_8_0_1.gif")
        val url = "http://${chunked.address.hostString}:${chunked.address.port}/files/dark_8_0_1.gif"
        try {
            assertTrue(runBlocking { CGSession.downloadFile(url, file.path) })
        } finally {
            chunked.stop(0)
        }
        assertEquals(bytes.size.toLong(), file.length())
    }

    @Test
    fun j52_downloadStartedOnMainThreadLeavesItFree() {
        val bytes = server.content(Image(0, 8, 0, 2, 2))
        val release = CountDownLatch(1)
        val answered = AtomicBoolean()
        // The handler blocks on the latch for up to five seconds before answering, so the server
        // can only reply after the test releases it.
        val held = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") {
                release.await(5, TimeUnit.SECONDS)
                answered.set(true)
                it.sendResponseHeaders(200, bytes.size.toLong()); it.responseBody.use { body -> body.write(bytes) }
            }
            start()
        }
        val file = File(app.filesDir, "CloudGallery/dark_8_0_2.gif")
        val url = "http://${held.address.hostString}:${held.address.port}/files/dark_8_0_2.gif"
        var result = false
        try {
            // Dispatchers.Main.immediate runs the coroutine on the calling thread until it first
            // suspends. If downloadFile waited for the network on that thread, launch would return
            // only after the latch timed out, and answered would already be true.
            val job = CoroutineScope(Dispatchers.Main.immediate).launch { result = CGSession.downloadFile(url, file.path) }
            assertFalse("main thread waited for the server", answered.get())
            release.countDown()
            waitUntil { job.isCompleted }
        } finally {
            held.stop(0)
        }
        assertTrue(result)
        assertEquals(bytes.size.toLong(), file.length())
    }

    @Test
    fun j52_rowsTheServerDroppedAreDeleted() {
        val category = CGCategoryExpandedCurtainHorizontalDualGIF
        load(3) { CloudImagesTool.getExpandedCloudGifOrStaticImagesList(category, CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryFlag, it) }
        // The key names serial 1 of subcategory 2 in category 301. The reload must report only
        // serials 0 and 2, delete that row and remove its extensionless unpacked folder.
        server.images.remove("0_301_2_1")
        val got = Received()
        CloudImagesTool.getExpandedCloudGifOrStaticImagesList(category, CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryFlag, got)
        waitUntil { rows(0, 301, 2).size == 2 }
        assertEquals(listOf(0, 2), got.ids.map { it.serialNo })
        assertEquals(listOf(0, 2), rows(0, 301, 2).map { it.serialNo }.sorted())
        assertTrue(!File(app.filesDir, "CloudGallery/dark_301_2_1").exists())
    }

    @Test
    fun j53_colourfulPreviewsFromServerThenCache() {
        // Serial 3 is published at version 2, above the seeded version 1, so it must be downloaded
        // even though the list is already seeded.
        server.put(Image(0, 0, 0, 3, 2, version = 2))
        val got = load(22) { CloudImagesTool.getColorFulImagesList(it) }
        waitUntil { got.infos.any { it.serialNo == 3 && it.image != null } }
        val request = server.requests("/api/images/getImageInfoListForImageID").single()
        // A single request must carry the configured app key as its authorization and name all 22
        // seeded serial numbers.
        assertEquals("YOUR_LOTUS_LAMP_X_APP_KEY", request.authorization)
        assertEquals(22, Regex("serialNo").findAll(request.body).count())
        assertEquals(22, got.ids.size)
        // With the server stopped, the second load must come from the cache and still point serial
        // 3 at its downloaded file.
        server.stop()
        val again = load(22) { CloudImagesTool.getColorFulImagesList(it) }
        assertTrue(File(again.infos.single { it.serialNo == 3 }.image!!).exists())
    }

    @Test
    fun j54_symphonyPreviewsOfASubcategory() {
        val got = load(20) { CloudImagesTool.getSymphonyImagesList(CGCategoryMagicMode.CGSubcategoryTransition, it) }
        assertEquals((0 until 20).toList(), got.ids.map { it.serialNo })
        // The request body must name category 1 and subcategory 2, the values for
        // CGSubcategoryTransition, and all 20 rows must be cached with files.
        assertTrue(server.requests("/getImageInfoListForImageID").single().body.contains("\"category\":1,\"subcategory\":2"))
        assertCached(1, 2, 20)
    }

    @Test
    fun j55_fireMcPreviews() {
        // Category 1003 is looked up by value from categoryList instead of by a named constant.
        val category = CGCategory.categoryList.first { it.value == 1003 }
        val got = load(5) { CloudImagesTool.getBYCFireMCImagesList(category, CGSubcategoryBYCFireMCFlash4, it) }
        assertEquals(5, got.ids.size)
        assertCached(1003, 4, 5)
    }

    @Test
    fun j56_eightFeaturePreviews() {
        load(10) { CloudImagesTool.getTwoLinkEightModeImagesList(it) }
        assertCached(8, 0, 10)
    }

    @Test
    fun j57_christmasTreePreviews() {
        load(29) { CloudImagesTool.getChristmasTreeLampModeImagesList(CGCategoryChristmasTree.CGSubcategoryDynamic, it) }
        assertCached(9, 1, 29)
    }

    @Test
    fun j58_fanPreviews() {
        load(13) { CloudImagesTool.getFansLightEffectDynamicImagesList(CGCategoryFanlight.CGSubcategorySpecialEffect, it) }
        assertCached(4, 0, 13)
    }

    @Test
    fun j59_backgroundsListedByCategory() {
        val got = load(3) { CloudImagesTool.getAppThemeBackgroundImagesList(it) }
        // Backgrounds are requested by category rather than by image id, and the body must match
        // this JSON exactly.
        assertEquals("{\"theme\":0,\"category\":200,\"subcategory\":0}", server.requests("/getImageInfoListForCategory").single().body)
        assertEquals(3, got.ids.size)
        assertCached(200, 0, 3)
    }

    @Test
    fun j60_jointScreenGuideImages() {
        load(3) { CloudImagesTool.getCombinedScreenDesOrWaysImagesList(CGCategoryCombinedScreenDescription.CGSubcategoryCombinedScreenMode, it) }
        assertCached(3, 1, 3)
    }

    @Test
    fun j61_curtainGalleryImages() {
        load(6) { CloudImagesTool.getCurtainSingleImagesList(CGCategoryCurtainSingle, CGCategoryCurtainSingle.CGSubcategoryNaturally, it) }
        assertCached(10, 5, 6)
    }

    @Test
    fun j62_expandedCurtainZipsUnpacked() {
        val category = CGCategoryExpandedCurtainHorizontalDualGIF
        val got = load(3) { CloudImagesTool.getExpandedCloudGifOrStaticImagesList(category, CGCategoryExpandedCurtainHorizontalDualGIF.CGSubcategoryAnimal, it) }
        // Each expanded-curtain entry is a zip unpacked into a folder named after the image: one
        // app image plus device images listed in numbered order.
        val images = got.infos.first { it.serialNo == 0 }.expandedCurtainLightImages!!
        assertTrue(images.appImage.endsWith("dark_301_1_0/dark_301_1_0_app.gif"))
        assertEquals(listOf("dark_301_1_0_device_1.gif", "dark_301_1_0_device_2.gif"), images.devcieImageList.map { File(it).name })
        assertEquals(3, rows(0, 301, 1).size)
    }

    @Test
    fun j63_imageInfoByIdList() {
        // The lookup by image id must send one request naming both ids, return one info per id and
        // leave a file behind for each cached row.
        val ids = listOf(3, 7).map { CGImageID(CGTheme.dark, CGCategoryMagicMode, CGCategoryMagicMode.CGSubcategoryFlow, it) }
        val got = mutableListOf<CGDataImageInfo>()
        CloudImagesTool.getImageInfoList(ids) { got += it }
        waitUntil { got.size == 2 }
        assertEquals(ids.toSet(), got.map { it.imageID }.toSet())
        assertTrue(server.requests("/getImageInfoListForImageID").single().body.contains("\"serialNo\":7"))
        ids.forEach { assertTrue(File(row(it)!!.image!!).exists()) }
    }

    @Test
    fun j64_fireCarouselImagesByBluetoothName() {
        (0..2).forEach { server.put(Image(0, 1100, 2, it, 2, customInformation = "${it + 40}")) }
        // The second BluetoothImageIndex field is 2 minus the serial, and the listener must
        // receive serials 2, 1, 0, the ascending order of that field. Each customInformation value
        // from 40 to 42 must stay with its own serial.
        server.bluetoothIndex["FIREF-01"] = (0..2).map { GalleryServer.BluetoothImageIndex("FIREF-01", 2 - it, 0, 1100, 2, it) }
        val got = load(3) { CloudImagesTool.getImagesListByBluetoothName("FIREF-01", it) }
        assertEquals("{\"bluetoothName\":\"FIREF-01\"}", server.requests("/getImageInfoListForBluetoothName").single().body)
        assertEquals(listOf(2, 1, 0), got.ids.map { it.serialNo })
        assertEquals(mapOf(0 to 40, 1 to 41, 2 to 42), got.infos.associate { it.serialNo to it.customInformation.toInt() })
        assertEquals(3, rows(0, 1100, 2).size)
    }
}
