/*
 * Models one lamp timer entry: when it fires (hour, minute and seven weekday flags), what it does
 * (on, off, or an action carrying a Function payload), and whether it is enabled. toELKTiming
 * flattens the entry into an ELKTiming record, using parseInstruction to spread the Function
 * payload over three integer slots. writeToParcel and CREATOR write and read the same field
 * sequence, so a field added to one must be added at the same position in the other. Only
 * constructor fields take part in data-class equality and copying; timeInterval, repeatSeted,
 * function and lights are carried separately through both conversions.
 */
package com.lanrotro.ledlamppro.ble

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.ledlamppro.database.ELKTiming

/**
 * The seven isWeekOn flags are positional: createFromParcel passes its boolean list entries 0..7
 * straight into these parameters, so reordering them changes what the reader restores.
 */
data class LEDTiming(
    var type: TimingType = TimingType.ON,
    var hour: Int = 0,
    var minute: Int = 0,
    var index: Int = 0,
    var isWeekOn_1: Boolean = false,
    var isWeekOn_2: Boolean = false,
    var isWeekOn_3: Boolean = false,
    var isWeekOn_4: Boolean = false,
    var isWeekOn_5: Boolean = false,
    var isWeekOn_6: Boolean = false,
    var isWeekOn_7: Boolean = false,
    var isEnabled: Boolean = false,

    var id: Long = 0,
    var twoLineOrderNum: Int = 0
) : Parcelable {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore this and the properties below, and copy() resets them to their initial values.
     */
    var timeInterval: Long = 0
    var repeatSeted: Boolean = false
    var function: Function = Function.NO
    /**
     * Null means unset; the parcel stores null as -1, so a stored value of -1 also reads back as
     * null.
     */
    var lights: Int? = null
    // Start time packed as hour in bits 16-23 and minute in bits 0-7; the end time uses the same layout.
    val timerTime: Int
        get() = (hour shl 16) or minute
    /**
     * Set independently of hour and minute; with the packing described above, 07:30 becomes (7 shl
     * 16) or 30 = 458782.
     */
    var endTimerTime: Int = 0

    /**
     * True only when no weekday flag is set; a partial selection makes both this and isEveryDay
     * false.
     */
    val isSingle: Boolean
        get() = !isWeekOn_1 && !isWeekOn_2 && !isWeekOn_3 && !isWeekOn_4 && !isWeekOn_5 && !isWeekOn_6 && !isWeekOn_7
    val isEveryDay: Boolean
        get() = isWeekOn_1 && isWeekOn_2 && isWeekOn_3 && isWeekOn_4 && isWeekOn_5 && isWeekOn_6 && isWeekOn_7


    /**
     * The Function is split into its action code and up to three instruction integers from
     * parseInstruction; id, index, type value, time fields and flags are copied as they are.
     */
    fun toELKTiming(): ELKTiming {
        val instruction = parseInstruction()
        return ELKTiming(
            id = this.id,
            index = this.index,
            isEnable = this.isEnabled,
            type = this.type.value,
            hour = this.hour,
            minute = this.minute,
            timeInterval = this.timeInterval,
            repeatSeted = this.repeatSeted,
            isWeekOn_1 = this.isWeekOn_1,
            isWeekOn_2 = this.isWeekOn_2,
            isWeekOn_3 = this.isWeekOn_3,
            isWeekOn_4 = this.isWeekOn_4,
            isWeekOn_5 = this.isWeekOn_5,
            isWeekOn_6 = this.isWeekOn_6,
            isWeekOn_7 = this.isWeekOn_7,
            function = this.function.action,
            instruction1 = instruction.first,
            instruction2 = instruction.second,
            instruction3 = instruction.third,
            lights = this.lights
        )
    }

    /**
     * Unused slots are 0: COLOR(Triple(255, 0, 128)) gives (255, 0, 128), COLD(Pair(50, 80)) gives
     * (50, 80, 0), and NO gives (0, 0, 0). The when is an exhaustive expression over the sealed
     * class, so a new Function subtype will not compile until a branch is added here.
     */
    private fun parseInstruction(): Triple<Int, Int, Int> = when (val function = this.function) {
        is Function.COLD -> Triple(function.cold.first, function.cold.second, 0)

        is Function.COLOR -> Triple(
            function.color.first,
            function.color.second,
            function.color.third
        )

        is Function.EFFECT -> Triple(function.effect, 0, 0)
        is Function.LIGHT -> Triple(function.light, 0, 0)
        is Function.MIC -> Triple(function.mic, 0, 0)
        is Function.MODE -> Triple(function.mode, 0, 0)
        Function.NO -> Triple(0, 0, 0)
        is Function.SCENE -> Triple(function.scene, 0, 0)
        is Function.SPEED -> Triple(function.speed, 0, 0)
        is Function.SWITCH -> Triple(function.switch.first, function.switch.second, 0)
        is Function.WARM -> Triple(function.warm.first, function.warm.second, 0)
    }

    enum class TimingType(val value: Int) {
        ON(1),
        OFF(2),
        ACTION(3);

        companion object {
            /**
             * Any value other than 1 or 2, including 0, maps to ACTION instead of failing.
             */
            fun valueOf(value: Int): TimingType = when (value) {
                1 -> ON
                2 -> OFF
                else -> ACTION
            }
        }
    }

    /**
     * The action code is both the function value stored by toELKTiming and the tag written before
     * the payload in the parcel; createFromParcel matches these literal codes, so changing one
     * here needs the same change there.
     */
    sealed class Function(
        val action: Int
    ) {
        data object NO : Function(0x00)
        data class COLOR(
            val color: Triple<Int, Int, Int>
        ) : Function(0x01)

        data class MODE(
            val mode: Int,
        ) : Function(0x02)

        data class SCENE(
            val scene: Int,
        ) : Function(0x03)

        data class MIC(
            val mic: Int,
        ) : Function(0x04)

        data class LIGHT(
            val light: Int
        ) : Function(0x05)

        data class SPEED(
            val speed: Int
        ) : Function(0x06)

        data class COLD(
            val cold: Pair<Int, Int>,
        ) : Function(0x07)

        data class WARM(
            val warm: Pair<Int, Int>,
        ) : Function(0x08)

        data class EFFECT(
            val effect: Int,
        ) : Function(0x09)

        data class SWITCH(
            val switch: Pair<Int, Int>,
        ) : Function(0x0A)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(index)
        parcel.writeInt(type.value)
        parcel.writeLong(timeInterval)
        // Written before the payload so the reader knows how many ints follow: three for COLOR,
        // two for COLD, WARM and SWITCH, one for the rest.
        parcel.writeInt(function.action)
        when (val subFunction = function) {
            is Function.COLOR -> parcel.writeIntArray(
                intArrayOf(
                    subFunction.color.first,
                    subFunction.color.second,
                    subFunction.color.third
                )
            )

            is Function.MODE -> parcel.writeIntArray(intArrayOf(subFunction.mode))
            is Function.SCENE -> parcel.writeIntArray(intArrayOf(subFunction.scene))
            is Function.MIC -> parcel.writeIntArray(intArrayOf(subFunction.mic))
            is Function.LIGHT -> parcel.writeIntArray(intArrayOf(subFunction.light))
            is Function.SPEED -> parcel.writeIntArray(intArrayOf(subFunction.speed))
            is Function.COLD -> parcel.writeIntArray(
                intArrayOf(
                    subFunction.cold.first,
                    subFunction.cold.second
                )
            )

            is Function.WARM -> parcel.writeIntArray(
                intArrayOf(
                    subFunction.warm.first,
                    subFunction.warm.second
                )
            )

            is Function.EFFECT -> parcel.writeIntArray(intArrayOf(subFunction.effect))
            is Function.SWITCH -> parcel.writeIntArray(
                intArrayOf(
                    subFunction.switch.first,
                    subFunction.switch.second
                )
            )

            // NO writes no payload array, and the reader's else branch consumes nothing after its
            // tag.
            Function.NO -> {}
        }
        parcel.writeInt(lights ?: -1)
        // Parcel.writeBoolean exists only from API 29, so older devices write 1 or 0 ints instead;
        // the reader applies the same SDK check, so a parcel written and read on the same device
        // uses one encoding on both sides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Order is fixed: the reader takes entries 0..6 as the weekdays, 7 as isEnabled and 8
            // as repeatSeted.
            parcel.writeBoolean(isWeekOn_1)
            parcel.writeBoolean(isWeekOn_2)
            parcel.writeBoolean(isWeekOn_3)
            parcel.writeBoolean(isWeekOn_4)
            parcel.writeBoolean(isWeekOn_5)
            parcel.writeBoolean(isWeekOn_6)
            parcel.writeBoolean(isWeekOn_7)
            parcel.writeBoolean(isEnabled)
            parcel.writeBoolean(repeatSeted)
        } else {
            parcel.writeInt(if (isWeekOn_1) 1 else 0)
            parcel.writeInt(if (isWeekOn_2) 1 else 0)
            parcel.writeInt(if (isWeekOn_3) 1 else 0)
            parcel.writeInt(if (isWeekOn_4) 1 else 0)
            parcel.writeInt(if (isWeekOn_5) 1 else 0)
            parcel.writeInt(if (isWeekOn_6) 1 else 0)
            parcel.writeInt(if (isWeekOn_7) 1 else 0)
            parcel.writeInt(if (isEnabled) 1 else 0)
            parcel.writeInt(if (repeatSeted) 1 else 0)
        }
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<LEDTiming?> {
        override fun createFromParcel(parcel: Parcel?): LEDTiming? {
            // A null parcel yields a null LEDTiming, which is why the Creator is typed on
            // LEDTiming?.
            return parcel?.run {
                val id = readLong()
                val hour = readInt()
                val minute = readInt()
                val index = readInt()
                val type = TimingType.valueOf(readInt())
                val timeInterval = readLong()
                val functionType = readInt()
                val function = when (functionType) {
                    // readIntArray fills the pre-sized array and throws if its length differs from
                    // the one written, so each branch sizes its array to match writeToParcel: 3
                    // here, 2 or 1 in the others.
                    0x01 -> Function.COLOR(
                        IntArray(3).apply {
                            readIntArray(this)
                        }.run { Triple(this[0], this[1], this[2]) }
                    )

                    0x02 -> Function.MODE(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x03 -> Function.SCENE(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x04 -> Function.MIC(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x05 -> Function.LIGHT(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x06 -> Function.SPEED(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x07 -> Function.COLD(
                        IntArray(2).apply { readIntArray(this) }
                            .run { Pair<Int, Int>(this[0], this[1]) }
                    )

                    0x08 -> Function.WARM(
                        IntArray(2).apply { readIntArray(this) }
                            .run { Pair<Int, Int>(this[0], this[1]) }
                    )

                    0x09 -> Function.EFFECT(IntArray(1).apply {
                        readIntArray(this)
                    }[0])

                    0x0A -> Function.SWITCH(
                        IntArray(2).apply { readIntArray(this) }
                            .run { Pair<Int, Int>(this[0], this[1]) }
                    )

                    else -> Function.NO
                }
                val lights = readInt()
                // Nine flags in the writer's order, decoded with the same API 29 split as
                // writeToParcel.
                val list =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) List(9) { readBoolean() } else List(
                        9
                    ) { readInt() == 1 }
                // Positional arguments: list[7] lands on isEnabled and id follows it, while
                // twoLineOrderNum keeps its default of 0.
                LEDTiming(
                    type,
                    hour,
                    minute,
                    index,
                    list[0],
                    list[1],
                    list[2],
                    list[3],
                    list[4],
                    list[5],
                    list[6],
                    list[7],
                    id
                ).apply {
                    // These are body properties rather than constructor parameters, so they can
                    // only be restored after construction.
                    repeatSeted = list[8]
                    this.lights = if (lights == -1) null else lights
                    this.function = function
                    this.timeInterval = timeInterval
                }
            }
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<out LEDTiming?> = arrayOfNulls(size)

    }
}
