/*
 * Hosts the rhythm pages in a pager that changes page only from a Compose tab row, and keeps one
 * pause flag that every page reads. A microphone page goes first when isSupportedMic() holds, and
 * the tab list is built in the same order so a tab's index is its page index. A receiver
 * registered in initView sets the flag from the lamp detail broadcast, and onDestroy unregisters
 * it and stops BaseMicService.
 */
package com.lanrotro.ledlamppro.ui.colorful

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.drake.engine.base.EngineFragment
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.databinding.FragmentCfRhythmBinding
import com.lanrotro.ledlamppro.service.BaseMicService
import com.lanrotro.ledlamppro.ui.adapter.VpFragmentAdapter
import com.lanrotro.ledlamppro.ui.baseF.MusicFragment
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabItem
import com.lanrotro.ledlamppro.ui.compose.components.RhythmTabRow
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.listener.OnPageTabSelectItemListener
import com.lanrotro.ledlamppro.util.isSupportedMic

class CFRhythmFragment : EngineFragment<FragmentCfRhythmBinding>(R.layout.fragment_cf_rhythm) {


  /**
   * Pages get no copy of this flag; they read it through their listener's isPauseMic(), so each
   * call sees the latest value.
   */
  private var isPauseMic: Boolean = false


  /**
   * Each read builds new fragment instances, and initView reads it once for the adapter. Every
   * listener reads the pager's current item and the pause flag at call time. With mic support the
   * order is mic, phone, music; without it, phone, music.
   */
  private val fragments: MutableList<Fragment>
    get() {
      val mutableListOf = mutableListOf<Fragment>(
        CFPhoneMicFragment.newInstance().setOnPageTabSelectItemListener(object :
          OnPageTabSelectItemListener {
          override fun currentItem(): Int = binding.vpRhythm.currentItem

          override fun isPauseMic(): Boolean {
            return isPauseMic
          }
        }), MusicFragment.newInstance().setOnPageTabSelectItemListener(object :
          OnPageTabSelectItemListener {
          override fun currentItem(): Int = binding.vpRhythm.currentItem

          override fun isPauseMic(): Boolean {
            return isPauseMic
          }
        })
      ).apply {
        if (isSupportedMic()) {
          add(
            0,
            CFMicFragment.newInstance().setOnPageTabSelectItemListener(object :
              OnPageTabSelectItemListener {
              override fun currentItem(): Int = binding.vpRhythm.currentItem

              override fun isPauseMic(): Boolean = isPauseMic
            })
          )
        }

      }
      return mutableListOf
    }

  /**
   * Keeps the same order as fragments, so with mic support Mic is index 0 and Music index 2,
   * matching the pages. It is rebuilt on every read.
   */
  internal val tabRowList: List<RhythmTabItem>
    get() {

      val mutableList = mutableListOf<RhythmTabItem>(
        RhythmTabItem.Phone,
        RhythmTabItem.Music,
      ).apply {
        if (isSupportedMic()) {
          add(0, RhythmTabItem.Mic)
        }

      }
      return mutableList
    }


  override fun initData() {
  }

  override fun initView() {
    binding.vpRhythm.adapter = VpFragmentAdapter(this, fragments)
    binding.vpRhythm.isSaveEnabled = false

    //禁止手势滑动切换页面
    binding.vpRhythm.isUserInputEnabled = false

    binding.vpRhythm.isSaveEnabled = false

    // TabRow 组件
    binding.tabRowCompose.setContent {
      ProTheme {
        RhythmTabRow(
          modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
          tabList = tabRowList,
          switchBarChange = { route ->
            tabRowList.forEachIndexed { index, item ->
              if (item.route == route) {
                binding.vpRhythm.setCurrentItem(index)
              }
            }
          },
        )
      }
    }

    // Pairs with the unregister call in onDestroy; with no attached activity, neither call does
    // anything.
    registerLampWithDetailMessage()


  }

  private fun handlerMicOrMusic(isClose: Boolean) {
    isPauseMic = isClose
  }


  private fun registerLampWithDetailMessage() {
    val filter = IntentFilter()
    filter.addAction("com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail")
    // From Android 13 a receiver for non-system broadcasts must declare whether it is exported;
    // this one is exported, so the action is accepted from other apps too.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      activity?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    } else {
      activity?.registerReceiver(receiver, filter)
    }

  }


  private fun unRegisterLampWithDetailMessage() {
    activity?.unregisterReceiver(receiver)
  }

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent != null) {
        when (intent.action) {
          "com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail" -> {
            // A missing extra reads as false, so a broadcast without it clears the pause flag.
            val isClose = intent.getBooleanExtra(
              "com.lanrotro.ledlamppro.extra.bluetooth.le.lamp.with.detail.close",
              false
            )
            handlerMicOrMusic(isClose)
          }

          else -> {}
        }
      }
    }
  }

  override fun onDestroy() {
    // Unregisters before super.onDestroy, and stops the mic service along with the fragment.
    unRegisterLampWithDetailMessage()
    requireContext().stopService(Intent(requireContext(), BaseMicService::class.java))
    super.onDestroy()
  }

  companion object {
    fun newInstance() = CFRhythmFragment()
  }
}
