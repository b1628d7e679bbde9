/*
 * Runs the curtain-lamp joint-screen setup screen, which shows a notice for a single lamp or a
 * group layout, depending on currentIsGroup(). For a group it lists the group's devices in a
 * read-only list and in a drag-to-reorder list, and the toolbar's right button switches between
 * the two. Tapping one of three orientation options (0 sync, 1 horizontal, 2 vertical) highlights
 * its image, saves the orientation and sends the change to the devices. initData sends an
 * animation effect and fetches cloud images for cloudSubCategory, so initView must run first for
 * groups to request the right subcategory.
 */
package com.lanrotro.ledlamppro.ui

import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanrotro.elcloudgallery.CGCacheManager.CGDataImageInfo
import com.lanrotro.elcloudgallery.CGImageInfo.CGCategoryCombinedScreenDescription
import com.lanrotro.elcloudgallery.CGImageInfo.CGSubcategory
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.cloud.CloudResultCallback
import com.lanrotro.ledlamppro.databinding.ActivityCurtainLampJointScreenBinding
import com.lanrotro.ledlamppro.ui.adapter.ClLinkedScreenDevicesDragRvAdapter
import com.lanrotro.ledlamppro.ui.adapter.ClLinkedScreenDevicesRvAdapter
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.helper.CllsHelper
import com.lanrotro.ledlamppro.ui.helper.MoveItemTouchHelper
import com.lanrotro.ledlamppro.ui.interfaces.DragListener
import com.lanrotro.ledlamppro.util.currentGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.currentIsGroup
import com.lanrotro.ledlamppro.util.updateGroupLinkedOrientation
import com.lanrotro.ledlamppro.util.color
import com.lanrotro.ledlamppro.util.dp
import com.lanrotro.ledlamppro.util.internalStartActivity
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.curELKDeviceGroup
import com.lanrotro.ledlamppro.view.gradientBorderDrawable.GradientBorderBuilder
import com.lanrotro.ledlamppro.database.ELKDevice

/**
 * 窗帘灯 联屏协议
 */
