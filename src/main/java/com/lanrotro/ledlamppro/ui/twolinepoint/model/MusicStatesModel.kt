package com.lanrotro.ledlamppro.ui.twolinepoint.model

import androidx.databinding.BaseObservable

import com.lanrotro.ledlamppro.model.MusicModel

//全局属性打开当前的数据
data class MusicStatesModel(
    var isPlayMusic: Boolean = false,
    var isAll: Boolean = false,
    var data: MusicModel = MusicModel(),
    var position: Int = 0,
)  : BaseObservable()
