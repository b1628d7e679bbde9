/*
 * Builds a list of share entries from three parallel resource arrays (images, names and introduce
 * strings) and shows them in a RecyclerView set up through the BRV `setup` DSL. Each row gets its
 * icon and theme colors when bound. A tap on a row opens ShareDetailsActivity and passes that
 * row's 1-based position as the "type" extra.
 */
package com.lanrotro.ledlamppro.ui

import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityOtherAppShareBinding
import com.lanrotro.ledlamppro.model.OtherAppShareModel
import com.lanrotro.ledlamppro.util.LPBleHelper
import com.lanrotro.ledlamppro.util.array
import com.lanrotro.ledlamppro.util.drawables
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.loadRoundImage
import com.lanrotro.ledlamppro.util.string

class OtherAppShareActivity : BaseToolbarsActivity<ActivityOtherAppShareBinding>(R.layout.activity_other_app_share) {

    override fun navigationTitle(): String {
        return string(R.string.string_share_other_app)
    }

    /**
     * Lazy, so the resource arrays are read only on first access, which happens inside list()
     * during initView, once the activity has a context.
     */
    private val otherAppImgArray by lazy { drawables(R.array.other_app_share_img_array) }
    private val otherAppNameArray by lazy { array(R.array.other_app_share_name_array) }
    private val otherAppIntroduceArray by lazy { array(R.array.other_app_share_introduce_string_array) }

    override fun initListener() {
    }

    override fun initView() {
        super.initView()
        mSubBinding.rvList.linear().setup {
            addType<OtherAppShareModel>(R.layout.item_other_app_share)
            // Only the icon and the colors from LPBleHelper are applied here; nothing in this
            // block sets the text of tvName or tvHint.
            onBind {
                val model = getModel<OtherAppShareModel>()
                val ivIcon = findView<ImageView>(R.id.iv_icon)
                val tvName = findView<TextView>(R.id.tv_name)
                val tvHint = findView<TextView>(R.id.tv_hint)
                val ivRightArrow = findView<ImageView>(R.id.iv_right_arrow)
                loadRoundImage(context, model.resImgId, ivIcon)
                tvName.setTextColor(LPBleHelper.normalColor())
                tvHint.setTextColor(LPBleHelper.normalColor())
                ivRightArrow.setColorFilter(LPBleHelper.navigationCommonImageColor())
            }
            onClick(R.id.ll_item) {
                val model = getModel<OtherAppShareModel>()
                // The "type" extra carries the value list() assigned, so the second row sends 2
                // and ShareDetailsActivity can tell the entries apart by position.
                internalStartActivity(
                    this@OtherAppShareActivity,
                    ShareDetailsActivity::class.java,
                    arrayOf("type" to model.type)
                )
            }
        }.models = list()
    }

    /**
     * The introduce array alone sets the row count; the name and image arrays are read at the same
     * index, so each must be at least as long or the lookup throws. With three introduce strings
     * the rows get types 1, 2 and 3, and an empty introduce array yields an empty list.
     */
    private fun list(): List<OtherAppShareModel> {
        val list = ArrayList<OtherAppShareModel>()
        otherAppIntroduceArray.forEachIndexed { i, id ->
            list.add(
                OtherAppShareModel(
                    otherAppNameArray[i],
                    id,
                    otherAppImgArray[i],
                    type = i + 1
                )
            )
        }
        return list
    }

}
