/*
 * Binds a numbered music list and marks the track whose uuid equals playMusicUUID as playing.
 * Changing playMusicUUID refreshes the whole list.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.MusicModel

class TwoLinePointMusicListAdapter : BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_two_line_point_music_list) {

    var playMusicUUID = ""
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    override fun convert(holder: BaseViewHolder, item: MusicModel) {
        // Order numbers are 1-based, so layoutPosition 0 shows "1".
        holder.setText(R.id.orderNumTv, "${holder.layoutPosition + 1}")
        holder.setText(R.id.musicNameTv, item.title)
        holder.setText(R.id.musicInfoTv, "${item.artist}-${item.album}")
        // The playing row shows the playing flag icon instead of its number and draws both text
        // lines in white. Other rows keep their number, with a grey title and darker grey
        // artist-album text.
        holder.setVisible(R.id.orderNumTv, item.uuid != playMusicUUID)
        holder.setVisible(R.id.musicPlayingFlagIcon, item.uuid == playMusicUUID)
        holder.setTextColor(R.id.musicNameTv, if (item.uuid == playMusicUUID) Color.parseColor("#FFFFFF") else Color.parseColor("#A1A1A1"))
        holder.setTextColor(R.id.musicInfoTv, if (item.uuid == playMusicUUID) Color.parseColor("#FFFFFF") else Color.parseColor("#5E5E5E"))
    }
}
