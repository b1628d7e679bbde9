package com.lanrotro.ledlamppro.rxbus

import com.lanrotro.ledlamppro.model.MusicModel
import com.lanrotro.ledlamppro.ui.twolinepoint.model.MusicStatesModel

/**
 * The events of RxManager; each code carries values of one type.
 */
class RxBusCode<T : Any> private constructor() {
    companion object {
        /** The music list's play state, from the list screen to the music fragment. */
        @JvmField
        val UI_MUSIC_LIST_STATES = RxBusCode<MusicStatesModel>()

        /** A track added by the play service's scan, to the list screen. */
        @JvmField
        val UI_MUSIC_LIST_STATES_For_Server = RxBusCode<MusicModel>()
    }
}
