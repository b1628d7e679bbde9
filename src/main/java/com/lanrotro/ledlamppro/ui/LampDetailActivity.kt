/*
 * Shows the current lamp's cover image and name, and lets the user rename it or replace the image
 * from the camera or the photo album. Tapping the image or the icon row opens a two-item menu, and
 * the chosen index picks the album or the camera; each path asks for a media permission before
 * launching an activity-result contract. Every result goes to a parserData overload, which turns
 * it into bytes and passes them to saveImg. saveImg writes the file off the main thread, records
 * the path with updateCurrentCoverImage, reloads the view and signals a database change.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.drake.engine.utils.FileIOUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.databinding.ActivityLampDetailBinding
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentImage
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.getFilePath
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LampDetailActivity :
    BaseToolbarsActivity<ActivityLampDetailBinding>(R.layout.activity_lamp_detail) {
    override fun initListener() {
        mSubBinding.ivImg.setOnClickListener { showBottomMenu() }
        mSubBinding.rlIcon.setOnClickListener { showBottomMenu() }
        mSubBinding.rlName.setOnClickListener {
            rename()
        }
    }

    /**
     * The dialog callback receives the new name, which is shown at once before other screens are
     * notified.
     */
    private fun rename() {
        DialogUtils.rename {
            mSubBinding.tvName.text = it
            sendDatabaseHasChanged()
        }
    }

    /**
     * Main dispatcher so code after withContext touches views on the UI thread; cancelled in
     * onDestroy so unfinished saves stop with the activity.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private var byteArray: ByteArray? = null
    /**
     * Order matters: index 0 must be the album and index 1 the camera, matching the when in
     * showBottomMenu.
     */
    private val mMenuArray = arrayOf(
        string(R.string.img_detail_dialog_photo_album_choose),
        string(R.string.img_detail_dialog_taking_pictures)
    )


    private fun showBottomMenu() {
        DialogUtils.showPhotograph(
            mMenuArray
        ) { index ->
            when (index) {
                0 -> choose()
                1 -> takePictures()
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val mTakePicture: ActivityResultLauncher<Void?> = //单拍预览
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            parserData(bitmap)
        }

    // Android 13 and later: system photo picker
    private val mChoosePhoto13: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled picker returns no data, so nothing is parsed.
            it.data?.let { data ->
                this.parserData(data.data)
            }

        }

    // 选择相册照片
    private val mChoosePhoto: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        parserData(uri)
    }

    private fun parserData(bitmap: Bitmap?) {
        // A null bitmap means the camera was dismissed without a photo.
        if (bitmap == null) return
        byteArray = ImageUtils.bitmapToBytes(bitmap)
        byteArray?.let { saveImg(it) }
    }

    private fun parserData(uri: Uri?) {
        if (uri == null) return
        byteArray = ImageUtils.uriToByte(this, uri)
        // If conversion yields null, nothing is saved, although the field has already been set to
        // null.
        byteArray?.let { saveImg(it) }
    }

    private fun saveImg(bytes: ByteArray) {
        scope.launch {
            // Writing the file and updating the cover run on the IO dispatcher, and only the path
            // comes back to the main thread.
            val path = withContext(Dispatchers.IO) {
                val filePath = getFilePath()
                FileIOUtils.writeFileFromBytesByStream(filePath, bytes)
                updateCurrentCoverImage(filePath);
                filePath
            }
            ImageUtils.loadRoundImage(this@LampDetailActivity, path, mSubBinding.ivImg, currentDeviceType(), currentIsGroup())

            sendDatabaseHasChanged()
        }

    }

    private fun takePictures() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_CAMERA) {
            mTakePicture.launch(null)
        }
    }

    private fun choose() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_IMAGES) {
            // Android 13 and later use the system picker intent; older versions use GetContent
            // with the same image MIME filter.
            if (PermissionsUtils.isAndroid13()) {
                val intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                intent.type = "image/*"
                mChoosePhoto13.launch(intent)
            } else {
                mChoosePhoto.launch("image/*")
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun initView() {
        super.initView()
        // Initial display uses the stored current image and name, not anything passed in the
        // intent.
        ImageUtils.loadRoundImage(this, currentImage(), mSubBinding.ivImg, currentDeviceType(), currentIsGroup())
        mSubBinding.tvName.text = currentName()

    }
}
