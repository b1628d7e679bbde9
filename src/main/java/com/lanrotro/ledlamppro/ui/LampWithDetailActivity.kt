/*
 * Hosts a Compose screen for editing the current device or group, backed by values that the
 * current-device helpers read and write. On each resume, update() copies those values into
 * MutableStateFlow fields, and the composables collect them, so assigning a flow's value redraws
 * the screen. An image picked from resources, the gallery or the camera becomes a byte array,
 * which saveImg writes as a PNG on the IO scope and records as the cover image. Renaming, changing
 * the line order and removing the device or group all write through the current-device helpers,
 * then broadcast a database change. The scope is cancelled in onDestroy.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.databinding.ActivityLampWithDetailBinding
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditDialogView
import com.lanrotro.ledlamppro.ui.compose.screen.DeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.colorFFFF4141
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.GloablLocationManager
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentCollapseMode
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.sql.currentGroupDeviceNum
import com.lanrotro.ledlamppro.util.currentImage
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsJCDevice
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentIsSymphony
import com.lanrotro.ledlamppro.util.currentIsTwoInOne
import com.lanrotro.ledlamppro.util.currentLineSequence
import com.lanrotro.ledlamppro.util.currentLineSequence2
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentMirrorImage
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentSyncCode
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.updateCurrentName
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能说明：编辑设备信息
 */
