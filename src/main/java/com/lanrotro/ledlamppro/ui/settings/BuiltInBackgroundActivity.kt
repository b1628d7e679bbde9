/*
 * Lets the user pick a background from a list of bundled resource entries followed by cloud
 * images, then saves the choice. initView fills dataSource and shows it in a Compose list.
 * initData disables the toolbar's right button and appends cloud images. A tap stores the index
 * and enables the button. Pressing the button saves either the index or a copied file, broadcasts
 * the change and closes the screen.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.ActivityBuiltInBackgroundBinding
import com.lanrotro.ledlamppro.ui.compose.screen.BuiltInList
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.sendGlobalModifyBackgroundImageMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.updateBuiltInBackgroundIndex
import com.lanrotro.ledlamppro.util.sql.updateUIBackground
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

class BuiltInBackgroundActivity :
    BaseToolbarsActivity<ActivityBuiltInBackgroundBinding>(R.layout.activity_built_in_background) {

    /**
     * Holds the resource strings first, then the cloud image strings; because it is Compose state,
     * items appended here reach the list on screen.
     */
    val dataSource = mutableStateListOf<Any?>()

    private var builtInBackgroundIndex = -1
    /**
     * Called for each tap in the list; it enables the done button before storing the index, which
     * stays -1 until the first tap.
     */
    fun setBuiltInBackgroundIndex(newIndex : Int) {
        checkIsSelected(true)
        builtInBackgroundIndex = newIndex
    }

    override fun initListener() {
        binding.includeToolbar.tvRight.setOnClickListener {
            onSelectedBuiltInPicture()
        }
    }


    private fun onSelectedBuiltInPicture(){
        // Indices 0 and 1 are saved by number with an empty path; any higher index is treated as a
        // file path and copied.
        if (builtInBackgroundIndex > 1) {
            val src = dataSource[builtInBackgroundIndex] as String
            val srcFile = File(src)
            // For example, an existing source ending in .png gives BG.png; a missing file, or one
            // with no extension, falls back to BG.jpg.
            val ext: String = if (srcFile.exists() && srcFile.extension.isNotEmpty()) {
                srcFile.extension
            } else {
                "jpg"
            }
            // Every copied image lands at one fixed path under filesDir/Custom, so each new choice
            // overwrites the last.
            val customDesPath = "${filesDir.path}${File.separator}Custom/BG.${ext}"
            val customDesFile = File(customDesPath)

            val customDesFilePath = customDesFile.toPath()
            val path = customDesFilePath.parent
            if (path != null) {
                Files.createDirectories(path)
            }
            // If the copy fails, nothing is saved and the screen stays open.
            try {
                Files.copy(
                    srcFile.toPath(),
                    customDesFilePath,
                    StandardCopyOption.REPLACE_EXISTING
                )
                // Index -1 marks the copied file, not a built-in index, as the active background.
                updateBuiltInBackgroundIndex(-1)
                updateUIBackground(customDesPath)
            } catch (e: IOException) {
                //fail to copy the file
                return
            }
        } else {
            updateBuiltInBackgroundIndex(builtInBackgroundIndex)
            updateUIBackground("")
        }

        sendGlobalModifyBackgroundImageMessage()
        finish()
    }

    override fun initView() {
        super.initView()

        val newSource = resources.getStringArray(R.array.built_in_res_bg_small_array).toList()
        dataSource.addAll(newSource)

        mSubBinding.builtInBackgroundScreen.setContent {
            ProTheme {
                // Reading dataSource here makes this content recompose when the cloud callback
                // adds items, building a fresh copy each time.
                val observedDataSource = dataSource.toMutableStateList()

                // The tapped item's index becomes the current selection
                BuiltInList(observedDataSource) { index ->
                    setBuiltInBackgroundIndex(index)
                }
            }
        }
    }

    /**
     * Also toggles clickability, so the button reacts only after an item has been tapped.
     */
    private fun checkIsSelected(selected : Boolean){
        binding.includeToolbar.tvRight.apply {
            isClickable = selected
            setTextColor(if (selected)LPBleHelper.normalColor() else LPBleHelper.disableColor())
        }
    }

    private fun initAttr(){
        checkIsSelected(false)
        binding.includeToolbar.tvRight.apply {
            visibility = View.VISIBLE
            text = string(R.string.add_group_complete)
        }
    }


    override fun navigationTitle(): String {
        return string(R.string.string_built_in_picture)
    }

    override fun initData() {
        super.initData()
        initAttr()
        CloudImagesTool.getAppThemeBackgroundImagesList(object : CloudResultCallback{
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // Adds images in serialNo order and skips blank ones; an image already in the list
                // is removed and re-added at the end, so it never appears twice.
                infoList.sortedBy { it.serialNo }.forEach { imageInfo ->
                    if (imageInfo.image.toString().isNotEmpty()) {
                        if(dataSource.contains(imageInfo.image.toString())){
                            dataSource.remove(imageInfo.image.toString())
                        }
                        dataSource.add(imageInfo.image.toString())
                    }
                }
            }

        })
    }


}