class CurtainLampJointScreenActivity :
    BaseToolbarsActivity<ActivityCurtainLampJointScreenBinding>(R.layout.activity_curtain_lamp_joint_screen),
    DragListener {
    /**
     * Default subcategory for a single lamp; the group branch of initView replaces it before
     * initData's cloud request reads it.
     */
    private var cloudSubCategory: CGSubcategory = CGCategoryCombinedScreenDescription.CGSubcategoryFunctionDescription

    override fun initView() {
        super.initView()
        // Single lamp: only the notice block is shown, and the joint-screen layout stays hidden.
        if (!currentIsGroup()) {
            // 单个灯
            mSubBinding.llNotice.visibility = View.VISIBLE
            // A local GIF is shown until the cloud callback in initData may replace it with a
            // remote image.
            Glide.with(this).load(R.drawable.gif_cl_joinint_screen_anim).into(mSubBinding.ivNotice)
        } else {
            // 组
            cloudSubCategory = CGCategoryCombinedScreenDescription.CGSubcategoryCombinedScreenMode
            // Fills devices and the read-only adapter; the edit toggle later copies data between
            // the two adapters, so this must come first.
            setData()
            binding.includeToolbar.tvRight.text = string(R.string.string_diy_edit)
            binding.includeToolbar.tvRight.visibility = View.VISIBLE
            mSubBinding.rlJointScreen.visibility = View.VISIBLE
            mSubBinding.rvCurGroup.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mSubBinding.rvCurGroup.adapter = clDevicesAdapter
            mSubBinding.rvEditCurGroup.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mSubBinding.rvEditCurGroup.adapter = clDevicesDragAdapter
            // Lets the drag adapter report drag starts back to onStartDrag.
            clDevicesDragAdapter.mDragListener = this
            moveHelper = MoveItemTouchHelper(clDevicesDragAdapter)
            // mItemTouchHelper is assigned only here, and the drag adapter gets its listener only
            // here too, so onStartDrag never sees it uninitialised.
            mItemTouchHelper = ItemTouchHelper(moveHelper!!)
            mItemTouchHelper.attachToRecyclerView(mSubBinding.rvEditCurGroup)
            // Restores the saved orientation's highlight; a stored value outside 0..2 leaves every
            // option unhighlighted.
            when (currentGroupLinkedOrientation()) {
                0 -> setIvIsSelected(mSubBinding.ivSync)
                1 -> setIvIsSelected(mSubBinding.ivHorizontal)
                2 -> setIvIsSelected(mSubBinding.ivVertical)
            }
        }
    }

    private fun setData() {
        // The !! throws if no group is set; setData is only called from the group branch of
        // initView.
        val group = curELKDeviceGroup!!
        devices = group.devices
        clDevicesAdapter.setNewData(devices)
    }

    override fun initData() {
        super.initData()
        // Sends animation effect value 0 each time this screen's data is initialised, before the
        // cloud images are requested.
        BleTDManager.clAnimationEffect(0)
        CloudImagesTool.getCombinedScreenDesOrWaysImagesList(cloudSubCategory, object : CloudResultCallback {
            override fun onImgInfoComplete(infoList: List<CGDataImageInfo>) {
                // Re-checks group mode when the result arrives rather than inspecting which
                // subcategory was requested.
                if (!currentIsGroup()) {
                    // 单个灯
                    if (infoList.isNotEmpty()) {
                        // Only the first entry is used for a single lamp; any further entries are
                        // ignored.
                        val imgUrl = infoList.first().image.toString()
                        // The result can arrive after the screen is closing, so loading is skipped
                        // once the activity is finishing.
                        if (imgUrl.isNotEmpty() && !isFinishing) {
                            Glide.with(this@CurtainLampJointScreenActivity).load(imgUrl).into(mSubBinding.ivNotice)
                        }
                    }
                } else {
                    // 组
                    if (infoList.isNotEmpty()) {
                        infoList.forEach {
                            val imgUrl = it.image.toString()
                            if (imgUrl.isNotEmpty() && !isFinishing) {
                                // serialNo uses the same numbering as the orientation values: 0
                                // sync, 1 horizontal, 2 vertical. Other numbers are skipped, and
                                // if two entries share a number, the later one loads over the
                                // earlier.
                                when (it.serialNo) {
                                    0 -> {
                                        Glide.with(this@CurtainLampJointScreenActivity).load(imgUrl)
                                            .into(mSubBinding.ivSync)
                                    }

                                    1 -> {
                                        Glide.with(this@CurtainLampJointScreenActivity).load(imgUrl)
                                            .into(mSubBinding.ivHorizontal)
                                    }

                                    2 -> {
                                        Glide.with(this@CurtainLampJointScreenActivity).load(imgUrl)
                                            .into(mSubBinding.ivVertical)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initListener() {
        mSubBinding.btnCreateGroup.setOnClickListener {
            // Opens the add-group screen in add mode with the isClls flag set.
            internalStartActivity(
                this,
                AddGroupActivity::class.java,
                arrayOf<Pair<String, Any?>>("isAdd" to true,
                "isClls" to true)
            )
        }
        binding.includeToolbar.tvRight.setOnClickListener {
            // Leaving edit mode copies the drag list's possibly reordered data back into the
            // read-only list and shows that list again.
            if (isEdit) {
                clDevicesAdapter.setNewData(clDevicesDragAdapter.data)
                mSubBinding.rvCurGroup.visibility = View.VISIBLE
                mSubBinding.rvEditCurGroup.visibility = View.GONE
                binding.includeToolbar.tvRight.text = string(R.string.string_diy_edit)
                isEdit = false
            } else {
                // Entering edit mode seeds the drag list with the current display order.
                clDevicesDragAdapter.setNewData(clDevicesAdapter.data)
                clDevicesAdapter.notifyDataSetChanged()
                mSubBinding.rvCurGroup.visibility = View.GONE
                mSubBinding.rvEditCurGroup.visibility = View.VISIBLE
                binding.includeToolbar.tvRight.text =
                    string(R.string.common_music_finish)
                isEdit = true
            }
        }
        // Dims the button text while pressed or moved and restores white on release or cancel.
        // Returning false leaves the event unconsumed, so the click listener above still fires.
        mSubBinding.btnCreateGroup.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //按下
                    mSubBinding.btnCreateGroup.setTextColor(
                        color(
                            this,
                            R.color.color66FFFFFF
                        )
                    )
                }

                MotionEvent.ACTION_MOVE -> {
                    //移动
                    mSubBinding.btnCreateGroup.setTextColor(
                        color(
                            this,
                            R.color.color66FFFFFF
                        )
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    //抬起/取消
                    mSubBinding.btnCreateGroup.setTextColor(Color.WHITE)
                }
            }
            false
        }

        // Each option's container (sl…) and its label (tv…) run the same three steps: highlight
        // the image, store the orientation, send to the devices.
        mSubBinding.slSync.setOnClickListener {
            Log.i(TAG, "slSync.setOnClickListener: ")
            setIvIsSelected(mSubBinding.ivSync)
            updateGroupLinkedOrientation(0)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }

        mSubBinding.tvSync.setOnClickListener {
            setIvIsSelected(mSubBinding.ivSync)
            updateGroupLinkedOrientation(0)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }

        // The logged text still names slSync even though this is the horizontal option.
        mSubBinding.slHorizontal.setOnClickListener {
            Log.i(TAG, "slSync.setOnClickListener: ")
            setIvIsSelected(mSubBinding.ivHorizontal)
            updateGroupLinkedOrientation(1)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }

        mSubBinding.tvHorizontal.setOnClickListener {
            setIvIsSelected(mSubBinding.ivHorizontal)
            updateGroupLinkedOrientation(1)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }

        // The logged text still names slSync even though this is the vertical option.
        mSubBinding.slVertical.setOnClickListener {
            Log.i(TAG, "slSync.setOnClickListener: ")
            setIvIsSelected(mSubBinding.ivVertical)
            updateGroupLinkedOrientation(2)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }

        mSubBinding.tvVertical.setOnClickListener {
            setIvIsSelected(mSubBinding.ivVertical)
            updateGroupLinkedOrientation(2)
            CllsHelper.instance.sendTextToDevices(requireActivity())
        }
    }

    /**
     * Holds the currently highlighted orientation image, or null before the first selection.
     */
    private var selectionView: ImageView? = null
    /**
     * Keeps at most one image highlighted: the previous one gets a transparent background and the
     * new one gets a gradient border. Example: tapping horizontal while sync is selected clears
     * ivSync and borders ivHorizontal. Tapping the already selected image does nothing, so the
     * border is not rebuilt.
     */
    private fun setIvIsSelected(view: ImageView) {
        if (selectionView != view) {
            selectionView?.setBackgroundColor(Color.TRANSPARENT)
            // The border uses the theme's select start and end colours, a 3dp width and a 10dp
            // corner radius.
            val gradientBorderDrawable = GradientBorderBuilder().setBorderColors(
                intArrayOf(
                    getResourceData(requireActivity(), R.attr.selectStartColor),
                    getResourceData(requireActivity(), R.attr.selectEndColor)
                )
            ).setBorderAngle(3).setBorderWidth(3f.dp).setRadius(10f.dp).build()
            view.background = gradientBorderDrawable
            selectionView = view
        }
    }

    /**
     * Assigned only in setData, so it is set only in group mode.
     */
    private lateinit var devices: MutableList<ELKDevice>
    /**
     * True while the drag list is shown; the toolbar's right button flips it and switches its
     * label between edit and finish.
     */
    private var isEdit: Boolean = false
    private lateinit var mItemTouchHelper: ItemTouchHelper
    private var moveHelper: MoveItemTouchHelper? = null

    //灯列表
    private val clDevicesAdapter: ClLinkedScreenDevicesRvAdapter = ClLinkedScreenDevicesRvAdapter()

    //移动灯列表
    private val clDevicesDragAdapter: ClLinkedScreenDevicesDragRvAdapter = ClLinkedScreenDevicesDragRvAdapter()

    override fun navigationTitle(): String {
        return string(R.string.string_joint_screen)
    }

    /**
     * Called through the drag adapter's mDragListener to start a manual drag of the given row.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder != null) {
            mItemTouchHelper.startDrag(viewHolder)
        }
    }

    companion object {
        /**
         * Log tag used by the orientation click listeners.
         */
        const val TAG = "窗帘灯 联屏协议"
    }
}
