/*
 * Builds the settings screen: it reads the stored setting into the shared elkSetting, shows its
 * auto-add and connect-type choices, and writes each tap back through the sql helpers. The
 * feedback and help-center rows are hidden when the location manager reports isOnGB, and they are
 * checked again once a location check completes. Other rows open sub-screens, clear stored devices
 * or groups, clear the image cache, or switch the cloud host between the test and formal servers.
 * The developer rows appear only after the about screen's callback sets isAddVirtualDevice.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.hjq.permissions.XXPermissions
import com.lanrotro.ledlamppro.AppConstant.ConnectType
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.databinding.ActivitySettingBinding
import com.lanrotro.ledlamppro.ui.compose.screen.AboutScreen
import com.lanrotro.ledlamppro.util.AppManager
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.GloablLocationManager
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.measureSize
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.elkSetting
import com.lanrotro.ledlamppro.util.sql.findAllDevice
import com.lanrotro.ledlamppro.util.sql.findAllGroup
import com.lanrotro.ledlamppro.util.sql.findELKSetting
import com.lanrotro.ledlamppro.util.sql.settingRemoveConnectID
import com.lanrotro.ledlamppro.util.sql.updateConnectType
import com.lanrotro.ledlamppro.util.sql.updateIsAutoAdd
import org.litepal.LitePal

class SettingActivity :
    BaseToolbarsActivity<ActivitySettingBinding>(R.layout.activity_setting) {
    override fun initData() {

        super.initData()
        mSubBinding.rlFeedback.visibility = View.VISIBLE
        // The result is known right away, so rows are set before any location request is made; the
        // listener below may later change them.
        val isGB = GloablLocationManager.getInstance(this).isOnGB()
        mSubBinding.rlFeedback.visibility = if (isGB) View.GONE else View.VISIBLE
        mSubBinding.rlHelpcenter.visibility = if (isGB) View.GONE else View.VISIBLE
        val locationPermission = "android.permission.ACCESS_FINE_LOCATION"
        val noPermission =
            XXPermissions.getDenied(this, locationPermission)
        // The request and the listener are registered only when getDenied returns an empty list
        // for fine location.
        if (noPermission.size == 0) {
            GloablLocationManager.getInstance(this)
                .requestLocationPermissions(requireActivity())
            GloablLocationManager.getInstance(this)
                .verifyComplete = (object :
                    GloablLocationManager.LocationCompleteListener {
                    override fun locationComplete() {
                        val isGB2 =
                            GloablLocationManager.getInstance(this@SettingActivity)
                                .isOnGB()
                        mSubBinding.rlFeedback.visibility =
                            if (isGB2) View.GONE else View.VISIBLE
                        mSubBinding.rlHelpcenter.visibility =
                            if (isGB2) View.GONE else View.VISIBLE
                    }
                })
        }
    }

    override fun initView() {
        super.initView()

        // The shared elkSetting is reused if it is already loaded; otherwise it is read from the
        // database and cached back, so later taps and the about callback act on the same object.
        var setting = elkSetting
        if (setting == null) {
            setting = findELKSetting()
        }
        elkSetting = setting
        elkSetting?.let {
            mSubBinding.ivCheck.isSelected = it.isAutoAdd
            // This marks one of the three connect icons from the stored connectType; see
            // changeType for types that match none.
            changeType(it.connectType)
        }

        mSubBinding.versionInfoCompose.setContent {
            // When the about screen calls back, it shows both developer rows right away. It also
            // sets isAddVirtualDevice on the in-memory setting, so the check below shows the rows
            // on later initView calls.
            AboutScreen {
                mSubBinding.llDevLabel.visibility = View.VISIBLE
                mSubBinding.llDev.visibility = View.VISIBLE
                elkSetting?.isAddVirtualDevice = true
            }
        }

        // The !! needs a setting object here; if neither the cache nor findELKSetting gave one,
        // this line throws a NullPointerException.
        mSubBinding.llDevLabel.visibility= if (elkSetting?.isAddVirtualDevice!!) {
            View.VISIBLE
        }else{
            View.GONE
        }
        mSubBinding.llDev.visibility= if (elkSetting?.isAddVirtualDevice!!) {
            View.VISIBLE
        }else{
            View.GONE
        }

        switchHostNameCheckStatus()
    }

    /**
     * The two cloud check icons always show opposite states, taken from the
     * AppManager.testCloudAddress flag.
     */
    private fun switchHostNameCheckStatus() {
        mSubBinding.testCloudCheckIcon.isSelected = AppManager.testCloudAddress
        mSubBinding.formalCloudCheckIcon.isSelected = !AppManager.testCloudAddress
    }

    override fun initListener() {
        val activity: Activity = this
        mSubBinding.rlAutoAdd.setOnClickListener {
            // Toggling the icon first makes its selected state the new value, which is then saved;
            // the icon and the stored isAutoAdd stay equal.
            mSubBinding.ivCheck.isSelected = !mSubBinding.ivCheck.isSelected
            updateIsAutoAdd(mSubBinding.ivCheck.isSelected)
        }
        mSubBinding.rlAutoConnect.setOnClickListener {
            // Each connect row updates the icons before saving the type, so the screen and the
            // database agree after one tap.
            changeType(ConnectType.AUTO_CONNECT_TYPE.type)
            updateConnectType(ConnectType.AUTO_CONNECT_TYPE.type)
        }
        mSubBinding.rlMemoryConnect.setOnClickListener {
            changeType(ConnectType.MEMORY_CONNECT_TYPE.type)
            updateConnectType(ConnectType.MEMORY_CONNECT_TYPE.type)
        }
        mSubBinding.rlManualConnect.setOnClickListener {
            changeType(ConnectType.MANUAL_CONNECT_TYPE.type)
            updateConnectType(ConnectType.MANUAL_CONNECT_TYPE.type)
        }
        mSubBinding.rlMaterial.setOnClickListener {
            activity.internalStartActivity(ChangeBackgroundActivity::class.java)
        }

        mSubBinding.rlLanguage.setOnClickListener {
            activity.internalStartActivity(LanguageActivity::class.java)
        }
        mSubBinding.rlUserAg.setOnClickListener {
            activity.internalStartActivity(UserAgreemntActivity::class.java)
        }

        mSubBinding.rlPrivacy.setOnClickListener {
            activity.internalStartActivity(PrivacyActivity::class.java)
        }

        mSubBinding.rlAddDevice.setOnClickListener {
            activity.internalStartActivity(VirtualDeviceListActivity::class.java)
        }

        mSubBinding.rlClearDevice.setOnClickListener {
            // The work in this block runs only through the callback passed to DialogUtils.toast.
            DialogUtils.toast(string(R.string.setting_clear_device_msg2)) {
                //解绑所有设备
                for (mDevice in findAllDevice()) {
                    // Connections are cancelled and connect IDs removed while the device rows
                    // still exist, because both calls need each addressId. The second loop queries
                    // the devices again and deletes them by id.
                    BleTDManager.cancelConnect(mDevice.addressId)
                    settingRemoveConnectID(mDevice.addressId)
                }
                for (mDevice in findAllDevice()) {
                    LitePal.delete(ELKDevice::class.java, mDevice.id.toLong())
                }
                val context: Context = activity
                // The toast is created with empty text and its view is replaced by a layout
                // holding only a check icon. It has 20/10 px padding on a dark background, the
                // icon is sized 100 by 100, and it is centred on screen.
                val mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                val mLayout = LinearLayout(context)
                val mIcon = ImageView(context)
                mIcon.setImageResource(R.drawable.ic_check)
                mLayout.setBackgroundColor(activity.color(R.color.color212B34))
                mLayout.setPadding(20, 10, 20, 10)
                mLayout.addView(mIcon)
                mIcon.measureSize(100, 100)
                mToast.setView(mLayout)
                mToast.setGravity(Gravity.CENTER, 0, 0)
                mToast.show()
            }
        }

        mSubBinding.rlClearGroup.setOnClickListener {
            DialogUtils.toast(string(R.string.setting_clear_device_msg)) {
                // Only group rows are deleted here; devices and connections are left alone.
                for (mGroup in findAllGroup()) {
                    LitePal.delete(ELKDeviceGroup::class.java, mGroup.id.toLong())
                }
                val context: Context = activity
                val mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
                val mLayout = LinearLayout(context)
                val mIcon = ImageView(context)
                mIcon.setImageResource(R.drawable.ic_check)
                mLayout.setBackgroundColor(activity.color(R.color.color212B34))
                mLayout.setPadding(20, 10, 20, 10)
                mLayout.addView(mIcon)
                mIcon.measureSize(100, 100)
                mToast.setView(mLayout)
                mToast.setGravity(Gravity.CENTER, 0, 0)
                mToast.show()
            }
        }

        mSubBinding.rlShare.setOnClickListener {
            activity.internalStartActivity(ShareActivity::class.java)
        }

        mSubBinding.rlFeedback.setOnClickListener { activity.internalStartActivity(FeedbackActivity::class.java) }
        // This row uses the application context; the server switches below pass the activity and
        // false.
        mSubBinding.rlClearCache.setOnClickListener {
            CloudImagesTool.clearAllCache(activity.applicationContext)
        }
        mSubBinding.rlHelp.visibility = View.VISIBLE
        mSubBinding.rlHelp.setOnClickListener {
            activity.internalStartActivity(HelpActivity::class.java)
        }

        mSubBinding.rlHelpcenter.setOnClickListener {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url =
                Uri.parse("https://help.example/faq/ad")
            intent.data = content_url
            // An external app handles the ACTION_VIEW intent; if no app can open the URI,
            // startActivity throws ActivityNotFoundException.
            startActivity(intent)
        }

        mSubBinding.formalCloudLayout.setOnClickListener {
            // The flag is set first so switchHostNameCheckStatus shows the new choice. The cache
            // is then cleared before the host changes, so images loaded from the old server are
            // not reused.
            AppManager.testCloudAddress = false
            switchHostNameCheckStatus()
            CloudImagesTool.clearAllCache(activity, false)
            CloudImagesTool.switchServerHost(false)
        }

        mSubBinding.testCloudLayout.setOnClickListener {
            // This mirrors the formal branch in the same order, with true chosen for the test
            // server.
            AppManager.testCloudAddress = true
            switchHostNameCheckStatus()
            CloudImagesTool.clearAllCache(activity, false)
            CloudImagesTool.switchServerHost(true)
        }

    }

    /**
     * Exactly one icon is selected for the three known types. Any other value leaves all three
     * icons as they were.
     */
    private fun changeType(type: Int) {
        if (type == ConnectType.AUTO_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = true
            mSubBinding.ivAutoMemoryConnect.isSelected = false
            mSubBinding.ivManualConnect.isSelected = false
        } else if (type == ConnectType.MEMORY_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = false
            mSubBinding.ivAutoMemoryConnect.isSelected = true
            mSubBinding.ivManualConnect.isSelected = false
        } else if (type == ConnectType.MANUAL_CONNECT_TYPE.type) {
            mSubBinding.ivAutoConnect.isSelected = false
            mSubBinding.ivAutoMemoryConnect.isSelected = false
            mSubBinding.ivManualConnect.isSelected = true
        }
    }

    /**
     * This string is used as the toolbar title supplied to BaseToolbarsActivity.
     */
    override fun navigationTitle(): String {
        return string(R.string.setting)
    }
}
