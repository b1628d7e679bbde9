/*
 * Describes one device, group or broadcast target with its list-display flags, and lets it move
 * between Android components as a Parcelable. writeToParcel and the nested Creator must handle the
 * fields in the same order, because the parcel carries no field names. Enums travel as their name
 * strings and booleans as 1 or 0 ints.
 */
package com.lanrotro.ledlamppro.model

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.lanrotro.ledlamppro.AppConstant.BleDeviceType
import com.lanrotro.ledlamppro.AppConstant.LPDeviceState

data class CommonItemKModel(
    var id: Long,
    var uuid: String,
    var imgPath: String = "",//小图标路径
    var isLast: Boolean = false,//是否是最后一个 item
    var state: LPDeviceState,//设备在线状态
    var isGroup: Boolean,//是否是分组
    var isBroadcast: Boolean,//是否是广播
    var name: String,//名字
    var deviceSize: Int,//群组设备数量
    var isOn: Boolean = true,//开灯状态 on/off
    var address: String? = "",//mac 地址
    var type: BleDeviceType,
    var originName: String,//初始化的蓝牙设备名称
) : BaseObservable(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The write order must match the argument order that Creator reads back, so adding a field
     * means editing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uuid)
        dest.writeString(imgPath)
        dest.writeInt(if (isLast) 1 else 0)
        dest.writeString(state.name)
        dest.writeInt(if (isGroup) 1 else 0)
        dest.writeInt(if (isBroadcast) 1 else 0)
        dest.writeString(name)
        dest.writeInt(deviceSize)
        dest.writeInt(if (isOn) 1 else 0)
        // address may be null; readString then returns null and the nullable constructor parameter
        // accepts it.
        dest.writeString(address)
        dest.writeString(type.name)
        dest.writeString(originName)
    }


    class Creator : Parcelable.Creator<CommonItemKModel> {
        override fun createFromParcel(`in`: Parcel): CommonItemKModel {
            // Every other string is force-unwrapped, so a null there throws, and valueOf throws on
            // an unknown enum name.
            val model = CommonItemKModel(
                `in`.readLong(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt() != 0,
                LPDeviceState.valueOf(`in`.readString()!!),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readString(),
                BleDeviceType.valueOf(`in`.readString()!!),
                `in`.readString()!!
            )
            return model
        }

        override fun newArray(size: Int): Array<CommonItemKModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonItemKModel> = Creator()
    }
}
