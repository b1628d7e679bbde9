/*
 * Hosts the Compose carousel view over a shared FishTankCarouselViewModel and saves carousel
 * renames to LitePal ELKFishTankCarousel rows. Each time the fragment becomes visible, it
 * refreshes the list and, for devices other than plain fish tanks, sends the carousel and
 * channel-open commands through BleTDManager. A rename writes the database row first and then
 * patches the in-memory list, so the view updates without a reload.
 */
package com.lanrotro.ledlamppro.ui.fishTank

import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.databinding.FragmentFtCarouselBinding
import com.lanrotro.ledlamppro.ui.FishTankLampActivity
import com.lanrotro.ledlamppro.ui.compose.components.FTCarouselView
import com.lanrotro.ledlamppro.ui.viewmodel.FishTankCarouselViewModel
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.currentIsBackgroundLight
import com.lanrotro.ledlamppro.util.currentOriginalName
import org.litepal.LitePal

class FishTankCarouselFragment :
    EngineFragment<FragmentFtCarouselBinding>(R.layout.fragment_ft_carousel) {

    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FishTankCarouselViewModel::class.java)
    }

    /**
     * True for a fish-tank name that is not four-way. Such devices skip every BLE send in
     * onHiddenChanged.
     */
    private fun isNormalYgdDevice(): Boolean {
        return LPHelper.isFishTank(currentOriginalName()) &&
                !LPHelper.isFourWayFishTank(currentOriginalName())
    }


    override fun initData() {
        Log.d("FiresCarouselFragment", "initData: ")

    }

    override fun initView() {
        binding.ftCarousel.setContent {

            FTCarouselView(
                viewModel,
                viewModel.carouselList.collectAsState().value,
                { id, string ->
                    Log.d(
                        "ooon_lets_test",
                        "name change: get id: " + id + "   get name: " + string
                    )
                    // Updates the row whose id matches. When currentIsBackgroundLight() is true,
                    // isAutoName is also cleared so the typed name is kept.
                    val values = ContentValues()
                    values.put("name", string)
                    if (currentIsBackgroundLight()) {
                        values.put("isAutoName", false)
                    }
                    val rowsUpdated =
                        LitePal.update(ELKFishTankCarousel::class.java, values, id)
                    Log.d("ooon_lets_test", "Database updated: $rowsUpdated rows")
                    // Patches the list held in the view model, so the UI shows the new name
                    // without querying the database again.
                    viewModel.updateCarouselNameInList(id, string)
                },
                currentIsBackgroundLight()
            ) { editVisibility ->
                if (currentIsBackgroundLight()) {
                    val activity = requireActivity()
                    if (activity is FishTankLampActivity) {
                        activity.updateToolbarEditIcon(editVisibility)
                    }
                }
            }
        }

    }

    /**
     * Only acts when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.refreshCarouselList()
            // The carousel is re-sent to the device only when the view model's getCarousel flag is
            // set.
            if (viewModel.getCarousel && !isNormalYgdDevice()) {
                BleTDManager.setFTEffectCarousel(
                    viewModel.carouselList.value.toMutableList()
                )
            }
            // Selection is reset to the first item each time the fragment is shown.
            viewModel.setSelectId(0)
            if (viewModel.carouselList.value.isNotEmpty() && !isNormalYgdDevice()) {
                // Both toggles on opens channel 2, only toggleOn1 opens 0, and only toggleOn2
                // opens 1. With neither toggle on, no open call is made, but sentCarousel is still
                // scheduled.
                if (viewModel.toggleOn1 && viewModel.toggleOn2) {
                    BleTDManager.open(true, null, 2)
                } else if (viewModel.toggleOn1) {
                    BleTDManager.open(true, null, 0)
                } else if (viewModel.toggleOn2) {
                    BleTDManager.open(true, null, 1)
                }
                // sentCarousel runs 200 ms later on the main thread, after the open call (if any)
                // has been issued.
                Handler(Looper.getMainLooper()).postDelayed({
                    Log.d("发送", "onHiddenChanged: ")
                    viewModel.sentCarousel()
                }, 200)

            }

        }

    }

    companion object {
        fun newInstance() = FishTankCarouselFragment()
    }

}
