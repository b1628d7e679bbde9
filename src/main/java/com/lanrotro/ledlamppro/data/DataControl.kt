/*
 * Turns stored groups and devices, or freshly scanned devices and bulbs, into flat lists of header
 * and row models for device screens. Each list is a run of CommonHeadModel headers, each one
 * followed by its rows. The grid form instead follows each header with one CommonItemModel whose
 * subList holds the cells. Stored and scanned devices are bucketed by type value into ascending
 * sections, with rows kept in input order. Row state is CO when connected, AK when only searched,
 * and NA otherwise, with connected taking priority.
 */
package com.lanrotro.ledlamppro.data

import com.lanrotro.ledlamppro.AppConstant
import com.zenviza.convertextlibrary.toHexString
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ble.BleTDManager
import com.lanrotro.ledlamppro.ble.bulb.BleBulb
import com.lanrotro.ledlamppro.ble.device.connect.BlePackagingDevice
import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.model.CommonAddCheckModel
import com.lanrotro.ledlamppro.model.CommonCheckModel
import com.lanrotro.ledlamppro.model.CommonHeadModel
import com.lanrotro.ledlamppro.model.CommonItemKModel
import com.lanrotro.ledlamppro.model.CommonItemModel
import com.lanrotro.ledlamppro.model.Model
import com.lanrotro.ledlamppro.util.BleUtils
import com.lanrotro.ledlamppro.util.LPHelper
import com.lanrotro.ledlamppro.util.string
import com.lanrotro.ledlamppro.util.sql.isExistsOn

/**
 * Holds no state of its own; each converter builds and returns a fresh list.
 */
object DataControl {

