/*
 * Checks that the fire carousel editor saves a cloud effect picked from the gallery server as an
 * item of a stored carousel. The gallery is prepared once for the class, three images are put on
 * it, and an empty carousel is stored for the current lamp. The editor is then launched with that
 * carousel's id. The test clicks Compose nodes by position, laying the screen out before each
 * pick, and then saves.
 */
package com.lanrotro.ledlamppro.direct

import android.content.Intent
import com.lanrotro.elcloudgallery.sim.GalleryServer
import com.lanrotro.ledlamppro.LauncherFixture
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.database.ELKFiresCarousel
import com.lanrotro.ledlamppro.database.ELKFiresCarouselItem
import com.lanrotro.ledlamppro.other.currentLamp
import com.lanrotro.ledlamppro.ui.fires.FiresCarouselEditActivity
import com.lanrotro.ledlamppro.util.sql.addDeviceFiresCarouselMode
import com.lanrotro.ledlamppro.util.sql.getCurElkDevice
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The fire carousel editor, launched directly with the edited carousel's id; its effect lists come from the gallery server. */
@RunWith(RobolectricTestRunner::class)
class FiresCarouselEditTest : DirectScreenTest() {

    companion object {
        /**
         * Reading LauncherFixture.gallery once for the class means whatever its getter prepares
         * exists before the first test runs.
         */
        @BeforeClass @JvmStatic fun gallery() {
            LauncherFixture.gallery
        }
    }


    @Test fun j276_fireCarouselEditorAddsCloudEffect() {
        currentLamp("ELK-FIRES0112")
        (0..2).forEach { LauncherFixture.gallery.put(GalleryServer.Image(0, 1101, 11, it, 2, customInformation = "${it + 40}")) }
        addDeviceFiresCarouselMode(getCurElkDevice()!!, "Evening", -1, emptyList())
        val saved = LitePal.findFirst(ELKFiresCarousel::class.java)!!
        val screen = Robolectric.buildActivity(FiresCarouselEditActivity::class.java, Intent().putExtra("edit_id", saved.id))
            .setup().get().also { LauncherFixture().settle(1000) }
        layOut()
        // Robolectric draws no frame, so layOut must run first; otherwise newly shown nodes would
        // not be measured and would be missing from the clickables list.
        clickables().last().click()
        LauncherFixture().settle(1000)
        layOut()
        // The picks go by position: first the last clickable, then, after the list settles and is
        // laid out again, the second one.
        clickables()[1].click()
        tap(screen.getString(R.string.home_input_save))
        // Exactly one item may be stored for this carousel, and its imageCmd must be 41.
        assertEquals(listOf(41), LitePal.where("elkfirescarousel_id = ?", saved.id.toString()).find(ELKFiresCarouselItem::class.java).map { it.imageCmd })
    }
}
