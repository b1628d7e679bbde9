/*
 * Builds the help screen from drawable and string resources. It picks a list of nine drawable ids
 * by the app language, then builds nine lists of Item rows, groups them in a fixed order and hands
 * both to the ImagePager composable inside the layout's helpCompose view. The toolbar title comes
 * from a string resource, and the screen registers no listeners.
 */
package com.lanrotro.ledlamppro.ui.settings

import com.hjq.language.MultiLanguages
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityHelpBinding
import com.lanrotro.ledlamppro.util.string
import unnamed.ImagePager
import unnamed.Item

/**
 * The type argument and layout id go to BaseToolbarsActivity, and the cast on mSubBinding below
 * relies on that binding type.
 */
class HelpActivity : BaseToolbarsActivity<ActivityHelpBinding>(R.layout.activity_help) {

    /**
     * Every string is read with getString while this runs, so the rows hold text in the language
     * that is active at that moment.
     */
    override fun initView() {
        super.initView()
        // Only the language part of the Locale is compared, so any region of "zh" takes the first
        // branch and every other language takes the second.
        val imagePaths = if (MultiLanguages.getAppLanguage().language == "zh") {
            // Both branches hold nine drawable ids, so a language switch changes which images are
            // used but not how many there are.
            listOf(
                R.drawable.zh_help_image1,
                R.drawable.zh_help_image9,
                R.drawable.zh_help_image14,
                R.drawable.zh_help_image26,
                R.drawable.zh_help_image31,
                R.drawable.zh_help_image34,
                R.drawable.zh_help_image35,
                R.drawable.zh_help_image39,
                R.drawable.zh_help_image51
            )
        } else {
            listOf(
                R.drawable.en_help_image1,
                R.drawable.en_help_image9,
                R.drawable.en_help_image14,
                R.drawable.en_help_image26,
                R.drawable.en_help_image31,
                R.drawable.en_help_image34,
                R.drawable.en_help_image35,
                R.drawable.en_help_image39,
                R.drawable.en_help_image49
            )
        }
        // Item types: 122/124 headings, 123/125 text-only rows, 48 image rows
        val helpWarrantyItems = listOf(
            Item(122, 0, getString(R.string.help1)),
            Item(123, 0, getString(R.string.help2)),
            Item(48, R.drawable.zh_help_image2, getString(R.string.help4)),
            Item(48, R.drawable.zh_help_image3, getString(R.string.help5)),
            Item(48, R.drawable.zh_help_image4, getString(R.string.help6)),
            Item(48, R.drawable.zh_help_image5, getString(R.string.help7)),
            Item(48, R.drawable.zh_help_image6, getString(R.string.help8)),
            Item(48, R.drawable.zh_help_image7, getString(R.string.help9)),
            Item(48, R.drawable.zh_help_image8, getString(R.string.help10))
        )
        // This section and each one after it begins with a 124 row, where the first section begins
        // with 122, and its text-only rows use 125 rather than 123. Rows that carry no image pass
        // 0 as the drawable id.
        val helpSetupItems = listOf(
            Item(124, 0, getString(R.string.help11)),
            Item(125, 0, getString(R.string.help12)),
            Item(125, 0, getString(R.string.help13)),
            Item(48, R.drawable.zh_help_image10, getString(R.string.help14)),
            Item(48, R.drawable.zh_help_image11, getString(R.string.help15)),
            Item(48, R.drawable.zh_help_image12, getString(R.string.help16)),
            Item(48, R.drawable.zh_help_image13, getString(R.string.help17))
        )
        // This section has thirteen rows: a heading, one text-only row and eleven image rows.
        val helpSetupHaosqItems = listOf(
            Item(124, 0, getString(R.string.help18)),
            Item(125, 0, getString(R.string.help19)),
            Item(48, R.drawable.zh_help_image15, getString(R.string.help20)),
            Item(48, R.drawable.zh_help_image16, getString(R.string.help21)),
            Item(48, R.drawable.zh_help_image17, getString(R.string.help22)),
            Item(48, R.drawable.zh_help_image18, getString(R.string.help23)),
            Item(48, R.drawable.zh_help_image19, getString(R.string.help24)),
            Item(48, R.drawable.zh_help_image20, getString(R.string.help25)),
            Item(48, R.drawable.zh_help_image21, getString(R.string.help26)),
            Item(48, R.drawable.zh_help_image22, getString(R.string.help27)),
            Item(48, R.drawable.zh_help_image23, getString(R.string.help28)),
            Item(48, R.drawable.zh_help_image24, getString(R.string.help29)),
            Item(48, R.drawable.zh_help_image25, getString(R.string.help30))
        )
        // This section has no text-only row, so the heading is followed directly by its four image
        // rows.
        val helpSetupHastenerItems = listOf(
            Item(124, 0, getString(R.string.help31)),
            Item(48, R.drawable.zh_help_image27, getString(R.string.help32)),
            Item(48, R.drawable.zh_help_image28, getString(R.string.help33)),
            Item(48, R.drawable.zh_help_image29, getString(R.string.help34)),
            Item(48, R.drawable.zh_help_image30, getString(R.string.help35))
        )
        val helpVoiceItems = listOf(
            Item(124, 0, getString(R.string.help36)),
            Item(48, R.drawable.zh_help_image32, getString(R.string.help37)),
            Item(48, R.drawable.zh_help_image33, getString(R.string.help38))
        )
        // This section has only a heading and one text row, with no image rows.
        val helpDeviceItems = listOf(
            Item(124, 0, getString(R.string.help39)),
            Item(125, 0, getString(R.string.help40))
        )
        val helpDaliItems = listOf(
            Item(124, 0, getString(R.string.help41)),
            Item(48, R.drawable.zh_help_image36, getString(R.string.help42)),
            Item(48, R.drawable.zh_help_image37, getString(R.string.help43)),
            Item(48, R.drawable.zh_help_image38, getString(R.string.help44))
        )
        // The language is checked again here. The "zh" list has thirteen rows and the other list
        // has eleven; the two extra rows at the end use the zh_help56 and zh_help57 strings.
        val helpAlexaItems = if (MultiLanguages.getAppLanguage().language == "zh") {
            // The row with zh_help_image60 and help65 comes between image47 and image48, so a
            // row's position in this list, not its resource number, sets where it appears.
            listOf(
                Item(124, 0, getString(R.string.help45)),
                Item(48, R.drawable.zh_help_image40, getString(R.string.help47)),
                Item(48, R.drawable.zh_help_image41, getString(R.string.help48)),
                Item(48, R.drawable.zh_help_image42, getString(R.string.help49)),
                Item(48, R.drawable.zh_help_image43, getString(R.string.help50)),
                Item(48, R.drawable.zh_help_image44, getString(R.string.help51)),
                Item(48, R.drawable.zh_help_image45, getString(R.string.help52)),
                Item(48, R.drawable.zh_help_image46, getString(R.string.help53)),
                Item(48, R.drawable.zh_help_image47, getString(R.string.help54)),
                Item(48, R.drawable.zh_help_image60, getString(R.string.help65)),
                Item(48, R.drawable.zh_help_image48, getString(R.string.help55)),
                Item(48, R.drawable.zh_help_image49, getString(R.string.zh_help56)),
                Item(48, R.drawable.zh_help_image50, getString(R.string.zh_help57))
            )
        } else {
            listOf(
                Item(124, 0, getString(R.string.help45)),
                Item(48, R.drawable.zh_help_image40, getString(R.string.help47)),
                Item(48, R.drawable.zh_help_image41, getString(R.string.help48)),
                Item(48, R.drawable.zh_help_image42, getString(R.string.help49)),
                Item(48, R.drawable.zh_help_image43, getString(R.string.help50)),
                Item(48, R.drawable.zh_help_image44, getString(R.string.help51)),
                Item(48, R.drawable.zh_help_image45, getString(R.string.help52)),
                Item(48, R.drawable.zh_help_image46, getString(R.string.help53)),
                Item(48, R.drawable.zh_help_image47, getString(R.string.help54)),
                Item(48, R.drawable.zh_help_image60, getString(R.string.help65)),
                Item(48, R.drawable.zh_help_image48, getString(R.string.help55))
            )
        }
        // This section has no language branch, so every language gets the same nine rows.
        val helpGoogleItems = listOf(
            Item(124, 0, getString(R.string.help56)),
            Item(48, R.drawable.zh_help_image52, getString(R.string.help57)),
            Item(48, R.drawable.zh_help_image53, getString(R.string.help58)),
            Item(48, R.drawable.zh_help_image54, getString(R.string.help59)),
            Item(48, R.drawable.zh_help_image55, getString(R.string.help60)),
            Item(48, R.drawable.zh_help_image56, getString(R.string.help61)),
            Item(48, R.drawable.zh_help_image57, getString(R.string.help62)),
            Item(48, R.drawable.zh_help_image58, getString(R.string.help63)),
            Item(48, R.drawable.zh_help_image59, getString(R.string.help64))
        )
        // This list fixes the order of the nine sections, with warranty first and Google last. A
        // new section must be added here, or ImagePager never receives it.
        val allDataLists = listOf(
            helpWarrantyItems,
            helpSetupItems,
            helpSetupHaosqItems,
            helpSetupHastenerItems,
            helpVoiceItems,
            helpDeviceItems,
            helpDaliItems,
            helpAlexaItems,
            helpGoogleItems
        )
        (mSubBinding as ActivityHelpBinding).helpCompose.setContent {
            // The lambda keeps the two lists built above, and they are not rebuilt unless initView
            // runs again.
            ImagePager(imagePaths, allDataLists)
        }
    }

    /**
     * The title is read from R.string.string_help through the util string helper.
     */
    override fun navigationTitle(): String {
        return string(R.string.string_help)
    }

    /**
     * This override is left empty, so the help screen sets up no listeners of its own.
     */
    override fun initListener() {
    }
}
