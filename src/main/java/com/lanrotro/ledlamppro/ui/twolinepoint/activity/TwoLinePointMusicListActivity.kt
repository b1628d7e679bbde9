/*
 * Shows the play service's track list and lets the user pick a track, delete one or all tracks,
 * and cycle the play mode. Track choices and deletions are posted on the RxBus as a
 * MusicStatesModel under UI_MUSIC_LIST_STATES, while play mode is written straight to the service.
 * The adapter's playMusicUUID marks the highlighted track locally. A
 * UI_MUSIC_LIST_STATES_For_Server subscription keeps that highlight in step with the player. When
 * MusicPlayTool.playService is null, no mode, list or highlight is loaded.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.activity

import androidx.compose.runtime.mutableStateListOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.ledlamppro.AppConstant
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityTwoLinePointMusicListBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.rxbus.RxBusCode
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.ui.twolinepoint.adapter.TwoLinePointMusicListAdapter
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicStatesModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.string

class TwoLinePointMusicListActivity :
  BaseToolbarsActivity<ActivityTwoLinePointMusicListBinding>(R.layout.activity_two_line_point_music_list) {

  private val musicListAdapter = TwoLinePointMusicListAdapter()
  /**
   * A local copy of the service list, kept index-aligned with the adapter rows so a single delete
   * removes the same position from both.
   */
  private val musicList = mutableStateListOf<MusicModel>()

  override fun initView() {
    super.initView()
    setTwoLinerPointBgImage()
  }

  override fun navigationTitle(): String {
    return string(R.string.music_list_view_title)
  }

  override fun initData() {
    super.initData()
    binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_t_back)
    // Registers the delete icon so that taps on it reach the child-click listener set in
    // initListener.
    musicListAdapter.addChildClickViewIds(R.id.musicSingleDeleteIcon)

    mSubBinding.musicListRv.layoutManager = LinearLayoutManager(this)
    mSubBinding.musicListRv.adapter = musicListAdapter
    val playService = MusicPlayTool.playService
    if (playService != null) {
      // LOOP and any unlisted mode share the else branch and show the loop label.
      when (playService.mode) {
        AppConstant.PlayModeEnum.SHUFFLE -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_shuffle)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_random)
        }

        AppConstant.PlayModeEnum.SINGLE -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
        }

        else -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.mipmap.ic_music_loop)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_loop)
        }
      }
      musicListAdapter.playMusicUUID = playService.curUUID
      musicList.clear()
      musicList.addAll(playService.musicList)

      musicListAdapter.setList(musicList)
    }

    // Only the highlight changes here; the list is not reloaded when the player switches track.
    mRxManager.on(RxBusCode.UI_MUSIC_LIST_STATES_For_Server) { statesModel: MusicModel ->
      musicListAdapter.playMusicUUID = statesModel.uuid
    }
  }

  /**
   * All of the work runs in the confirm callback of toastEffect. The event is posted with the
   * pre-deletion position before the local lists change.
   */
  private fun deleteMusic(all: Boolean, content: String, index: Int, data: MusicModel) {
    DialogUtils.toastEffect(content) {
      val statesModel = MusicStatesModel()
      statesModel.isAll = all
      statesModel.data = data
      statesModel.position = index
      mRxManager.post(RxBusCode.UI_MUSIC_LIST_STATES, statesModel)
      if (all) {
        musicListAdapter.setList(ArrayList())
        musicListAdapter.notifyDataSetChanged()
      } else {
        val tempID = data.uuid
        musicListAdapter.removeAt(index)
        musicList.removeAt(index)
        // Clearing the highlight on an empty list stops the branch below from matching a non-empty
        // uuid and calling last() on an empty list.
        if (musicList.size == 0) {
          musicListAdapter.playMusicUUID = ""
        }
        // A deleted highlighted track passes the highlight to the track that slid into its index,
        // or to the new last one. For example, from [A, B, C] with B playing, deleting index 1
        // leaves [A, C] and marks C. Deleting a playing C at index 2 leaves [A, B] and marks B.
        if (tempID == musicListAdapter.playMusicUUID) {
          if (index < musicList.size) {
            musicListAdapter.playMusicUUID = musicList[index].uuid
          } else {
            musicListAdapter.playMusicUUID = musicList.last().uuid
          }
        }
      }
    }
  }

  override fun initListener() {
    mSubBinding.deleteAllMusicIcon.setOnClickListener {
      // With all set to true, deleteMusic uses neither the index nor the data locally; they only
      // travel in the posted event.
      deleteMusic(true, string(R.string.music_list_all_delete_tips), 0, MusicModel())
    }

    // The tapped track is highlighted at once, and isPlayMusic asks the listener to play it.
    musicListAdapter.setOnItemClickListener { adapter, _, position ->

      val data = adapter.getItem(position) as MusicModel
      musicListAdapter.playMusicUUID = data.uuid
      val statesModel = MusicStatesModel()
      statesModel.isAll = false
      statesModel.data = data
      statesModel.isPlayMusic = true
      statesModel.position = position
      mRxManager.post(RxBusCode.UI_MUSIC_LIST_STATES, statesModel)
    }

    musicListAdapter.setOnItemChildClickListener { adapter, view, position ->
      if (view.id == R.id.musicSingleDeleteIcon) {
        val data = adapter.getItemOrNull(position) as MusicModel
        deleteMusic(false, string(R.string.music_list_single_delete_tips), position, data)
      }
    }

    // The icon and the label share one handler, so tapping either advances the mode.
    mSubBinding.musicPlayModeIcon.setOnClickListener {
      changePlayMode()
    }

    mSubBinding.musicPlayModeNameTv.setOnClickListener {
      changePlayMode()
    }
  }

  /**
   * Cycles LOOP to SHUFFLE to SINGLE and back to LOOP, setting the icon, the label and the service
   * mode together. Any other value jumps to SINGLE, and nothing happens without a play service.
   */
  private fun changePlayMode() {

    val mode = MusicPlayTool.playService?.mode

    val playService = MusicPlayTool.playService
    if (playService != null) {
      when (mode) {

        AppConstant.PlayModeEnum.LOOP -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_shuffle)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_random)
          playService.mode = AppConstant.PlayModeEnum.SHUFFLE
        }

        AppConstant.PlayModeEnum.SHUFFLE -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
          playService.mode = AppConstant.PlayModeEnum.SINGLE
        }

        AppConstant.PlayModeEnum.SINGLE -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_loop)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_loop)
          playService.mode = AppConstant.PlayModeEnum.LOOP
        }

        else -> {
          mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
          mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
          playService.mode = AppConstant.PlayModeEnum.SINGLE
        }
      }
    }
  }

  override fun applyEffect() {
  }
}
