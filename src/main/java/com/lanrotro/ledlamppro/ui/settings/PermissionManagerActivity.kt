/*
 * Lists the app's granted location, microphone and storage permissions, and sends the user to the
 * system settings page for the app when they tap one. initView calls getAppPermissions once. That
 * method scans the manifest-declared permissions and makes each row visible only when its
 * permission is granted at runtime. initListener then wires all three rows to goToSystemSetting,
 * which opens the app-details settings screen. Rows are only switched to VISIBLE here, never
 * hidden.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityPermissionManagerBinding
import com.lanrotro.ledlamppro.util.string

class PermissionManagerActivity :
    BaseToolbarsActivity<ActivityPermissionManagerBinding>(R.layout.activity_permission_manager) {


    override fun navigationTitle(): String {
        return string(R.string.string_permission_manager)
    }

    override fun initView() {
        super.initView()

        val packageName = packageName

        // Visibility is worked out during view setup, before initListener attaches the click
        // handlers to the same rows.
        getAppPermissions(packageName)
    }

    /**
     * Walks the requested permissions and checks each relevant one with checkSelfPermission. A
     * null array or a failed lookup leaves every row as the layout set it.
     */
    fun getAppPermissions(packageName: String) {


        val pm = packageManager
        try {
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            if (packageInfo.requestedPermissions != null) {

                for (permission in packageInfo.requestedPermissions) {
                    // Fine and coarse location drive the same row, so either one being granted is
                    // enough to show locationView.
                    if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                        val permissionCheck = ContextCompat.checkSelfPermission(
                            this,
                            permission
                        )

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            mSubBinding.locationView.visibility = View.VISIBLE
                        }


                    }


                    if (permission == Manifest.permission.RECORD_AUDIO) {
                        val permissionCheck = ContextCompat.checkSelfPermission(
                            this,
                            permission
                        )

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            mSubBinding.micView.visibility = View.VISIBLE
                        }

                    }


                    // Unlike the READ_MEDIA_* group, only this single permission is checked for
                    // infoView. A manifest that declares just READ_MEDIA_IMAGES never shows the
                    // row here.
                    if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) {

                        val permissionCheck = ContextCompat.checkSelfPermission(
                            this,
                            permission
                        )

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            mSubBinding.infoView.visibility = View.VISIBLE
                        }
                    }


                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun initListener() {

        // All three rows lead to the same settings screen, because permission changes are made
        // there rather than requested in-app.
        mSubBinding.locationView.setOnClickListener {
            goToSystemSetting()
        }

        mSubBinding.micView.setOnClickListener {
            goToSystemSetting()
        }

        mSubBinding.infoView.setOnClickListener {
            goToSystemSetting()
        }

    }


    fun goToSystemSetting() {
        // Builds an intent whose data is the "package:<this package>" URI, which points the
        // app-details settings screen at this app. It is started with request code 1009.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 1009)
    }
}
