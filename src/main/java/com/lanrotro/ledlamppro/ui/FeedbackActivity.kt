/*
 * Collects a feedback question, optional contact text and up to one picked image and one picked
 * video, then hands them to a mail app through a share chooser. The two content pickers store
 * their results in photoUri and videoUri and switch the remove controls on. The remove handlers
 * clear those URIs again. send() checks that the question is not empty before sendEmail() reads
 * both URIs and builds the ACTION_SEND_MULTIPLE intent.
 */
package com.lanrotro.ledlamppro.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityFeedbackBinding
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.withGradientDrawableColor

class FeedbackActivity : BaseToolbarsActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    /**
     * A null value means no attachment. It is set by takePhoto, cleared by the remove handler and
     * read by sendEmail. videoUri follows the same pattern.
     */
    private var photoUri: Uri? = null
    private var videoUri: Uri? = null

    override fun initView() {
        super.initView()
        (mSubBinding.tvSubmit.background as GradientDrawable).setColor(LPBleHelper.systemBlue)
    }

    override fun initListener() {
        mSubBinding.ivPictureAdd.setOnClickListener { showLocalPicture() }
        mSubBinding.ivVideoAdd.setOnClickListener { showLocalVideo() }
        mSubBinding.tvSubmit.setOnClickListener { send() }
        mSubBinding.tvPictureRemove.setOnClickListener {
            // Clearing the URI keeps sendEmail from attaching it. The add icon goes back to its
            // placeholder and the remove control is hidden.
            photoUri = null
            mSubBinding.ivPictureAdd.setImageResource(R.drawable.ic_feedback_add)
            mSubBinding.tvPictureRemove.visibility = View.GONE
        }
        mSubBinding.tvVideoRemove.setOnClickListener {
            videoUri = null
            mSubBinding.ivVideoAdd.setImageResource(R.drawable.ic_feedback_add)
            mSubBinding.tvVideoRemove.visibility = View.GONE
        }
    }

    override fun navigationTitle(): String = string(R.string.string_feedback)

    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                photoUri = it
                mSubBinding.ivPictureAdd.setImageURI(it)
                mSubBinding.tvPictureRemove.visibility = View.VISIBLE
            }
        }

    private val takeVideo =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            if (it != null) {
                videoUri = it
                // A video gets a fixed icon instead of a preview image.
                mSubBinding.ivVideoAdd.setImageResource(R.drawable.ic_video)
                mSubBinding.tvVideoRemove.visibility = View.VISIBLE
            }
        }

    private fun showLocalVideo() {
        takeVideo.launch("video/*")
    }

    private fun showLocalPicture() {
        takePhoto.launch("image/*")
    }

    private fun send() {
        // isEmpty rejects only zero-length text, so a question made of spaces still goes through.
        if (TextUtils.isEmpty(mSubBinding.etQuestion.text.toString())) {
            Toast.makeText(this, string(R.string.string_feedback_information), Toast.LENGTH_SHORT).show()
            return
        }
        sendEmail()
    }

    /**
     * 发送邮件
     */
    private fun sendEmail() {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val tos = arrayOf("support@feedback.example")
        val subject = string(R.string.string_feedback)
        // With contact "x", the body becomes the question, a blank line, then the contact label
        // followed by "x". With no contact, the body is the question alone.
        val text = if (TextUtils.isEmpty(mSubBinding.etContact.text.toString())) {
            mSubBinding.etQuestion.text.toString()
        } else {
            mSubBinding.etQuestion.text
                .toString() + "\n\n" + string(R.string.string_feedback_contact_information) + mSubBinding.etContact.text
        }
        intent.putExtra(Intent.EXTRA_EMAIL, tos)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Holds zero to two URIs with the photo first. The list is attached even when it is empty.
        val uriList = ArrayList<Uri>()
        if (photoUri != null) {
            uriList.add(photoUri!!)
        }
        if (videoUri != null) {
            uriList.add(videoUri!!)
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
        intent.type = "application/octet-stream"//多类型内容可选择发送
        // createChooser shows the app picker on every send rather than reusing a default handler.
        startActivity(Intent.createChooser(intent, getString(R.string.string_feedback_please_select_email_to_send_feedback)))
    }

    override fun initControlColor() {
        super.initControlColor()
        // Recolors the input panels and text using the shared LPBleHelper colors on top of the
        // base class styling.
        mSubBinding.llQuestion.withGradientDrawableColor()
        mSubBinding.llContact.withGradientDrawableColor()
        mSubBinding.llPicture.withGradientDrawableColor()
        mSubBinding.llVideo.withGradientDrawableColor()
        mSubBinding.ivPictureAdd.withGradientDrawableColor()
        mSubBinding.ivVideoAdd.withGradientDrawableColor()
        mSubBinding.tvQuestion.setTextColor(LPBleHelper.normalColor())
        mSubBinding.etQuestion.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvContact.setTextColor(LPBleHelper.normalColor())
        mSubBinding.etContact.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvPicture.setTextColor(LPBleHelper.normalColor())
        mSubBinding.tvVideo.setTextColor(LPBleHelper.normalColor())
    }
}
