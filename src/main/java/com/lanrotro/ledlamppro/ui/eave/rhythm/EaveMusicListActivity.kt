/*
 * Shows the music player's song list, its highlighted current song and its play mode. initData
 * copies the play service's list and current UUID into the adapter and into musicList, and sets
 * the mode icon and label. An RxBus subscription then moves the highlight when the service reports
 * another song. Taps, deletions and mode changes update this screen directly. Taps and deletions
 * also post a MusicStatesModel on UI_MUSIC_LIST_STATES for another listener to apply. Single
 * deletion removes the same position from the adapter and from musicList, so both must keep the
 * same order.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import android.graphics.Color
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrotro.ledlamppro.AppConstant.PlayModeEnum
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.base.BaseToolbarsActivity
import com.lanrotro.ledlamppro.databinding.ActivityEaveMusicListBinding
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.rxbus.RxBusCode
import com.lanrotro.ledlamppro.rxbus.RxManager
import com.lanrotro.ledlamppro.ui.compose.theme.ProTheme
import com.lanrotro.ledlamppro.ui.compose.theme.StylePallet
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicPlayTool
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicStatesModel
import com.lanrotro.ledlamppro.util.DialogUtils
import com.lanrotro.ledlamppro.util.string

class EaveMusicListActivity : BaseToolbarsActivity<ActivityEaveMusicListBinding>(R.layout.activity_eave_music_list) {
    private val musicListAdapter = EaveMusicListAdapter()
    /**
     * This is a local copy of the service's list. After deletions it is used to choose the next
     * highlighted song.
     */
    private val musicList = mutableStateListOf<MusicModel>()
    override fun applyEffect() {
        // The root background is made transparent, and the blurred view takes the palette colour
        // instead.
        binding.llCommon.setBackgroundColor(0)
        binding.blurredView.setBackgroundColor(
            when (ProTheme.pallet) {
                StylePallet.DARK -> Color.parseColor("#FF121116")
                StylePallet.LIGHT -> Color.parseColor("#FFEFF2F9")
            }
        )
    }

    override fun initData() {
        super.initData()
        resetTitle()
        // The delete icon must be registered here, or the child-click listener in initListener
        // never fires for it.
        musicListAdapter.addChildClickViewIds(R.id.musicSingleDeleteIcon)
        mSubBinding.musicListRv.layoutManager = LinearLayoutManager(this)
        mSubBinding.musicListRv.adapter = musicListAdapter
        //初始化配置播放模式
        MusicPlayTool.playService?.let {
            // Any mode other than SHUFFLE or SINGLE is shown as loop.
            when (it.mode) {
                PlayModeEnum.SHUFFLE -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_shuffle)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_random)
                }

                PlayModeEnum.SINGLE -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
                }

                else -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.mipmap.ic_music_loop)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_loop)
                }
            }
            // The icon is tinted with the theme's timeTitle attribute so it matches the palette.
            mSubBinding.musicPlayModeIcon.setColorFilter(getResourceData(requireActivity(), R.attr.timeTitle))
            //配置播放启动信息
            musicListAdapter.playMusicUUID = it.curUUID
            musicList.clear()
            musicList.addAll(it.musicList)
            musicListAdapter.setList(musicList)
        }
        // Only the highlighted UUID changes here; the list contents are not reloaded.
        mRxManager.on(RxBusCode.UI_MUSIC_LIST_STATES_For_Server) { modelData: MusicModel ->
            musicListAdapter.playMusicUUID = modelData.uuid
        }
    }

    //常规style色彩更新
    private fun resetTitle() {
        binding.includeToolbar.tvTitle.setTextColor(
            when (ProTheme.pallet) {
                StylePallet.DARK -> androidx.compose.ui.graphics.Color(0xFFD7DEE8)
                StylePallet.LIGHT -> androidx.compose.ui.graphics.Color(0xFF121116)
            }.toArgb()
        )
        when (ProTheme.pallet) {
            StylePallet.DARK -> binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_back_v5_d)
            StylePallet.LIGHT -> binding.includeToolbar.ivLeft.setImageResource(R.drawable.ic_back_v5_l)
        }
    }

    /**
     * Everything runs inside the callback given to DialogUtils.toastEffect with the prompt text.
     * The change is posted before the local lists are edited, so the listener receives the
     * original position.
     */
    private fun deleteMusic(isAll: Boolean, message: String, position: Int, musicModel: MusicModel) {
        DialogUtils.toastEffect(message) {
            //操作本地列表
            val mMusicStatesModel = MusicStatesModel()
            mMusicStatesModel.isAll = isAll
            mMusicStatesModel.data = musicModel
            mMusicStatesModel.position = position
            mRxManager.post(RxBusCode.UI_MUSIC_LIST_STATES, mMusicStatesModel)
            // Delete-all only empties the adapter and returns, so the highlight logic below is
            // skipped.
            if (isAll) {
                musicListAdapter.setList(mutableListOf())
                musicListAdapter.notifyDataSetChanged()
                return@toastEffect
            }
            //单首删除
            val music = musicModel.uuid
            musicListAdapter.removeAt(position)
            musicList.removeAt(position)
            //判断删除的是否为正在播放的歌曲，取下一首播放并更新播放UUID
            if (musicList.size == 0) {
                musicListAdapter.playMusicUUID = ""
            }
            // If the playing song was deleted, the song that moved into its position is
            // highlighted. For example, deleting index 2 of 5 leaves 4 songs, and the former index
            // 3 now sits at 2. Deleting index 4 of 5 leaves 4, and since 4 is not below 4, the
            // last song is highlighted.
            if (music == musicListAdapter.playMusicUUID) {
                if (position < musicList.size) musicListAdapter.playMusicUUID = musicList[position].uuid
                else musicListAdapter.playMusicUUID = musicList.last().uuid
            }
        }
    }

    override fun initListener() {
        //全部删除
        mSubBinding.deleteAllMusicIcon.setOnClickListener {
            // The isAll branch does not read the position and model beyond posting them.
            deleteMusic(isAll = true, string(R.string.music_list_all_delete_tips), 0, MusicModel())
        }
        //客户端各种操作交互
        musicListAdapter.setOnItemClickListener { adapter, _, position ->
            val musicModel = adapter.getItem(position) as MusicModel
            // The row is highlighted at once. Unlike deletions, the posted model sets isPlayMusic
            // = true.
            musicListAdapter.playMusicUUID = musicModel.uuid
            //本地列表交流
            val mMusicStatesModel = MusicStatesModel()
            mMusicStatesModel.isAll = false
            mMusicStatesModel.data = musicModel
            mMusicStatesModel.isPlayMusic = true
            mMusicStatesModel.position = position
            mRxManager.post(RxBusCode.UI_MUSIC_LIST_STATES, mMusicStatesModel)
        }
        //点击删除图标删除单首歌曲
        musicListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.musicSingleDeleteIcon) {
                // The position comes from the adapter and is passed on to index both the adapter
                // and musicList.
                val musicModel = adapter.getItemOrNull(position) as MusicModel
                deleteMusic(isAll = false, string(R.string.music_list_single_delete_tips), position, musicModel)
            }
        }
        //更改播放模式
        mSubBinding.musicPlayModeIcon.setOnClickListener { changePlayMode() }
        // Both the icon and the label cycle the mode.
        mSubBinding.musicPlayModeNameTv.setOnClickListener { changePlayMode() }
    }

    //业务更改播放模式逻辑
    private fun changePlayMode() {
        //1.随机模式
        //2.单首模式
        //3.循环模式
        val mPlayMode = MusicPlayTool.playService?.mode
        // Modes cycle SHUFFLE → SINGLE → LOOP → SHUFFLE, and any other value goes to SINGLE. The
        // new mode is written straight to the service, and nothing happens if no service exists.
        MusicPlayTool.playService?.let {
            when (mPlayMode) {
                PlayModeEnum.SHUFFLE -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
                    it.mode = PlayModeEnum.SINGLE
                }

                PlayModeEnum.SINGLE -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_loop)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_loop)
                    it.mode = PlayModeEnum.LOOP
                }

                PlayModeEnum.LOOP -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_shuffle)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_random)
                    it.mode = PlayModeEnum.SHUFFLE
                }

                else -> {
                    mSubBinding.musicPlayModeIcon.setImageResource(R.drawable.ic_music_one)
                    mSubBinding.musicPlayModeNameTv.text = string(R.string.music_play_mode_single)
                    it.mode = PlayModeEnum.SINGLE
                }
            }
        }
    }

    /**
     * Gives the toolbar title text.
     */
    override fun navigationTitle() = string(R.string.music_list_view_title)
}
