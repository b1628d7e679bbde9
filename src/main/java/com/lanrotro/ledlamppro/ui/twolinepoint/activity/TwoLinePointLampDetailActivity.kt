/*
 * Edits one two-line point lamp or lamp group, the "current" device that the util accessors read.
 * It covers the cover image, name, group entry, point count, collapse mode, DIY function and
 * removal. The Compose tree built in initView shows MutableStateFlows that update() refills from
 * those accessors on every resume. Each dialog writes its choice back through the update helpers
 * and sends the matching BleTDManager command. The icon picker, gallery and camera results all end
 * in saveImg, which writes the bytes to a file on the IO dispatcher and then points curPath at
 * that file. The result launchers are property initializers, so they are registered while the
 * activity is constructed, before it starts, as the Activity Result API requires.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.drake.engine.utils.FileIOUtils
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointLampDetailBinding
import com.lanrotro.ledlamppro.ui.AddGroupActivity
import com.lanrotro.ledlamppro.ui.IconActivity
import com.lanrotro.ledlamppro.ui.compose.components.DIYFunctionView
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.ui.compose.screen.DeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem1
import com.lanrotro.ledlamppro.ui.compose.screen.SelectDialogView
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.brush2C2B30
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color242426
import com.lanrotro.ledlamppro.ui.compose.theme.color5E5E5E
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentImage
import com.lanrotro.ledlamppro.util.currentCollapseMode
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentLineSequence
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.getFilePath
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.isNumeric
import com.lanrotro.ledlamppro.util.isSupportedSceneDIY
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.sql.currentGroupDeviceNum
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentCollapseMode
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage
import com.lanrotro.ledlamppro.util.updateSymphonyPoints
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts a Compose screen inside the data-binding layout; mSubBinding.lampWithDetailScreen is the
 * view that receives the Compose content.
 */