  /*** 转换器 - 标准数据 --> 线性排列数据 */
  fun elkDevicesLinearConversionData(
    elkDeviceGroup: List<ELKDeviceGroup>,
    elkDevices: List<ELKDevice>
  ): MutableList<Any> {
    //整合展示数据
    val allList = mutableListOf<Any>()
    //1.分组
    if (elkDeviceGroup.isNotEmpty()) {
      //添加组头部
      val groupName = string(R.string.group)
      // The group header appears only when at least one group exists, so an empty group list adds
      // nothing.
      allList.add(CommonHeadModel(name = groupName))
      // The index feeds the last-row flag. With three groups, only index 2 is marked last.
      elkDeviceGroup.forEachIndexed { index, it ->
        //组状态
        val isConnected = it.isConnected()
        val isSearched = it.isSearched()
        val groupIsBroadcast = it.isBroadcast()
        // Connected wins over searched, and a group that is neither stays NA.
        var commonDevicesState: AppConstant.LPDeviceState = AppConstant.LPDeviceState.NA
        if (isConnected) {
          //连接
          commonDevicesState = AppConstant.LPDeviceState.CO
        } else if (isSearched) {
          //搜索
          commonDevicesState = AppConstant.LPDeviceState.AK
        }
        // Group rows pass true and an empty string where device rows pass false and the device
        // address. The on flag comes from isExistsOn with the group id.
        allList.add(
          CommonItemKModel(
            it.id,
            it.uuid,
            it.imagePath,
            index == elkDeviceGroup.size - 1,
            commonDevicesState,
            true,
            groupIsBroadcast,
            it.name,
            it.devices.size,
            isExistsOn(it.id),
            "",
            AppConstant.BleDeviceType.fromValue(it.type),
            it.originName
          )
        )
      }
    }
    //2.单个设备
    if (elkDevices.isNotEmpty()) {
      // groupBy keeps each device's input order inside its bucket, and sorting the keys orders the
      // sections. For types 3, 1, 3 the sections come out as 1 then 3, and the second section has
      // two rows.
      val resultMap = elkDevices.groupBy { it.type }
      val groupKeys = resultMap.keys.sorted()
      //遍历
      groupKeys.forEach {
        //取得分组下组头数据
        val groupTitle = BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(it))
        allList.add(CommonHeadModel(name = groupTitle))
        //取出对应组代的设备 ,添加设备数据
        resultMap[it]?.forEachIndexed { ii, item ->
          //1.是否为广播 2.是否连接 3.是否被搜索
          val itemIsBroadcast: Boolean
          val itemIsConnected: Boolean
          val itemIsSearched: Boolean
          // Devices that LPHelper treats as broadcast by original name count as connected once
          // found in a scan. Both flags then match, so such a row is CO or NA but never AK.
          if (LPHelper.isBroadcastDevice(item.originalName)) {
            //迷你广播：被搜索到即视为连接
            itemIsBroadcast = true
            itemIsConnected = BleTDManager.deviceIsSearched(item.addressId)
            itemIsSearched = itemIsConnected
          } else {
            //非迷你广播
            itemIsBroadcast = item.isBroadcast()
            // Other devices ask the manager for connection and scan state by address separately,
            // and keep their own broadcast flag.
            itemIsConnected = BleTDManager.deviceIsConnected(item.addressId)
            itemIsSearched = BleTDManager.deviceIsSearched(item.addressId)
          }
          
          //处理图标状态状态
          var commonDevicesState: AppConstant.LPDeviceState = AppConstant.LPDeviceState.NA
          if (itemIsConnected) {
            commonDevicesState = AppConstant.LPDeviceState.CO
          } else if (itemIsSearched) {
            commonDevicesState = AppConstant.LPDeviceState.AK
          }
          // The last-row flag compares ii with the bucket size minus one. The bucket is never null
          // inside this loop, so the comparison is a plain integer check.
          allList.add(
            CommonItemKModel(
              item.id,
              item.uuid,
              item.imagePath,
              ii == resultMap[it]?.size?.minus(1),
              commonDevicesState,
              false,
              itemIsBroadcast,
              item.name,
              0,
              item.isOn,
              item.addressId,
              AppConstant.BleDeviceType.fromValue(item.type),
              item.originalName
            )
          )
          
        }
      }
      
    }
    return allList
  }

  /*** 转换器 - 标准数据 --> 格子排列数据 */
  fun elkDevicesGridConversionData(
    elkDeviceGroup: List<ELKDeviceGroup>,
    elkDevices: List<ELKDevice>
  ): MutableList<Any> {
    //整合展示数据
    val allList = mutableListOf<Any>()
    //1.有组数据
    val groupModel = CommonItemModel()
    val groupModelList = mutableListOf<Any>()
    // All groups share a single CommonItemModel holder. It is added after the group header, and
    // only when groups exist.
    if (elkDeviceGroup.isNotEmpty()) {
      //添加组头
      val groupName = string(R.string.group)
      allList.add(CommonHeadModel(name = groupName))
      //遍历组代
      elkDeviceGroup.forEach {
        //组代状态
        val isConnected = it.isConnected()
        val isSearched = it.isSearched()
        val groupIsBroadcast = it.isBroadcast()
        var commonDevicesState: AppConstant.LPDeviceState = AppConstant.LPDeviceState.NA
        if (isConnected) {
          commonDevicesState = AppConstant.LPDeviceState.CO
        } else if (isSearched) {
          commonDevicesState = AppConstant.LPDeviceState.AK
        }
        groupModelList.add(
          Model(
            it.id,
            it.uuid,
            it.imagePath,
            commonDevicesState,
            isGroup = true,
            groupIsBroadcast,
            it.name,
            it.devices.size,
            isExistsOn(it.id),
            "",
            AppConstant.BleDeviceType.fromValue(it.type),
            it.originName
          )
        )
      }
      //将上述数据赋值给 组模型
      groupModel.subList = groupModelList
      //添加数据到全部设备列表
      allList.add(groupModel)
    }
    //添加单个数据
    if (elkDevices.isNotEmpty()) {
      val resultMap = elkDevices.groupBy { it.type }
      val groupKeys = resultMap.keys.sorted()
      //遍历
      groupKeys.forEach {
        //取得分组下组头数据
        val groupTitle = BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(it))
        allList.add(CommonHeadModel(name = groupTitle))
        
        // Each type section gets its own holder, whose subList is filled from the loop below.
        val resultModel = CommonItemModel()
        val resultModelList = mutableListOf<Any>()
        //取出对应组代的设备 ,添加设备数据
        resultMap[it]?.forEach { item ->
          //1.是否为广播 2.是否连接 3.是否被搜索
          val itemIsBroadcast: Boolean
          val itemIsConnected: Boolean
          val itemIsSearched: Boolean
          // Unlike the linear converter, which decides by original name, this picks out only
          // TWO_WIRE_POINT_GO1 by type. Those devices count as connected when found in a scan.
          if (AppConstant.BleDeviceType.fromValue(item.type) == AppConstant.BleDeviceType.TWO_WIRE_POINT_GO1) {//独立处理：被搜索到即视为连接
            itemIsBroadcast = true
            itemIsConnected = BleTDManager.deviceIsSearched(item.addressId)
            itemIsSearched = itemIsConnected
          } else {
            //非迷你广播
            itemIsBroadcast = item.isBroadcast()
            itemIsConnected = BleTDManager.deviceIsConnected(item.addressId)
            itemIsSearched = BleTDManager.deviceIsSearched(item.addressId)
          }
          //处理图标状态状态
          var commonDevicesState: AppConstant.LPDeviceState = AppConstant.LPDeviceState.NA
          if (itemIsConnected) {
            commonDevicesState = AppConstant.LPDeviceState.CO
          } else if (itemIsSearched) {
            commonDevicesState = AppConstant.LPDeviceState.AK
          }
          resultModelList.add(
            Model(
              item.id,
              item.uuid,
              item.imagePath,
              commonDevicesState,
              isGroup = false,
              itemIsBroadcast,
              item.name,
              0,
              item.isOn,
              item.addressId,
              AppConstant.BleDeviceType.fromValue(item.type),
              item.originalName
            )
          )
        }
        //各方面配置完毕后 赋值 添加到总的数据中
        resultModel.subList = resultModelList
        
        // Adding the holder right after its header gives exactly one header and holder pair per
        // type.
        allList.add(resultModel)
      }
    }
    return allList
  }

  /*** 转换器 - 数据库设备数据 --> 添加组过渡数据 */
  fun elkDeviceConversionAddGroupListData(
    elkDevices: List<ELKDevice>
  ): MutableList<Any> {
    //整合展示数据
    val allList = mutableListOf<Any>()
    //整合数据
    elkDevices.let {
      // An empty device list groups to no keys, so the result stays empty without a separate
      // check.
      val resultMap = it.groupBy { it.type }
      val groupKeys = resultMap.keys.sorted()
      //遍历
      groupKeys.forEach {
        //取得分组下组头数据
        val groupTitle = BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(it))
        // Rows below start unchecked and marked as the same. Their broadcast flag comes from the
        // type enum, not from the stored device.
        allList.add(CommonHeadModel(name = groupTitle))
        //取出对应组代的设备
        val devicesArray = resultMap[it]
        //添加设备数据
        devicesArray?.forEachIndexed { index, item ->
          allList.add(
            CommonCheckModel(
              item.id,
              item.uuid,
              address = item.addressId,
              imgPath = item.imagePath,
              name = item.name,
              AppConstant.BleDeviceType.fromValue(item.type),
              isSame = true,
              checked = false,
              AppConstant.BleDeviceType.fromValue(item.type).isBroadcast,
              index == devicesArray.size - 1
            )
          )
        }
      }
    }
    return allList
  }

  /*** 转换器 - 搜索框数据 --> 添加组过渡数据 */
  fun conversionListData(devices: List<BlePackagingDevice>, bulbs: List<BleBulb>): MutableList<Any> {
    //整合展示数据
    val allList = mutableListOf<Any>()
    //1.分组 - 分组 添加
    val tempListMap = devices.groupBy { it.type }
    //按类型排序
    val groupKeys = tempListMap.keys.sorted()
    // Scanned devices are bucketed and sorted by type the same way as stored devices.
    groupKeys.forEach {
      //取得分组下组头数据
      val groupTitle = BleUtils.deviceTypeWith(AppConstant.BleDeviceType.fromValue(it))
      // Each scanned row uses the BLE address and advertised name, with false where the bulb rows
      // below pass true.
      allList.add(CommonHeadModel(name = groupTitle))
      //取出对应组代的设备
      val devicesArray = tempListMap[it]
      //添加设备数据
      devicesArray?.forEachIndexed { index, item ->
        allList.add(
          CommonAddCheckModel(
            item.address,
            "",
            item.bleDevice.bleName,
            AppConstant.BleDeviceType.fromValue(item.type),
            false,
            "",
            false,
            index == devicesArray.size - 1
          )
        )
      }
    }
    // Bulbs heard by advert follow, a section per bulb type, each row keyed by its MAC in hex.
    bulbs.groupBy { AppConstant.BleDeviceType.fromValue(BleUtils.deviceBroadcastTypeWithHexType(it.type.toHexString(false))) }.forEach { (type, list) ->
      allList.add(CommonHeadModel(name = BleUtils.deviceTypeWith(type)))
      // Bulb sections follow the order in which each type is first met, not sorted order. Each
      // bulb row takes the default name for its type.
      list.forEachIndexed { index, bulb ->
        allList.add(CommonAddCheckModel(bulb.macAddress.toHexString(false), "", BleUtils.defaultNameForType(type), type, false, "", true, index == list.size - 1))
      }
    }
    // Device sections come first and bulb sections after. The two are never merged, so a type
    // found in both gets two headers.
    return allList
  }

}
