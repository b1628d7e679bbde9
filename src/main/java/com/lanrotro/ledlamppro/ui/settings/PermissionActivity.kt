/*
 * Shows which sensitive permissions the app currently holds by reading its own manifest-declared
 * permissions from the PackageManager and revealing a row for each granted group. The scan runs
 * once from initListener through getAppPermissions, which walks every requested permission, asks
 * the runtime whether it is granted and, if so, sets the matching view visible. Location,
 * microphone and storage or media reads each map to one row. The code only ever sets rows to
 * VISIBLE and never hides them, so a row whose permission is not granted keeps whatever visibility
 * the layout gives it.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityPermissionBinding
import com.lanrotro.ledlamppro.util.string

class PermissionActivity : BaseToolbarsActivity<ActivityPermissionBinding>(R.layout.activity_permission) {

    override fun navigationTitle(): String {
        return string(R.string.string_permission_info)
    }

    override fun initListener() {
        val packageName = packageName

        // The scan is started from the listener setup hook, so the rows are updated once per call
        // of initListener.
        getAppPermissions(packageName)

    }

    /**
     * Only permissions the manifest declares are considered, and each must also be granted at
     * runtime. For example, a manifest with just ACCESS_COARSE_LOCATION granted still shows
     * locationView, because fine and coarse share one row.
     */
    fun getAppPermissions(packageName: String) {


        val pm = packageManager
        try {
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            // The array is null when the package declares no permissions, in which case no row is
            // touched.
            if (packageInfo.requestedPermissions != null) {

                for (permission in packageInfo.requestedPermissions) {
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



                    // Any one of these four granted is enough for infoView. For example,
                    // READ_MEDIA_IMAGES granted with READ_EXTERNAL_STORAGE denied still shows it.
                    when (permission) {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO -> {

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
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, only the stack trace is printed and every row keeps its
            // layout visibility.
            e.printStackTrace()
        }

    }
}