class TwoLinePointLampDetailActivity : BaseToolbarsActivity<ActivityTwoLinePointLampDetailBinding>(
    R.layout.activity_two_line_point_lamp_detail
) {

    override fun navigationTitle() = getString(R.string.edit_device_information)
    override fun applyEffect() = Unit

    /**
     * Set only by the base class callback onUpdateGroupList and read once, on back, to decide
     * whether the screen below must be rebuilt.
     */
    private var isUpdateGroupList = false
    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        isUpdateGroupList = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // When the group list changed, the activity at index size - 2 of MyApp.activityList (the
        // one under this screen) is finished and LPHelper re-navigates. This needs at least two
        // tracked activities; with five entries, index 3 is finished.
        if (isUpdateGroupList) {
            (MyApp.instance.activityList[MyApp.instance.activityList.size - 2] as Activity).finish()
            LPHelper.navigationToActivity(requireActivity())
        }
    }

    /**
     * Read once when the activity is constructed; update() does not recompute it, so it keeps its
     * first value while this screen is open.
     */
    internal var isGroup = !currentIsDevice()

    /**
     * The row texts below start as empty strings and show nothing until update() runs in onResume.
     */
    internal val curCollapseMode = MutableStateFlow("")
    internal val curPoint = MutableStateFlow("")
    private val curLineS = MutableStateFlow("")

    /**
     * Written only when isGroup is true; for a single device the group row's trailing text stays
     * empty.
     */
    internal val curGroupNum = MutableStateFlow("")
    internal val curDeviceName = MutableStateFlow("")
    internal val curPath = MutableStateFlow("")

    override fun initListener() = Unit

    /**
     * Main-dispatcher scope with its own Job, cancelled in onDestroy. A save whose IO block is
     * still running when the screen is destroyed skips the curPath update and the change
     * broadcast.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    override fun initView() {
        super.initView()

        setTwoLinerPointBgImage()
        binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_t_back)
        // Every row reads a StateFlow through collectAsState, so a value assigned in update(), a
        // dialog callback or saveImg recomposes only the row that reads it.
        mSubBinding.lampWithDetailScreen.setContent {
            ProTheme {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    //图片
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Compose-local flag; the picker dialog exists only while it is true, and
                        // dismissing or choosing resets it.
                        var selectIconDialog by remember { mutableStateOf(false) }
                        if (selectIconDialog) {
                            Dialog(onDismissRequest = { selectIconDialog = false }) {
                                Box(contentAlignment = Alignment.TopStart) {
                                    val list = remember {
                                        listOf(
                                            Pair(R.drawable.ic_icon, R.string.icon),
                                            Pair(
                                                R.mipmap.ic_image,
                                                R.string.img_detail_dialog_photo_album_choose
                                            ),
                                            Pair(
                                                R.mipmap.ic_camera,
                                                R.string.img_detail_dialog_taking_pictures
                                            )
                                        )
                                    }
                                    SelectDialogView(
                                        itemList = list,
                                        containerColor = color1D1C21,
                                        textColor = Color.White
                                    ) {
                                        // The index matches the order of list: 0 opens the
                                        // built-in icon screen, 1 the photo album, 2 the camera.
                                        when (it) {
                                            0 -> mIcons.launch(
                                                Intent(
                                                    requireActivity(),
                                                    IconActivity::class.java
                                                )
                                            )
                                            1 -> choose()
                                            2 -> takePictures()
                                        }
                                        selectIconDialog = false
                                    }
                                }
                            }
                        }
                        EditDeviceItem1(
                            headlineText = stringResource(R.string.img_detail_icon),
                            path = curPath.collectAsState().value,
                            containerColor = color1D1C21,
                            type = currentDeviceType(),
                            isGroup = isGroup,
                            onClick = {
                                selectIconDialog = true
                            }
                        )
                        EditDeviceItem(
                            headlineText = stringResource(R.string.img_detail_name),
                            trailingText = curDeviceName.collectAsState().value,
                            containerColor = color1D1C21,
                            onClick = {
                                DialogUtils.rename {
                                    // Only the shown name and a database-change broadcast are
                                    // handled here; nothing else in this class writes the name.
                                    curDeviceName.value = it
                                    sendDatabaseHasChanged(MyApp.instance.applicationContext)
                                }
                            }
                        )
                        // The group row appears only for devices whose original name passes
                        // LPHelper.isSupportGroup. Its label says "device group" for a group and
                        // "create group" for a single device, and both open AddGroupActivity.
                        if (LPHelper.isSupportGroup(currentOriginalName())) {
                            EditDeviceItem(
                                headlineText = if (isGroup) stringResource(R.string.lamp_light_detail_device_group)
                                else stringResource(R.string.lamp_light_detail_create_group),
                                trailingText = curGroupNum.collectAsState().value,
                                containerColor = color1D1C21,
                                onClick = {
                                    internalStartActivity(
                                        this@TwoLinePointLampDetailActivity,
                                        AddGroupActivity::class.java,
                                        emptyArray()
                                    )
                                }
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        //点数设置
                        var pointDialog by remember { mutableStateOf(false) }
                        // Error dialog shown when an entered point count falls outside the
                        // accepted range; confirming only closes it.
                        if (pointDialog) {
                            Dialog(onDismissRequest = { pointDialog = false }) {
                                MessageDialog(
                                    message = stringResource(R.string.lamp_light_detail_points_input_error),
                                    title = stringResource(R.string.lamp_light_detail_points_input),
                                    containerColor = color1D1C21,
                                    dividerColor = color242426,
                                    textColor = Color.White,
                                    buttonBrush = brushWhite
                                ) {
                                    pointDialog = false
                                }
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_points_setting),
                            trailingText = curPoint.collectAsState().value,
                            containerColor = color1D1C21,
                            onClick = {
                                val points = currentSymphonyPoints()
                                DialogUtils.showTwoLinePointLampPointSetting(if (points == 0) "" else points.toString(), false) {
                                    // Empty or non-numeric input becomes 0, which then fails the
                                    // lower bound. The accepted range is 10..1000 inclusive: "5"
                                    // and "1500" open the error dialog, while "120" is kept.
                                    val point = if (it.isEmpty() || !it.isNumeric()) 0L else it.toLong()
                                    if (point > 1000L) {
                                        pointDialog = true
                                        return@showTwoLinePointLampPointSetting
                                    }
                                    if (point < 10L) {
                                        pointDialog = true
                                        return@showTwoLinePointLampPointSetting
                                    }
                                    // Persist first, then refresh the row, then send the new count
                                    // over BLE. Only devices that support scene DIY are asked for
                                    // their scene data again afterwards.
                                    updateSymphonyPoints(point.toInt())
                                    curPoint.value = point.toString()
                                    BleTDManager.setPointSetting(point.toInt())
                                    if (isSupportedSceneDIY()) {
                                        updatePoints()
                                    }
                                }

                            }
                        )
                        //折叠模式
                        var collapseDialog by remember { mutableStateOf(false) }
                        if (collapseDialog) {
                            Dialog(onDismissRequest = { collapseDialog = false }) {
                                val list = remember {
                                    listOf(
                                        Pair(
                                            R.mipmap.ic_mirror_open,
                                            R.string.lamp_light_detail_collapse_mode_open
                                        ),
                                        Pair(
                                            R.mipmap.ic_mirror_tlp_close,
                                            R.string.lamp_light_detail_collapse_mode_close
                                        )
                                    )
                                }
                                SelectDialogView(
                                    itemList = list,
                                    containerColor = color1D1C21,
                                    textColor = Color.White
                                ) {
                                    collapseDialog = false
                                    // The list order and the stored value are reversed: position 0
                                    // ("open") is stored as 1 and position 1 ("close") as 0. The
                                    // BLE call instead gets a boolean, true for position 0.
                                    // Choosing "open" therefore stores 1, shows the open text and
                                    // sends true.
                                    val index = if (it == 0) 1 else 0
                                    curCollapseMode.value =
                                        if (index == 1) string(R.string.lamp_light_detail_collapse_mode_open) else string(
                                            R.string.lamp_light_detail_collapse_mode_close
                                        )
                                    updateCurrentCollapseMode(index)
                                    BleTDManager.setSymphonyCollapseMode(it == 0)
                                }
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_collapse_mode),
                            trailingText = curCollapseMode.collectAsState().value,
                            containerColor = color1D1C21,
                            onClick = {
                                collapseDialog = true
                            }
                        )
                        //DIY功能
                        var diyDialog by remember { mutableStateOf(false) }
                        // The DIY dialog reports a zero-based type; it is sent as type + 1, so the
                        // first type goes out as 1, with the total passed through unchanged.
                        if (diyDialog) {
                            Dialog(onDismissRequest = { diyDialog = false }) {
                                DIYFunctionView(
                                    containerColor = color1D1C21,
                                    dividerColor = color5E5E5E,
                                    brush = brush2C2B30,
                                    descriptionColor = Color.White,
                                    buttonColor = color242426,
                                    itemTextColor = Color.White,
                                    sendCmd = { type, total ->
                                        BleTDManager.setDIYFunction(type + 1, total)
                                    },
                                    onDismiss = {
                                        diyDialog = false
                                    }
                                )
                            }
                        }
                        EditDeviceItem(
                            headlineText = stringResource(R.string.lamp_light_detail_div_function),
                            containerColor = color1D1C21,
                            onClick = {
                                diyDialog = true
                            }
                        )


                    }

                    Spacer(modifier = Modifier.height(20.dp))
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(8.dp)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        EditDeviceItem(
                            headlineText = stringResource(R.string.twoline_remote_control_title),
                            containerColor = color1D1C21,
                            onClick = {

                            }
                        )
                    }


                    Spacer(modifier = Modifier.height(72.dp))
                    // Same button for both cases: the red title reads "dissolve group" for a group
                    // and "remove device" otherwise, and both paths go through remove().
                    DeleteDeviceButton(
                        title = if (isGroup) stringResource(R.string.lamp_light_detail_dissolution_group)
                        else stringResource(R.string.lamp_light_detail_remove_device),
                        containerColor = color1D1C21,
                        titleColor = Color(0xFFFF4141)
                    ) {
                        remove()
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

        }
    }

    /**
     * Asks the lamp for its scene DIY data 100 ms later; called only from the point-setting
     * callback, after setPointSetting has been issued.
     */
    internal fun updatePoints() {
        scheduleDelay(100L) {
            BleTDManager.getSceneDIY()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the name, image, group count, points, collapse mode and line sequence on every
        // resume, so edits made in other screens appear here.
        update()
    }

    internal fun choose() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_IMAGES) {
            //android13以上要使用这这个选择图片
            if (PermissionsUtils.isAndroid13()) {
                val intent = Intent("android.provider.action.PICK_IMAGES")//选择图片的意图
                intent.type = "image/*"
                mChoosePhoto13.launch(intent)
            } else {
                mChoosePhoto.launch("image/*")
            }
        }
    }

    /**
     * TakePicturePreview returns a small in-memory Bitmap rather than a file; a cancelled capture
     * yields null, which parserData ignores.
     */
    internal fun takePictures() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_CAMERA) {
            mTakePicture.launch(null)
        }
    }

    /**
     * Also refreshes the cover path, so a new icon saved elsewhere shows up on return.
     */
    private fun update() {
        curDeviceName.value = currentName()
        curPath.value = currentImage()
        if (isGroup) {
            curGroupNum.value = currentGroupDeviceNum().toString()
        }
        // A stored count of 0 leaves the previous row text in place instead of showing "0".
        if (currentSymphonyPoints() != 0) curPoint.value = currentSymphonyPoints().toString()
        // Only a stored mode of 1 maps to the "open" text; 0 or any other value shows "close",
        // matching the index mapping in the collapse dialog.
        curCollapseMode.value = if (currentCollapseMode() == 1) string(R.string.lamp_light_detail_collapse_mode_open) else string(R.string.lamp_light_detail_collapse_mode_close)
        // A null line sequence is kept as an empty string.
        curLineS.value = currentLineSequence() ?: ""
    }

    /**
     * Both branches run the same removal callback and differ only in the confirmation dialog. A
     * broadcast-mode single device that is offline gets the removeNotOnline prompt, and every
     * other case gets removeCheck.
     */
    internal fun remove() {
        if (currentIsBroadcast() && currentIsDevice() && !currentIsOnline()) {
            DialogUtils.removeNotOnline {
                // After removal the order is: close the dialog, broadcast the database change, run
                // clearMultiFinish, then show the failure dialog if the callback reported false.
                removeCurrent(requireActivity()) {
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this@TwoLinePointLampDetailActivity)
                    clearMultiFinish(this@TwoLinePointLampDetailActivity)
                    if (!it) {
                        DialogUtils.showFailed()
                    }
                }
            }
        } else {
            DialogUtils.removeCheck {
                removeCurrent(requireActivity()) {
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this@TwoLinePointLampDetailActivity)
                    clearMultiFinish(this@TwoLinePointLampDetailActivity)
                    if (!it) {
                        DialogUtils.showFailed()
                    }
                }
            }
        }
    }

    /**
     * Sends sendLampWithDetailMessage(false) and cancels pending image saves before the base class
     * tears down.
     */
    override fun onDestroy() {
        sendLampWithDetailMessage(false)
        scope.cancel()
        super.onDestroy()
    }

    //彩灯图片选择
    private val mIcons =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled icon screen returns no data and nothing happens. A returned "id" extra
            // of -1, the default, is also ignored. Otherwise the drawable is decoded and
            // compressed to PNG bytes; PNG is lossless, so the quality value 100 has no effect.
            it.data?.let {
                val id = it.getIntExtra("id", -1)
                if (id != -1) {
                    val baos = ByteArrayOutputStream()
                    BitmapFactory.decodeResource(resources, id).compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        baos
                    )
                    val bg = baos.toByteArray()
                    saveImg(bg)
                    baos.close()
                }
            }
        }

    /**
     * Camera path: a null bitmap ends here; otherwise the bytes are kept in byteArray and saved.
     */
    private fun parserData(bitmap: Bitmap?) {
        bitmap ?: return
        byteArray = ImageUtils.bitmapToBytes(bitmap)
        byteArray?.let { saveImg(it) }
    }

    /**
     * Gallery path, shared by both picker launchers; a null Uri, as on a cancelled pick, ends
     * here.
     */
    private fun parserData(uri: Uri?) {
        uri ?: return
        byteArray = ImageUtils.uriToByte(this, uri)
        byteArray?.let { saveImg(it) }
    }

    /**
     * Holds the last converted image; it is read only right after it is assigned, in parserData.
     */
    private var byteArray: ByteArray? = null

    /**
     * The file path, the file write and updateCurrentCoverImage all run on the IO dispatcher. Only
     * after they return does the Main dispatcher set curPath, which redraws the image row, and
     * broadcast the change.
     */
    private fun saveImg(bytes: ByteArray) {
        scope.launch {
            val file = withContext(Dispatchers.IO) {
                val file = getFilePath(this@TwoLinePointLampDetailActivity)
                FileIOUtils.writeFileFromBytesByStream(file, bytes)
                updateCurrentCoverImage(file)
                file
            }
            curPath.value = file
            sendDatabaseHasChanged(this@TwoLinePointLampDetailActivity)
        }
    }

    //拍照
    private val mTakePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        parserData(bitmap)
    }

    //打开相册
    private val mChoosePhoto13 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        result.data?.let {
            // The Android 13 picker puts the chosen image's Uri in the result Intent's data; it is
            // null when nothing was picked.
            parserData(it.data)
        }
    }
    /**
     * Pre-Android 13 picker; GetContent hands back the Uri directly, or null when cancelled.
     */
    private val mChoosePhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        parserData(uri)
    }
}
