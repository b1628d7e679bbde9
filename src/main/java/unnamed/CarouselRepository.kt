/*
 * Persists ELKFishTankCarousel rows through LitePal, each owned by either a single device or a
 * device group. The read-back row is looked up among fishCarousels(device, group) by its type.
 * When one is found it is overwritten in place; otherwise a new row is created. Favourites are
 * saved as given, updated column by column through their id, or copied as new rows to another
 * owner.
 */
package unnamed

import com.lanrotro.ledlamppro.database.ELKDevice
import com.lanrotro.ledlamppro.database.ELKDeviceGroup
import com.lanrotro.ledlamppro.database.ELKFishTankCarousel
import com.lanrotro.ledlamppro.util.fishCarousels
import org.litepal.LitePal

/**
 * Stores fish-tank favourites. The lamp's last state is kept as one more row of type 2 (the
 * database read-back), which the favourites list leaves out.
 */
object CarouselRepository {
    private const val READBACK_TYPE = 2

    fun getDatabaseReadback(device: ELKDevice?, group: ELKDeviceGroup?): ELKFishTankCarousel? =
        fishCarousels(device, group).find { it.type == READBACK_TYPE }

    fun saveOrUpdateDatabaseReadback(
        device: ELKDevice?, group: ELKDeviceGroup?, name: String,
        color1: Int?, brightness1: Int, mode1: Int, speed1: Int, toggle1: Boolean,
        color2: Int?, brightness2: Int, mode2: Int, speed2: Int, toggle2: Boolean,
    ): ELKFishTankCarousel? {
        // With neither owner there is nothing to attach the row to, so nothing is saved and null
        // is returned.
        if (device == null && group == null) return null
        val carousel = getDatabaseReadback(device, group) ?: ELKFishTankCarousel(type = READBACK_TYPE)
        carousel.name = name
        carousel.color1 = color1; carousel.brightness1 = brightness1; carousel.mode1 = mode1
        carousel.speed1 = speed1; carousel.toggle1 = toggle1
        carousel.color2 = color2; carousel.brightness2 = brightness2; carousel.mode2 = mode2
        carousel.speed2 = speed2; carousel.toggle2 = toggle2
        // A group wins over a device: when a group is given, the device link is cleared, so the
        // row belongs to the group alone.
        carousel.device = device.takeIf { group == null }
        carousel.deviceGroup = group
        // Null when LitePal's save returns false, so callers can tell a stored row from an unsaved
        // one.
        return carousel.takeIf { it.save() }
    }

    fun deleteDatabaseReadback(device: ELKDevice?, group: ELKDeviceGroup?) {
        getDatabaseReadback(device, group)?.delete()
    }

    fun createCarousel(carousel: ELKFishTankCarousel) {
        carousel.save()
    }

    fun updateCarousel(carousel: ELKFishTankCarousel) {
        // Only these columns are written for the row with carousel.id; the device and group links
        // and autoNameIndex stay as they are in the database.
        val values = android.content.ContentValues().apply {
            put("name", carousel.name); put("type", carousel.type); put("isAutoName", carousel.isAutoName)
            put("color1", carousel.color1); put("brightness1", carousel.brightness1); put("mode1", carousel.mode1)
            put("speed1", carousel.speed1); put("toggle1", carousel.toggle1)
            put("color2", carousel.color2); put("brightness2", carousel.brightness2); put("mode2", carousel.mode2)
            put("speed2", carousel.speed2); put("toggle2", carousel.toggle2)
        }
        LitePal.update(ELKFishTankCarousel::class.java, values, carousel.id)
    }

    fun copyCarousel(source: ELKFishTankCarousel, device: ELKDevice?, group: ELKDeviceGroup?) {
        // Builds a new row rather than reusing the source's id, owned by the target under the same
        // group-over-device rule, and keeps the source's autoNameIndex.
        ELKFishTankCarousel(
            name = source.name, type = source.type, color1 = source.color1, brightness1 = source.brightness1,
            mode1 = source.mode1, speed1 = source.speed1, toggle1 = source.toggle1, color2 = source.color2,
            brightness2 = source.brightness2, mode2 = source.mode2, speed2 = source.speed2, toggle2 = source.toggle2,
            device = device.takeIf { group == null }, deviceGroup = group, isAutoName = source.isAutoName,
            autoNameIndex = source.autoNameIndex,
        ).save()
    }
}
