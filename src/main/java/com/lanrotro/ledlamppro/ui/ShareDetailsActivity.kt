/*
 * Shows one share image and a matching toolbar title, both chosen by the integer "type" extra.
 */
package com.lanrotro.ledlamppro.ui

import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityShareDetailsBinding
import com.lanrotro.ledlamppro.util.string

class ShareDetailsActivity : BaseToolbarsActivity<ActivityShareDetailsBinding>(R.layout.activity_share_details) {

    private var type = 0

    override fun initView() {
        // A missing extra gives 1. type is set before super.initView() so navigationTitle sees it
        // if the base setup asks for the title.
        type = intent.getIntExtra("type", 1)
        super.initView()
        // A type outside 1 to 3 sets no image, while the title falls back to the echo string.
        when (type) {
            1 -> mSubBinding.ivImg.setImageResource(R.drawable.ic_share_echo)
            2 -> mSubBinding.ivImg.setImageResource(R.drawable.ic_share_lotus)
            3 -> mSubBinding.ivImg.setImageResource(R.drawable.ic_share_magic_lantern)
        }
    }

    override fun navigationTitle(): String {
        return when (type) {
            1 -> string(R.string.string_share_lotus_echo)
            2 -> string(R.string.string_share_lotus_lantern)
            3 -> string(R.string.string_share_magic_lantern)
            else -> string(R.string.string_share_lotus_echo)
        }
    }

    override fun initListener() {

    }

}
