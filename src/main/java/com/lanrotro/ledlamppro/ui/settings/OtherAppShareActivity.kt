/*
 * Shows a list of other apps built from three parallel resource arrays of names, introductions and
 * icons, and loads each icon with rounded corners when its row is bound. Tapping an item opens
 * ShareDetailsActivity with a type extra equal to the item's one-based position.
 */
package com.lanrotro.ledlamppro.ui.settings

import android.widget.ImageView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityOtherAppShareBinding
import com.lanrotro.ledlamppro.model.OtherAppShareModel
import com.lanrotro.ledlamppro.util.ImageUtils
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string
import java.util.ArrayList

class OtherAppShareActivity :
    BaseToolbarsActivity<ActivityOtherAppShareBinding>(R.layout.activity_other_app_share) {

    private val otherAppImgArray: IntArray by lazy {
        drawables(R.array.other_app_share_img_array)
    }
    private val otherAppNameArray: Array<String> by lazy {
        array(R.array.other_app_share_name_array)
    }
    private val otherAppIntroduceArray: Array<String> by lazy {
        array(R.array.other_app_share_introduce_string_array)
    }

    override fun navigationTitle(): String = string(R.string.string_share_other_app)

    override fun initView() {
        super.initView()
        mSubBinding.rvList.linear().setup {
            addType<OtherAppShareModel>(R.layout.item_other_app_share)
            onBind {
                val dm = getModel<OtherAppShareModel>()
                ImageUtils.loadRoundImage(
                    context, dm.resImgId, findView<ImageView>(R.id.iv_icon)
                )
            }
            onClick(R.id.ll_item) {
                val dm = getModel<OtherAppShareModel>()
                // Passes the model's one-based type under the key "type".
                internalStartActivity(
                    ShareDetailsActivity::class.java,
                    arrayOf("type" to dm.type),
                )
            }
        }.models = list()
    }

    private fun list(): List<OtherAppShareModel> {
        val list = ArrayList<OtherAppShareModel>()
        // The list length follows the introduction array, so the name and image arrays need at
        // least as many entries or indexing fails; type is index + 1, so the first entry gets type
        // 1.
        otherAppIntroduceArray.forEachIndexed { index, introduce ->
            list.add(
                OtherAppShareModel(
                    otherAppNameArray[index], introduce,
                    otherAppImgArray[index], index + 1,
                )
            )
        }
        return list
    }

    override fun initListener() {}


}
