/*
 * Shows one share-detail image and a matching toolbar title, both chosen by the integer "type"
 * intent extra.
 */
package com.lanrotro.ledlamppro.ui.settings

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityShareDetailsBinding
import com.lanrotro.ledlamppro.util.string

class ShareDetailsActivity :
    BaseToolbarsActivity<ActivityShareDetailsBinding>(R.layout.activity_share_details) {

    private var type = 0

    override fun initView() {
        // The type is read before super.initView(), so it is already set if the base setup asks
        // for navigationTitle(). A missing extra defaults to 1, the lotus variant.
        type = intent.getIntExtra("type", 1)
        super.initView()
        // Any value other than 1 or 2 leaves the image unset, while navigationTitle() falls back
        // to the lotus title.
        when (type) {
            1 -> {
                mSubBinding.ivImg.setImageResource(R.drawable.ic_share_lotus)
            }

            2 -> {
                mSubBinding.ivImg.setImageResource(R.drawable.ic_share_magic_lantern)
            }
        }
    }


    override fun navigationTitle(): String {
        return when (type) {
            1 -> string(R.string.string_share_lotus_lantern)
            2 -> string(R.string.string_share_magic_lantern)
            else -> string(R.string.string_share_lotus_lantern)
        }
    }

    override fun initListener() {
    }

}
