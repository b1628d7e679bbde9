/*
 * Builds a Compose settings screen for the currently selected device or group. The screen has a
 * cover icon, a name, group membership, DIY, share and delete entries. The fragment keeps the name
 * and cover path in Compose state, fills them from the current-selection helpers on every resume,
 * and updates them after a rename or image save, which recomposes the screen. A new cover from the
 * camera, the gallery or a built-in drawable becomes a byte array. That array is written to a file
 * on the IO dispatcher, recorded as the current cover, and announced with a database-changed
 * broadcast. The activity-result launchers are created as field initialisers, before the fragment
 * starts, as the Activity Result API requires.
 */
package com.lanrotro.ledlamppro.ui.cms.setting

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.drake.engine.utils.FileIOUtils
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.ui.AddGroupActivity
import com.lanrotro.ledlamppro.ui.compose.screen.DeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem1
import com.lanrotro.ledlamppro.ui.compose.theme.colorFFFF4141
import com.lanrotro.ledlamppro.ui.settings.ShareQRCodeActivity
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.sql.currentGroupDeviceNum
import com.lanrotro.ledlamppro.util.currentImage
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsLampLS
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.getFilePath
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CMSSettingFragment : Fragment() {

    /**
     * Snapshot state, so assigning either property recomposes any composable in setContent that
     * reads it. Both start empty until onResume loads the real values.
     */
    private var deviceName: String by mutableStateOf("")
    private var imagePath: String by mutableStateOf("")

    // 定义 ActivityResultLauncher
    internal val iconLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A missing intent or a missing "id" extra both collapse to -1, so a cancelled picker
        // returns here and leaves the cover unchanged.
        val id = it.data?.getIntExtra("id", -1) ?: -1
        if (id == -1) return@registerForActivityResult
        val bos = ByteArrayOutputStream()
        // Decodes the drawable resource and re-encodes it as PNG. A built-in icon is therefore
        // stored through the same byte path as photos. The quality value 100 has no effect for
        // lossless PNG.
        BitmapFactory.decodeResource(resources, id).compress(Bitmap.CompressFormat.PNG, 100, bos)
        val icon = bos.toByteArray()
        saveImage(icon)
        // saveImage already holds the array copied out by toByteArray, so closing the stream here
        // does not touch the bytes being saved.
        bos.close()
    }

    /**
     * TakePicturePreview returns a small Bitmap, or null when the user backs out. The null case
     * ends the callback without saving.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap ?: return@registerForActivityResult
        saveImage(ImageUtils.bitmapToBytes(bitmap))
    }

    /**
     * Used below Android 13. The Uri is null on cancel, which the Uri overload of saveImage
     * ignores.
     */
    private val choosePhotoLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        saveImage(uri)
    }

    /**
     * Android 13+ photo-picker result. The chosen image Uri is in data.data, and it is null when
     * nothing was picked.
     */
    private val choosePhoto13Launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        saveImage(it.data?.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a ComposeView, and it is disposed with the view's lifecycle, not the
        // fragment's.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Re-read on each recomposition. It picks device or group wording for the group
                // row and the delete button, and changes the group row's trailing text: empty for
                // a device, the member count for a group.
                val isDevice = currentIsDevice()

                // Visibility flags live in remember, so they survive recomposition but reset when
                // the view is recreated. Each dialog gets its flag so it can close itself.
                val showIconDialog = remember { mutableStateOf(false) }
                val showDIYDialog = remember { mutableStateOf(false) }

                // 自定义对话框（图标选择）
                if (showIconDialog.value) {
                    Dialog(onDismissRequest = { showIconDialog.value = false }) {
                        IconDialogContent(this@CMSSettingFragment, showIconDialog)
                    }
                }

                // 自定义对话框（DIY功能）
                if (showDIYDialog.value) {
                    Dialog(onDismissRequest = { showDIYDialog.value = false }) {
                        DiyDialogContent(showDIYDialog)
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(Modifier.height(16.dp))

                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .border(
                                width = 1.dp,
                                color = Color(0XFFFABC65),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //图标
                        EditDeviceItem1(
                            headlineText = stringResource(id = R.string.img_detail_icon),
                            path = imagePath,
                            containerColor = Color(0xFF212B34).copy(alpha = 0.3f),
                            type = currentDeviceType(),
                            isGroup = isDevice.not()
                        ) {
                            // Tapping the icon row only opens the icon dialog. Any image is saved
                            // later through the launchers and saveImage.
                            showIconDialog.value = true
                        }

                        //名称
                        EditDeviceItem(
                            headlineText = stringResource(id = R.string.img_detail_name),
                            trailingText = deviceName,
                            containerColor = Color(0xFF212B34).copy(alpha = 0.3f),
                            onClick = {
                            DialogUtils.rename { nameStr ->
                                deviceName = nameStr
                                // deviceName is set first so the row shows the new name at once.
                                // After that, the change broadcast goes out.
                                MyApp.instance.applicationContext.sendDatabaseHasChanged()
                            }
                        })

                        //组别
                        EditDeviceItem(
                            headlineText = stringResource(id = if (isDevice) R.string.lamp_light_detail_create_group else R.string.lamp_light_detail_device_group),
                            trailingText = if (isDevice) "" else currentGroupDeviceNum().toString(),
                            containerColor = Color(0xFF212B34).copy(alpha = 0.3f),
                            onClick = {
                            context?.let {
                                // "isClls" is true only when the current item is a group and the
                                // LS-lamp check passes. A device always sends false.
                                internalStartActivity(
                                    it,
                                    AddGroupActivity::class.java,
                                    arrayOf("isClls" to (isDevice.not() && currentIsLampLS()))
                                )
                            }
                        })
                    }

                    Spacer(Modifier.height(20.dp))

                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .border(
                                width = 1.dp,
                                color = Color(0XFFFABC65),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //DIY功能
                        EditDeviceItem(
                            headlineText = stringResource(id = R.string.lamp_light_detail_div_function),
                            containerColor = Color(0xFF212B34).copy(alpha = 0.3f),
                            onClick = {
                            showDIYDialog.value = true
                        })

                        //分享
                        EditDeviceItem(
                            headlineText = stringResource(id = R.string.share_qr_title),
                            containerColor = Color(0xFF212B34).copy(alpha = 0.3f),
                            onClick = {
                            val originalName = currentOriginalName()
                            context?.let {
                                // Sends both the original BLE name and the name shown on screen,
                                // which may have been renamed during this visit.
                                internalStartActivity(
                                    it,
                                    ShareQRCodeActivity::class.java,
                                    arrayOf(
                                        "extra_ble_name" to originalName,
                                        "extra_device_name" to deviceName
                                    )
                                )
                            }
                        })
                    }

                    Spacer(Modifier.height(50.dp))

                    // 删除设备按钮
                    DeleteDeviceButton(
                        modifier = Modifier.border(
                            width = 1.dp,
                            color = Color(0XFFFF4141),
                            shape = RoundedCornerShape(24.dp)
                        ),
                        title = stringResource(id = if (isDevice) R.string.lamp_light_detail_remove_device else R.string.lamp_light_detail_dissolution_group),
                        containerColor = Color.Transparent,
                        titleColor = colorFFFF4141
                    ) {
                        // Opens a confirmation dialog first; nothing is removed until the user
                        // confirms.
                        removeDeviceOrGroup()
                    }

                    Spacer(Modifier.height(30.dp))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made in screens started from here, such as
        // AddGroupActivity, when the user returns.
        deviceName = currentName()
        imagePath = currentImage()
    }

    /**
     * Launches only after the media-image permission request grants. It then uses the system photo
     * picker on Android 13+ and GetContent with an image MIME filter below that.
     */
    internal fun choosePhoto() {
        PermissionsUtils.requestMediaPermissions(requireActivity(), MediaPermission.MEDIA_IMAGES) {
            if (PermissionsUtils.isAndroid13()) {
                choosePhoto13Launcher.launch(Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = "image/*"
                })
            } else {
                choosePhotoLauncher.launch("image/*")
            }
        }
    }

    internal fun takePicture() {
        // Runs only after the camera permission is granted. The preview contract takes no input,
        // hence null.
        PermissionsUtils.requestMediaPermissions(requireActivity(), MediaPermission.MEDIA_CAMERA) {
            takePictureLauncher.launch(null)
        }
    }

    /**
     * A null Uri, from a cancelled pick, returns without doing anything.
     */
    private fun saveImage(uri: Uri?) {
        uri ?: return
        // Scoped to the view lifecycle, so the read is cancelled if the view is destroyed first.
        // requireContext would throw once the fragment is detached.
        viewLifecycleOwner.lifecycleScope.launch {
            val imageBytes = withContext(Dispatchers.IO) {
                // Reading the content Uri may block on I/O, so it runs on Dispatchers.IO.
                ImageUtils.uriToByte(requireContext(), uri)
            }
            // Back on the main dispatcher, this hands the bytes to the ByteArray overload, which
            // starts its own coroutine for the write.
            saveImage(imageBytes)
        }
    }

    private fun saveImage(image: ByteArray) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The file write and the cover update both finish on IO before the path is returned.
            // imagePath is then assigned on the main thread, which redraws the icon row with the
            // new file.
            imagePath = withContext(Dispatchers.IO) {
                val path = requireContext().getFilePath()
                FileIOUtils.writeFileFromBytesByStream(path, image)
                updateCurrentCoverImage(path)
                path
            }
            // Broadcast only after the file exists and the cover record points to it.
            requireContext().sendDatabaseHasChanged()
        }
    }

    companion object {
        /**
         * Takes no arguments; the screen reads everything from the current-selection helpers.
         */
        fun newInstance() = CMSSettingFragment()

        private val DARK_CARD_COLOR = Color(0xB2212B34)
        /**
         * The internal colours are visible across the module, while the private ones are visible
         * only inside this class.
         */
        internal val DARK_DIALOG_COLOR = Color(0xFF192C3D)
        internal val DARK_DIVIDER_COLOR = Color(0XFF1D3244)
        internal val DARK_INPUT_COLOR = Color(0xFF122434)

        private val DARK_BUTTON_COLOR = Color(0xB23E4B57)
        private val LIGHT_TEXT_COLOR = Color(0xFFD7DEE8)

        /**
         * Two-stop left-to-right gradient, available module-wide for selected-state backgrounds.
         */
        internal val DARK_SELECTED_BRUSH = Brush.horizontalGradient(listOf(
            Color(0xFF742324),
            Color(0xFF354C7B)
        ))
    }

    /**
     * Chain: confirmation dialog, then removeCurrent with the host activity, then a Boolean result
     * callback.
     */
    private fun removeDeviceOrGroup() {
        DialogUtils.removeCheck {
            removeCurrent(requireActivity()) {
                // Dismissed before branching, so the pending dialog closes on both success and
                // failure.
                DialogUtils.dismiss()
                if (it) {
                    requireContext().sendDatabaseHasChanged()
                    // On success, listeners are told the data changed before clearMultiFinish runs
                    // on the host activity.
                    requireActivity().clearMultiFinish()
                } else {
                    // On failure nothing else changes; the screen stays open and only shows the
                    // failure dialog.
                    DialogUtils.showFailed()
                }
            }
        }
    }
}
