/*
 * Binds each music row in a list, numbering rows from one and highlighting the row whose uuid
 * matches playMusicUUID with a playing icon and themed text colours.
 */
package com.lanrotro.ledlamppro.ui.eave.rhythm

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.ui.compose.theme.getResourceData

class EaveMusicListAdapter : BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_two_line_point_music_list) {
    /**
     * Assigning a uuid triggers a full rebind of the list, so the playing marker moves from the
     * old row to the new one.
     */
    var playMusicUUID = ""
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    override fun convert(holder: BaseViewHolder, item: MusicModel) {
        holder.setText(R.id.orderNumTv, (holder.layoutPosition + 1).toString())
        holder.setText(R.id.musicNameTv, item.title)
        holder.setText(R.id.musicInfoTv, item.artist + "-" + item.album)
        // On the playing row the icon takes the place of the order number, and the other rows use
        // fixed grey text colours.
        holder.setVisible(R.id.orderNumTv, item.uuid != playMusicUUID)
        holder.setVisible(R.id.musicPlayingFlagIcon, item.uuid == playMusicUUID)
        holder.setTextColor(R.id.musicNameTv,
            if (item.uuid == playMusicUUID) context.getResourceData(R.attr.timeTitle) else Color.parseColor("#5E5E5E"))
        holder.setTextColor(R.id.musicInfoTv,
            if (item.uuid == playMusicUUID) context.getResourceData(R.attr.timeTitle) else Color.parseColor("#A1A1A1"))
    }

}
