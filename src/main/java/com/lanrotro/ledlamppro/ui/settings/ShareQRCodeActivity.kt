/*
 * Builds a 600 by 600 pixel QR code from a JSON object holding the lamp's Bluetooth name and
 * user-given name, shows it, and lets the user save or share it. initView creates the bitmap that
 * saveImage compresses, so both buttons rely on initView having run first. The gallery entry is
 * written at most once per activity instance because savedUri caches it, and sharing reuses that
 * saved picture.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityShareQrCodeBinding
import com.lanrotro.ledlamppro.util.string
import org.json.JSONObject

/**
 * Shows a QR code of a lamp (extras "extra_ble_name": its Bluetooth name, "extra_device_name": the
 * name the user gave it) that can be saved to the gallery or shared as a picture.
 */
class ShareQRCodeActivity :
    BaseToolbarsActivity<ActivityShareQrCodeBinding>(R.layout.activity_share_qr_code) {

    /**
     * Assigned only in initView. Reading it earlier throws, because the property is lateinit.
     */
    private lateinit var qrCode: Bitmap
    /**
     * Stays null until a gallery insert returns a URI.
     */
    private var savedUri: Uri? = null

    override fun initView() {
        super.initView()
        // A missing extra becomes an empty string, so the JSON always carries both keys.
        val content = JSONObject()
            .put("bleName", intent.getStringExtra("extra_ble_name").orEmpty())
            .put("deviceName", intent.getStringExtra("extra_device_name").orEmpty())
            .toString()
        qrCode = BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, 600, 600)
        mSubBinding.ivQrCode.setImageBitmap(qrCode)
    }

    /** Writes the picture to the gallery once and returns where it is. */
    private fun saveImage(): Uri? {
        // A second tap on either button returns the cached entry instead of inserting a duplicate
        // picture.
        savedUri?.let { return it }
        val values = ContentValues().apply {
            // The millisecond timestamp gives each saved picture its own display name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "qr_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // If insert returns null, savedUri stays null, nothing is written, and the next tap tries
        // again.
        savedUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { uri ->
            contentResolver.openOutputStream(uri)?.use { qrCode.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return savedUri
    }

    override fun initListener() {
        mSubBinding.btnSaveImage.setOnClickListener {
            if (saveImage() != null) Toast.makeText(this, R.string.share_qr_saved, Toast.LENGTH_SHORT).show()
        }
        mSubBinding.btnShare.setOnClickListener {
            val uri = saveImage() ?: return@setOnClickListener
            val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(send, string(R.string.share_qr_title)))
        }
    }

    override fun navigationTitle(): String {
        return string(R.string.share_qr_title)
    }
}