class LampWithDetailActivity :
    BaseToolbarsActivity<ActivityLampWithDetailBinding>(R.layout.activity_lamp_with_detail) {
    /**
     * Read once when the activity is constructed, so it decides whether the group count is loaded
     * and which remove title and confirm text are used for the activity's whole life.
     */
    internal var isGroup = !currentIsDevice()
    internal val isTwoInOne = currentDeviceType().isTwoInOne()
    /**
     * These arrays are indexed in update() by the stored collapse/mirror, menu and mode-layout
     * values, so their order must match those stored numbers.
     */
    internal val collapseModeMenuArray = array(R.array.collapse_mode_dialog_menu_name_array)
    internal val menuStyleArray = array(R.array.menu_style_dialog_menu_name_array)
    internal val modeStyleArray = array(R.array.menu_style_dialog_mode_name_array)
    /**
     * Set only by onUpdateGroupList and read in onBackPressed to decide whether the previous
     * screen must be replaced.
     */
    private var isUpdateGroupList = false

    /**
     * Every flow starts as an empty string until update() fills it, and the screen shows whatever
     * string is current.
     */
    internal val curImageMode = MutableStateFlow("")
    internal val curCollapseMode = MutableStateFlow("")
    internal val curPoint = MutableStateFlow("")
    internal val curSymphonyLineS = MutableStateFlow("")
    internal val curColorfulLineS = MutableStateFlow("")
    internal val curLineS = MutableStateFlow("")
    internal val curModeStyle = MutableStateFlow("")
    internal val curMenuStyle = MutableStateFlow("")
    internal val curGroupNum = MutableStateFlow("")
    internal val curDeviceName = MutableStateFlow("")
    internal val curPath = MutableStateFlow("")
    /**
     * Captured once at construction, so later changes to the stored sync code are not seen here.
     */
    internal var curSyncCode = currentSyncCode()
    /**
     * Starts true, so the FAQ stays hidden until initView asks GloablLocationManager.isOnGB() for
     * the real value; it is passed to LinesView as isHiddenFAQ.
     */
    var verityIsGB=true

    /**
     * Expects an Int extra "id" naming a drawable resource, with -1 meaning no choice; the
     * resource is decoded and re-encoded as PNG before saving.
     */
    internal val mIcons =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A result without an intent, such as a cancelled picker, is ignored.
            val data = it.data ?: return@registerForActivityResult
            val resId = data.getIntExtra("id", -1)
            if (resId != -1) {
                val stream = ByteArrayOutputStream()
                BitmapFactory.decodeResource(
                    resources,
                    resId
                ).compress(Bitmap.CompressFormat.PNG, 100, stream)
                val bytes = stream.toByteArray()
                saveImg(bytes)
                stream.close()
            }
        }

    /**
     * TakePicturePreview delivers a small Bitmap, or null when the user cancels, and the Bitmap
     * overload of parserData drops the null.
     */
    private val mTakePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) {
        parserData(it)
    }
    /**
     * Used only on Android 13 and later with ACTION_PICK_IMAGES, where the chosen image URI
     * arrives in the result intent's data.
     */
    private val mChoosePhoto13 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data ?: return@registerForActivityResult
        parserData(data.data)
    }

    /**
     * Its own Job lets onDestroy cancel pending reads and writes without touching other
     * coroutines; work runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private var byteArray: ByteArray? = null
    /**
     * The Bitmap overload converts on the calling thread and only hands the file write to saveImg.
     */
    private fun parserData(bitmap: Bitmap?) {
        if (bitmap == null) return
        byteArray = ImageUtils.bitmapToBytes(bitmap)
        byteArray?.let {
            saveImg(it)
        }
    }

    /**
     * Reading a content URI can block, so the conversion runs inside the IO scope; a null result
     * from uriToByte skips the save.
     */
    private fun parserData(uri: Uri?) {
        if (uri == null) return
        scope.launch {
            byteArray = ImageUtils.uriToByte(this@LampWithDetailActivity, uri)
            byteArray?.let {
                saveImg(it)
            }
        }
    }

    /**
     * Each save creates a new file named by the current milliseconds in filesDir, stores its
     * absolute path as the cover image, and only then publishes the path, so the screen never
     * points at an unwritten file.
     */
    private fun saveImg(bytes: ByteArray) {
        scope.launch {
            val path = withContext(Dispatchers.IO) {
                // 保存图片并记录为当前设备图片
                val file = File(filesDir, "${System.currentTimeMillis()}.png")
                file.writeBytes(bytes)
                updateCurrentCoverImage(file.absolutePath)
                file.absolutePath
            }
            curPath.value = path
            // Broadcasts the change so other screens showing this device reload the new cover
            // image.
            sendDatabaseHasChanged(this@LampWithDetailActivity)
        }
    }

    /**
     * The picker used before Android 13, taking a MIME type and returning a content URI or null.
     */
    private val mChoosePhoto = registerForActivityResult(ActivityResultContracts.GetContent()) {
        parserData(it)
    }

    override fun initListener() {

    }

    /**
     * verityIsGB is set before setContent, so the first composition already has the right FAQ
     * visibility.
     */
    override fun initView() {
        super.initView()
        verityIsGB = GloablLocationManager.getInstance(this@LampWithDetailActivity).isOnGB()
        (mSubBinding as ActivityLampWithDetailBinding).lampWithDetailScreen.setContent {
            ProTheme {
                LampWithDetailContent(this@LampWithDetailActivity).Content()
            }
        }
    }

    /**
     * Asks BleTDManager.getSceneDIY() after a 100 delay through scheduleDelay, rather than calling
     * it immediately.
     */
    internal fun updatePoints() {
        scheduleDelay(100) { BleTDManager.getSceneDIY() }
    }

    /**
     * Refreshing on every resume shows values that other screens changed while this one was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        update()
    }

    internal fun choose() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_IMAGES) {
            if (PermissionsUtils.isAndroid13()) {
                mChoosePhoto13.launch(Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = "image/*"
                })
            } else mChoosePhoto.launch("image/*")
        }
    }

    internal fun takePictures() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_CAMERA) {
            // TakePicturePreview takes no input, so null is the only argument.
            mTakePicture.launch(null)
        }
    }

    /**
     * The symphony point count is copied only when it is non-zero, so 0 leaves the previous or
     * empty text. A collapse mode of 1 shows the open label, and any other value shows the close
     * label. Two-in-one devices fill both colorful and symphony line sequences, while other
     * devices fill only curLineS.
     */
    private fun update() {
        curDeviceName.value = currentName()
        curPath.value = currentImage()
        if (isGroup) curGroupNum.value = currentGroupDeviceNum().toString()
        if (currentIsSymphony()) {
            if (currentSymphonyPoints() != 0) {
                curPoint.value = currentSymphonyPoints().toString()
            }
            curCollapseMode.value = if (currentCollapseMode() == 1) {
                string(R.string.lamp_light_detail_collapse_mode_open)
            } else string(R.string.lamp_light_detail_collapse_mode_close)
        }
        if (currentIsTwoInOne()) {
            curColorfulLineS.value = currentLineSequence() ?: ""
            curSymphonyLineS.value = currentLineSequence2() ?: ""
        } else {
            curLineS.value = currentLineSequence() ?: ""
        }
        curMenuStyle.value = menuStyleArray[currentMenuType()]
        curModeStyle.value = modeStyleArray[currentModeLayoutType()]
        // Bounds check: with a three-item array, a stored value of 3 or -1 leaves curImageMode
        // unchanged instead of indexing out of range.
        if (currentMirrorImage() >= 0 && currentMirrorImage() < collapseModeMenuArray.size) {
            curImageMode.value = collapseModeMenuArray[currentMirrorImage()]
        }
    }

    /**
     * An offline broadcast single device gets a different confirmation dialog. Both paths then
     * share one callback, whose Boolean reports success: it dismisses the dialog, broadcasts the
     * change, runs clearMultiFinish, and shows a failure message only when the removal failed.
     */
    private fun remove() {
        if (currentIsBroadcast() && currentIsDevice() && !currentIsOnline()) {
            DialogUtils.removeNotOnline {
                removeCurrent(requireActivity()) {
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this@LampWithDetailActivity)
                    clearMultiFinish(this@LampWithDetailActivity)
                    if (!it) DialogUtils.showFailed()
                }
            }
        } else {
            DialogUtils.removeCheck {
                removeCurrent(requireActivity()) {
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this@LampWithDetailActivity)
                    clearMultiFinish(this@LampWithDetailActivity)
                    if (!it) DialogUtils.showFailed()
                }
            }
        }
    }

    override fun onDestroy() {
        // Sends false through sendLampWithDetailMessage before cancelling the scope and destroying
        // the activity.
        sendLampWithDetailMessage(false)
        scope.cancel()
        super.onDestroy()
    }

    /**
     * JC devices get a fixed Chinese title, and all others use the localized resource.
     */
    override fun navigationTitle(): String {
        return if (currentIsJCDevice()){
            "编辑设备信息"
        }else getString(R.string.edit_device_information)
    }

    /**
     * After the normal back handling, when the group list changed, the activity second from the
     * end of activityList is finished and LPHelper navigates again. For example, with [Main, List,
     * Detail], index 1 (List) is finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isUpdateGroupList) {
            val manager = MyApp.getInstance()
            (manager.activityList[manager.activityList.size - 2]).finish()
            LPHelper.navigationToActivity(requireActivity())
        }
    }

    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        isUpdateGroupList = true
    }

    /**
     * JC devices confirm through the Compose MessageDialog below, while other devices go through
     * remove() and its DialogUtils dialogs.
     */
    @Composable
    fun DeleteButtonView() {
        val title = if (currentIsJCDevice()) {
            if (isGroup) "移除群组"
            else "移除设备"
        }else
        stringResource(if (isGroup) R.string.lamp_light_detail_dissolution_group
        else R.string.lamp_light_detail_remove_device)
        // remember keeps the dialog's visibility across recompositions, and only the button,
        // cancel, confirm or an outside dismissal changes it.
        var showDialog by remember { mutableStateOf(false) }
        DeleteDeviceButton(
            title = title,
            titleColor = colorFFFF4141,
            onClick = {
                if (currentIsJCDevice()){
                    showDialog=true
                }else {
                    remove()
                }
            })

        if (showDialog){
            Dialog(onDismissRequest = { showDialog = false }) {
                val updateDesc = if (isGroup) "你确定要移除该群组吗？" else "删除设备后需手动添加，你确定要移除该设备吗？"
                // Confirming hides the dialog first, then removes the current device or group. The
                // callback broadcasts the change, runs clearMultiFinish, and shows a failure
                // message if removal failed.
                MessageDialog(
                    title = "提示",
                    content =updateDesc ,
                    cancelText = "取消",
                    okText = "确定",
                    cancel = { showDialog=false },
                    onConfirm = {
                        showDialog=false
                        removeCurrent(requireActivity()){
                            sendDatabaseHasChanged(this@LampWithDetailActivity)
                            clearMultiFinish(this@LampWithDetailActivity)
                            if (!it) DialogUtils.showFailed()
                        }
                    })
            }
        }
    }

    /**
     * Builds the JC-device menu with two editable rows, name and line sequence, each opening its
     * own dialog controlled by remembered state.
     */
    @Composable
    fun JCMenuView(modifier: Modifier=Modifier) {
        Column(
            modifier = modifier.padding(horizontal = 16.dp).clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            var showEditDDialog by remember { mutableStateOf(false) }
            EditDeviceItem(
                headlineText = "名称",
                trailingText = curDeviceName.collectAsState().value,
                onClick = { showEditDDialog = true }
            )
            if (showEditDDialog){
                // 点击外部不关闭重命名弹窗
                Dialog(onDismissRequest = { showEditDDialog = true }) {
                    EditDialogView(title = "重命名",
                        value = curDeviceName.collectAsState().value,
                        cancelText ="取消",
                        okText = "确定" ,
                        cancel = { showEditDDialog = false }){
                        // Confirm updates the shown name, stores it, and broadcasts through the
                        // application context before closing the dialog.
                        curDeviceName.value = it
                        updateCurrentName(it)
                        sendDatabaseHasChanged(MyApp.getInstance().applicationContext)
                        showEditDDialog = false
                    }
                }
            }
            var showLineDialog by remember { mutableStateOf(false) }
            EditDeviceItem(
                headlineText = "线序",
                trailingText = curLineS.collectAsState().value,
                onClick = { showLineDialog = true }
            )
            if (showLineDialog){
                Dialog(onDismissRequest = { showLineDialog = false }) {
                    val lineOrderName = curLineS.collectAsState().value
                    // An empty sequence means none is stored, and LinesView then starts at RGB;
                    // any other text must match a LineOrderMode constant name.
                    val value = if (lineOrderName!="")LineOrderMode.valueOf(lineOrderName)else null
                    // Selecting an order stores its name, sends lineSequence(name) to
                    // BleTDManager.lineOrder and closes the dialog. The FAQ action opens a fixed
                    // web page through ACTION_VIEW, and that page is hidden when verityIsGB is
                    // true.
                    LinesView(
                        mode = value ?: LineOrderMode.RGB,
                        desc = "灯光颜色错误时，切换RGB顺序，直到红绿蓝颜色与当前设备显示一致即可。",
                        cancelText = "取消",
                        defineText = "确定",
                        isHiddenFAQ=verityIsGB,
                        onLineSelected = {
                            curLineS.value = it.name
                            updateCurrentLineSequence(it.name)
                            BleTDManager.lineOrder(lineSequence(it.name))
                            showLineDialog = false
                        },
                        onCancel = { showLineDialog = false },
                        onFaqClick = {
                            val webPage = Uri.parse("https://www.vendor.example/faq/ad")
                            val intent = Intent(Intent.ACTION_VIEW, webPage)
                            startActivity(intent)
                        }
                    )
                }
            }
        }
    }
}
