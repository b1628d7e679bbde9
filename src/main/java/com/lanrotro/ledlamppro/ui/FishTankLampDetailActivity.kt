/*
 * Shows and edits one lamp, group or mesh room from a single Compose screen: its name, picture,
 * line order and removal, with toolbar, background and theme that change for fish-tank, four-way
 * fish-tank and background-light devices. Every value shown is copied into a MutableStateFlow by
 * update() on each onResume, and the composables collect those flows. Edits write the flow first,
 * then store the value through the current* helpers, and some also send a BLE command. Pictures
 * from the gallery, the camera or an icon-picker result become bytes, which saveImg stores on the
 * IO scope before it sets curPath and broadcasts a database change. The scope is cancelled in
 * onDestroy, so unfinished saves are dropped when the screen goes.
 */
package com.lanrotro.ledlamppro.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.MyApp
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.port.MediaPermission
import com.lanrotro.ledlamppro.databinding.ActivityLampWithDetailBinding
import com.lanrotro.ledlamppro.ui.compose.components.LinesView
import com.lanrotro.ledlamppro.ui.compose.components.dialog.EditDialogView
import com.lanrotro.ledlamppro.ui.compose.screen.EditDeviceItem
import com.lanrotro.ledlamppro.ui.compose.screen.RetangleDeleteDeviceButton
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.colorFFFF4141
import com.lanrotro.ledlamppro.ui.stair.LineOrderMode
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.imagePath
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.MeshCmdUtils
import com.lanrotro.ledlamppro.util.PermissionsUtils
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.clearMultiFinish
import com.lanrotro.ledlamppro.util.currentCollapseMode
import com.lanrotro.ledlamppro.util.currentDeviceType
import com.lanrotro.ledlamppro.util.currentImage
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentIsBroadcast
import com.lanrotro.ledlamppro.util.currentIsDevice
import com.lanrotro.ledlamppro.util.currentIsJCDevice
import com.lanrotro.ledlamppro.util.currentIsMeshBroadcast
import com.lanrotro.ledlamppro.util.currentIsOnline
import com.lanrotro.ledlamppro.util.currentIsSymphony
import com.lanrotro.ledlamppro.util.currentLineSequence
import com.lanrotro.ledlamppro.util.currentLineSequence2
import com.lanrotro.ledlamppro.util.currentMenuType
import com.lanrotro.ledlamppro.util.currentMirrorImage
import com.lanrotro.ledlamppro.util.currentModeLayoutType
import com.lanrotro.ledlamppro.util.currentName
import com.lanrotro.ledlamppro.util.currentOriginalName
import com.lanrotro.ledlamppro.util.currentSymphonyPoints
import com.lanrotro.ledlamppro.util.currentSyncCode
import com.lanrotro.ledlamppro.util.curMotorHeightTravelLimit
import com.lanrotro.ledlamppro.util.curMotorLowTravelLimit
import com.lanrotro.ledlamppro.util.curMotorSelfCheck
import com.lanrotro.ledlamppro.util.isBackgroundLight
import com.lanrotro.ledlamppro.util.isFishTank
import com.lanrotro.ledlamppro.util.lineSequence
import com.lanrotro.ledlamppro.util.loadDrawableFromAsset
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.scheduleDelay
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.sendLampWithDetailMessage
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.updateCurrentLineSequence
import com.lanrotro.ledlamppro.util.updateCurrentName
import com.lanrotro.ledlamppro.util.sql.currentGroupDeviceNum
import com.lanrotro.ledlamppro.util.sql.currentMeshGroupDeviceNum
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FishTankLampDetailActivity :
    BaseToolbarsActivity<ActivityLampWithDetailBinding>(R.layout.activity_lamp_with_detail) {

    /**
     * Bytes of the last camera or gallery picture. saveImg works from its own parameter, not from
     * this field.
     */
    private var byteArray: ByteArray? = null

    /**
     * Set only by onUpdateGroupList and read in onBackPressed, where it decides whether the
     * previous screen is rebuilt.
     */
    private var isUpdateGroupList: Boolean = false

    /**
     * Worked out once when the activity is built: anything that is not a single device is treated
     * as a group. It picks the group-count row, the delete labels and the confirm text.
     */
    var isGroup = !currentIsDevice()

    private val isTwoInOne = currentDeviceType().isTwoInOne()

    /**
     * Lookup tables that update() indexes with the stored collapse-mirror, menu-type and
     * layout-type numbers, so each array's order must match those stored numbers.
     */
    private val collapseModeMenuArray:Array<String> = array(R.array.collapse_mode_dialog_menu_name_array)
    private val menuStyleArray:Array<String> = array(R.array.menu_style_dialog_menu_name_array)
    private val modeStyleArray:Array<String> = array(R.array.menu_style_dialog_mode_name_array)

    // 1-图像模式
    private val curImageMode = MutableStateFlow("")

    //2-缩放/滚动模式
    private val curCollapseMode = MutableStateFlow("")

    //3-同步点数
    private val curPoint = MutableStateFlow("")

    //4-灯条线序
    val curSymphonyLineS = MutableStateFlow("")

    //5-图标线序
    val curColorfulLineS = MutableStateFlow("")

    //6-线序(幻彩)
    private val curLineS = MutableStateFlow("")
    private val curLineS1 = MutableStateFlow("")

    //7-设置线序（灯条）
    private val curLineS2 = MutableStateFlow("")

    //8-模式排列方式
    private val curModeStyle = MutableStateFlow("")

    //9-菜单类型
    private val curMenuStyle = MutableStateFlow("")

    //分组的分组数量或者设备数量
    val curGroupNum = MutableStateFlow("")

    //设备名称
    val curDeviceName = MutableStateFlow("")

    //图片路径
    val curPath = MutableStateFlow("")
    /**
     * These three motor values are read once at construction, and update() does not refresh them.
     */
    private val curSelfCheckType = MutableStateFlow(curMotorSelfCheck())
    private val curMotorHeightTravelLimit = MutableStateFlow(curMotorHeightTravelLimit())
    private val curMotorLowTravelLimit = MutableStateFlow(curMotorLowTravelLimit())

    /**
     * A snapshot of the sync code taken when the activity is built.
     */
    private var curSyncCode = currentSyncCode()

    /**
     * Passed to LinesView as isHiddenFAQ, which controls whether the help-center link is offered
     * in the line-order dialog.
     */
    var verityIsGB: Boolean = true


    /**
     * Decides from the device's original name, not its edited name, so renaming does not change
     * which fish-tank styling is used.
     */
    fun isSLYGD(): Boolean = LPHelper.isFourWayFishTank(currentOriginalName())

    /**
     * Background scope for decoding and storing images. It is cancelled in onDestroy, which also
     * drops any save still running.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Handles the icon picker's result. The chosen drawable arrives as an int extra "id", and -1,
     * or no data, means nothing was picked. The resource is decoded and re-encoded as PNG
     * (lossless, so the 100 quality is ignored), then stored like any other picture.
     */
    val mIcons = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null) {
            val data = result.data!!
            val intExtra: Int = data.getIntExtra("id", -1)
            if (intExtra != -1) {
                val baos = ByteArrayOutputStream()
                BitmapFactory.decodeResource(resources, intExtra)
                    .compress(Bitmap.CompressFormat.PNG, 100, baos)
                val byteArray: ByteArray = baos.toByteArray()
                saveImg(byteArray)
                baos.close()
            }
        }
    }

    /**
     * 拍照
     */
    private val mTakePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bmp ->
        parserData(bmp)
    }

    /**
     * 手机13以上版本图片选择器
     */
    private val mChoosePhoto13 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        parserData(it.data?.data)
    }

    /**
     * 手机13以下版本图片选择器
     */
    private val mChoosePhoto = registerForActivityResult(ActivityResultContracts.GetContent()) {
        parserData(it)
    }

    /**
     * Camera path. TakePicturePreview gives null when the user cancels, which ends here. Otherwise
     * the bitmap is converted on the calling thread and saved.
     */
    private fun parserData(bmp: Bitmap?) {
        bmp ?: return
        byteArray = ImageUtils.bitmapToBytes(bmp)
        byteArray?.let { saveImg(it) }
    }

    /**
     * Gallery path. Reading the content URI can be slow, so it runs on the IO scope. If the read
     * yields null bytes, nothing is saved and curPath keeps its old value.
     */
    private fun parserData(uri: Uri?) {
        uri ?: return
        scope.launch {
            val byteArray = ImageUtils.uriToByte(this@FishTankLampDetailActivity, uri)
            this@FishTankLampDetailActivity.byteArray = byteArray
            byteArray?.let {
                saveImg(it)
            }
        }
    }

    /**
     * Shared end point of all three picture sources. ImageUtils.imagePath writes the bytes and
     * returns a path. Setting curPath updates the screen at once, and the broadcast tells other
     * screens the data changed.
     */
    private fun saveImg(byteArray: ByteArray) {
        scope.launch {
            val path = withContext(Dispatchers.IO) {
                ImageUtils.imagePath(this@FishTankLampDetailActivity, byteArray)
            }
            curPath.value = path
            sendDatabaseHasChanged(this@FishTankLampDetailActivity)
        }
    }

    /**
     * The four-way fish-tank back icon wins over the background-light one when both could apply.
     * The title turns black for fish-tank or background-light devices, to match the light theme
     * chosen in setActivityTheme.
     */
    override fun initView() {
        super.initView()
        if (isSLYGD()) {
            binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_slygd_back)
        }else if (currentIsBackgroundLight()){
            binding.includeToolbar.ivLeft.setImageResource(R.mipmap.ic_fish_tank_back)
        }
        if (isFishTank() || currentIsBackgroundLight()){
            binding.includeToolbar.tvTitle.setTextColor(android.graphics.Color.BLACK)
        }
        // The whole body of the screen is Compose, and the activity passes itself in so the
        // content can reach its flows and actions.
        mSubBinding.lampWithDetailScreen.setContent {
            ProTheme {
                FishTankLampDetailContent(this)
            }
        }
    }



    private fun updatePoints(){
        scheduleDelay(100L){
            BleTDManager.sceneDIY
        }
    }
    /**
     * Re-reads all values each time the screen becomes visible again, so changes made on screens
     * opened from here show up on return.
     */
    override fun onResume() {
        super.onResume()
        update()
    }


    /**
     * 文件选择器
     */
    fun choose() {
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_IMAGES) {
            if (PermissionsUtils.isAndroid13()) {
                val string = "android.provider.action.PICK_IMAGES"
                val intent = Intent(string)
                intent.type = "image/*"
                mChoosePhoto13.launch(intent)
            } else {
                mChoosePhoto.launch("image/*")
            }
        }
    }

    /**
     * 本地相机
     */
    fun takePictures() {
        // Runs only after camera permission is granted. TakePicturePreview needs no input and
        // returns a small bitmap, not a full-size file.
        PermissionsUtils.requestMediaPermissions(this, MediaPermission.MEDIA_CAMERA){
            mTakePicture.launch(null)
        }
    }

    /**
     * Copies the current stored values into the flows. When the target is both a group and a mesh
     * broadcast, the mesh device count overwrites the group count because it is assigned second.
     * Fields not touched here keep their earlier or initial empty value.
     */
    private fun update() {
        curDeviceName.value = currentName()
        curPath.value = currentImage()
        if (isGroup) {
            curGroupNum.value = currentGroupDeviceNum().toString()
        }
        if (currentIsMeshBroadcast()){
            curGroupNum.value = currentMeshGroupDeviceNum().toString()
        }
        if (currentIsSymphony()) {
            // A stored point count of 0 leaves curPoint unchanged, so it stays empty on first show
            // rather than showing "0".
            if (currentSymphonyPoints() != 0) {
                curPoint.value = currentSymphonyPoints().toString()
            }
            // Only a stored value of 1 counts as open, and any other number shows the closed text.
            curCollapseMode.value = if (currentCollapseMode() == 1) string(R.string.lamp_light_detail_collapse_mode_open) else string(R.string.lamp_light_detail_collapse_mode_close)
        }
        // Both flows start from the same stored line sequence. The second line sequence feeds the
        // light-strip flow, and a null becomes an empty string in each.
        curColorfulLineS.value = currentLineSequence() ?: ""
        curLineS.value = currentLineSequence() ?: ""
        curSymphonyLineS.value = currentLineSequence2() ?: ""
        curMenuStyle.value = menuStyleArray[currentMenuType()]
        curModeStyle.value = modeStyleArray[currentModeLayoutType()]
        // Only an index inside the array is used. For example, with three entries, a value of 2
        // shows the third name, while -1 or 3 leaves the previous text in place.
        if (currentMirrorImage() >= 0){
            if (currentMirrorImage() < collapseModeMenuArray.size){
                curImageMode.value = collapseModeMenuArray[currentMirrorImage()]
            }
        }
    }






    /**
     * One row shows the current line order. Tapping it sets the flag that shows the dialog, and
     * the flag is passed into the dialog content so that content can close it.
     */
    @Composable
    fun SLYGDLineOrderSetting(grayColor: Color, blackColor: Color){
        val lineSequenceSLYGD = curColorfulLineS.collectAsState().value
        val showLineOrderDialog = remember { mutableStateOf(false) }
        if (showLineOrderDialog.value) {
            Dialog(onDismissRequest = {
                showLineOrderDialog.value = false
            }) {
                SLYGDLineOrderSettingContent(lineSequenceSLYGD,this,showLineOrderDialog)
            }
        }
        EditDeviceItem(
            headlineText = stringResource(R.string.lamp_light_detail_line_sequence),
            trailingText = lineSequenceSLYGD,
            onClick = {
                showLineOrderDialog.value = true
            },
        )
    }

     /**
      * Picks the label by target kind. For a mesh broadcast, a room reads as removing a device and
      * any other group reads as dissolving it, with a null current group falling back to the
      * device label. Ordinary targets call remove() at once, which brings up its own DialogUtils
      * confirmation. Fixed-text and mesh targets first show the in-screen confirm dialog below.
      */
     @Composable
     fun DeleteButtonView(){
         val deleteJCDevice = if (isGroup) "移除群组" else "移除设备"
         val deleteTitle = if (currentIsMeshBroadcast()) {
             MeshCmdUtils.curDeviceGroup?.let{
                 if (it.isMeshRoom) stringResource(R.string.lamp_light_detail_remove_device)
                 else stringResource(R.string.lamp_light_detail_dissolution_group)
             }?:stringResource(R.string.lamp_light_detail_remove_device)
         }
         else if (currentIsJCDevice()) deleteJCDevice
         else stringResource(if (!isGroup)R.string.lamp_light_detail_remove_device else R.string.lamp_light_detail_dissolution_group)
         val confirmDeleteDevice = remember { mutableStateOf(false) }
         RetangleDeleteDeviceButton(
             topStart = deleteTitle,
             topStartColor = colorFFFF4141,
             onClick = {
                 if (!currentIsJCDevice() && !currentIsMeshBroadcast())remove()
                 else confirmDeleteDevice.value = true
             },
         )


         // The default title and message come from isGroup. Mesh targets then replace both with
         // the room or group text, and a null current group keeps the defaults. Because these are
         // recomputed on every recomposition, they always follow the current mesh group.
         if(confirmDeleteDevice.value){
             var dialogTitle = stringResource(R.string.hint)
             var dialogMsg = if (isGroup) {
                 "你确定要移除该群组吗？"
             } else {
                 "删除设备后需手动添加，你确定要移除该设备吗？"
             }
             if (currentIsMeshBroadcast()){
                 dialogTitle = MeshCmdUtils.curDeviceGroup?.let{
                     if (it.isMeshRoom) {
                         stringResource(R.string.string_delete_all_mesh_device_title)
                     } else {
                         stringResource(R.string.hint)
                     }
                 }?:dialogTitle
                 dialogMsg = MeshCmdUtils.curDeviceGroup?.let{
                     if (it.isMeshRoom) {
                         stringResource(R.string.string_delete_all_mesh_device_msg)
                     } else {
                         stringResource(R.string.home_message_dialog_remove_the_group)
                     }
                 }?:dialogMsg
             }
             Dialog(onDismissRequest = {
                 confirmDeleteDevice.value = false
             }) {
                 DeleteButtonViewContent(
                     dialogTitle = dialogTitle,
                     dialogMsg = dialogMsg,
                     confirmDeleteDevice,
                     this
                 )
             }
         }
     }


    /**
     * The fixed-text variant of the menu, with only a name row and a line-order row, each opening
     * its own dialog.
     */
    @Composable
    fun JCMenuView(
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .clip(shape = RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            //修改设备名字
            val isEditName = remember { mutableStateOf(false) }
            val deviceName = curDeviceName.collectAsState().value
            EditDeviceItem(
                headlineText = "名称",
                trailingText = deviceName,
                onClick = { isEditName.value = true }
            )
            if (isEditName.value) {
                // Dismissing by tapping outside or pressing back sets the flag to true, so the
                // dialog stays up. Only the cancel and OK buttons close it.
                Dialog(onDismissRequest = { isEditName.value = true }) {
                    val editDeviceName = curDeviceName.collectAsState().value
                    EditDialogView(
                        title = "重命名",
                        value = editDeviceName,
                        cancelText = "取消",
                        okText = "确定",
                        cancel = { isEditName.value = false },
                        ok = {
                            curDeviceName.value = it
                            updateCurrentName(it)
                            sendDatabaseHasChanged(MyApp.instance.applicationContext)
                            isEditName.value = false
                        }
                    )
                }
            }

            val showLineOrderDialog = remember { mutableStateOf(false) }
            val curLineSequence = curLineS.collectAsState().value
            EditDeviceItem(
                headlineText = "线序",
                trailingText = curLineSequence,
                onClick = { showLineOrderDialog.value = true },
            )
            //修改线序
            if (showLineOrderDialog.value) {
                Dialog(
                    onDismissRequest = { showLineOrderDialog.value = false }
                ) {
                    val lineS = curLineS.collectAsState().value
                    // valueOf needs the stored text to match a LineOrderMode name exactly. An
                    // empty sequence skips the lookup and the dialog starts on RGB.
                    val lineOrderMode = if (lineS != "") LineOrderMode.valueOf(lineS) else null
                    LinesView(
                        mode = lineOrderMode ?: LineOrderMode.RGB,
                        desc = "灯光颜色错误时，切换RGB顺序，直到红绿蓝颜色与当前设备显示一致即可。",
                        cancelText = "取消",
                        defineText = "确定",
                        isHiddenFAQ = verityIsGB,
                        onLineSelected = {
                            curLineS.value = it.name
                            updateCurrentLineSequence(it.name)
                            BleTDManager.lineOrder(
                                lineSequence(it.name)
                            )
                            showLineOrderDialog.value = false
                        },
                        onCancel = { showLineOrderDialog.value = false },
                        onFaqClick = {
                            startActivity(Intent().apply {
                                // Opens the help-center page in whatever app handles a VIEW intent
                                // for that URL.
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(AppConstant.HELP_CENTER_URL)
                            })
                        }
                    )
                }
            }
        }
    }


    /**
     * Fish-tank devices get their background image. The four-way variant also gets a blurred
     * background loaded from an asset. Background-light devices get their own image, and other
     * devices keep what the base class applies.
     */
    override fun applyEffect() {
        super.applyEffect()
        if (isFishTank()){
            setFTBgImage()
            if (isSLYGD())
                binding.blurredView.setBlurredImg(loadDrawableFromAsset(requireActivity(),"bg/slygd_background.png"))
        }
        else if (isBackgroundLight()){
            setBackgroundLightBgImage()
        }
    }

    /**
     * Only fish-tank and background-light devices switch to the light palette and theme, and every
     * other device type is left as it is.
     */
    override fun setActivityTheme() {
        if(isFishTank() || isBackgroundLight()){
            ProTheme.pallet = StylePallet.LIGHT
            setTheme(R.style.LightTheme)
        }

    }

    override fun initListener() {

    }

    /**
     * An offline single device reached by broadcast gets the not-online confirmation, and
     * everything else gets the normal check. After removeCurrent finishes, both paths close the
     * dialog, broadcast a database change and call clearMultiFinish whatever the outcome. The
     * failure message is shown only when success is false.
     */
    private fun remove(){
        if (currentIsBroadcast() && currentIsDevice() && !currentIsOnline()) {
            DialogUtils.removeNotOnline {
                removeCurrent(requireActivity()) { success ->
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this)
                    clearMultiFinish(this)
                    if (!success) {
                        DialogUtils.showFailed()
                    }
                }
            }
        } else {
            DialogUtils.removeCheck {
                removeCurrent(requireActivity()) { success ->
                    DialogUtils.dismiss()
                    sendDatabaseHasChanged(this)
                    clearMultiFinish(this)
                    if (!success) {
                        DialogUtils.showFailed()
                    }
                }
            }
        }
    }

    /**
     * Sends the false detail message and cancels the image scope before the base teardown runs.
     */
    override fun onDestroy() {
        sendLampWithDetailMessage(false)
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Fixed text is used for those devices. A mesh room or a missing mesh group gets the
     * device-information title, and other mesh groups get the group-editing title.
     */
    override fun navigationTitle(): String {
        return if (currentIsJCDevice()) "编辑设备信息"
        else if (currentIsMeshBroadcast()) {
            MeshCmdUtils.curDeviceGroup?.let {
                if (it.isMeshRoom) {
                    getString(R.string.edit_device_information)
                } else {
                    getString(R.string.string_edit_group_msg)
                }
            } ?: getString(R.string.edit_device_information)
        } else {
            // 处理未能匹配到上述任一条件的情况，提供一个默认标题
            getString(R.string.edit_device_information)
        }
    }

    //强制调用一次UI更新
    override fun onBackPressed() {
        // The base back handling runs first. If a group-list update was signalled, the activity
        // second from the end of MyApp's activity list is finished and LPHelper opens a fresh
        // screen. That index needs at least two entries in the list.
        super.onBackPressed()
        if (isUpdateGroupList) {
            MyApp.instance.apply {
                (activityList[activityList.size - 2] as Activity).finish()
                LPHelper.navigationToActivity(requireActivity())
            }
        }
    }

    /**
     * Only records the signal, and the work happens later on the next back press.
     */
    override fun onUpdateGroupList() {
        super.onUpdateGroupList()
        isUpdateGroupList = true
    }

}
