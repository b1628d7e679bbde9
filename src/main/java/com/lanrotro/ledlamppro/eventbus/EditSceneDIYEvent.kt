package com.lanrotro.ledlamppro.eventbus

import com.lanrotro.ledlamppro.database.ELKSceneDIY

//编辑DIY场景事件
class EditSceneDIYEvent(
    var sceneDIY: ELKSceneDIY? = null,
    var nodeCount: Int = -1,
    var sectionCount: Int = -1
)
