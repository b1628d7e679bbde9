package com.lanrotro.ledlamppro.util

import android.os.ParcelUuid
import android.util.ArrayMap
import android.util.Log
import android.util.SparseArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Parse raw BLE advertisement data into [ScanRecord].
 *
 * Parser principle:
 * `AD structure = length(1 octet) + type(1 octet) + payload`
 *
 * The scan record is a concatenation of AD structures. Parsing starts at offset 0 and then
 * advances by `length + 1` until the zero terminator, an invalid length, or the buffer end is
 * reached.
 */
class BleScanRecordParser {

    /**
     * The **`ScanRecord`** class contains advertisement data and scan response data from a
     * Bluetooth LE advertising packet.
     *
     * @property serviceUuids a list of service UUIDs within the scan record.
     * @property manufacturerData the manufacturer-specific data, where the key is the
     *   manufacturer ID and the value is the data associated with that manufacturer ID.
     * @property serviceData the service data, as pairs of a 128-bit UUID and opaque data.
     * @property advertiseFlag the actual advertise field bitfield.
     * @property txPowerLevel the transmission power level of the packet in dBm.
     * @property localName the local name of the broadcasting device.
     * @property rawBytes the raw scan data bytes of the scan record. You can parse these bytes
     *   yourself for proprietary fields that this class doesn't parse.
     */
    data class ScanRecord(
        val serviceUuids: List<ParcelUuid>?,
        val manufacturerData: SparseArray<ByteArray>,
        val serviceData: Map<ParcelUuid, ByteArray>,
        val advertiseFlag: Int,
        val txPowerLevel: Int,
        val localName: String?,
        val rawBytes: ByteArray
    ) {
        /**
         * @return The manufacturer ID, or null if not present
         */
        fun getManufacturerId(): Int? {
            // SparseArray keeps keys in ascending order, so with several entries this returns the
            // lowest manufacturer ID, not the first one advertised.
            return if (manufacturerData.size() > 0) manufacturerData.keyAt(0) else null
        }

        /**
         * @return The first manufacturer-specific data, or null if not present
         */
        fun getManufacturerData_2(): ByteArray? {
            // Paired with getManufacturerId: the payload stored under the lowest manufacturer ID.
            return if (manufacturerData.size() > 0) manufacturerData.valueAt(0) else null
        }

        /**
         * @return All manufacturer-specific data as a `Map<Int, ByteArray>` for easy
         *   access by non-Java code
         */
        fun getAllManufacturerData(): Map<Int, ByteArray> {
            val result = mutableMapOf<Int, ByteArray>()
            for (i in 0 until manufacturerData.size()) {
                result[manufacturerData.keyAt(i)] = manufacturerData.valueAt(i)
            }
            return result
        }

        /**
         * manufacturerData and serviceData are left out here and in hashCode; for records from
         * parseFromBytes they are derived from rawBytes, which is compared by content.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ScanRecord
            if (serviceUuids != other.serviceUuids) return false
            if (advertiseFlag != other.advertiseFlag) return false
            if (txPowerLevel != other.txPowerLevel) return false
            if (localName != other.localName) return false
            if (!rawBytes.contentEquals(other.rawBytes)) return false
            return true
        }

        /**
         * Must hash the same fields equals compares, with rawBytes by content, so equal records
         * hash alike.
         */
        override fun hashCode(): Int {
            var hash = serviceUuids?.hashCode() ?: 0
            hash = hash * 31 + advertiseFlag
            hash = hash * 31 + txPowerLevel
            hash = hash * 31 + (localName?.hashCode() ?: 0)
            hash = hash * 31 + rawBytes.contentHashCode()
            return hash
        }

        /**
         * Returns a human-readable summary of this scan record.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.appendLine("ScanRecord {")

            // Basic fields
            sb.appendLine("  advertiseFlag: 0x${advertiseFlag.toString(16)}")
            sb.appendLine("  txPowerLevel: $txPowerLevel")
            sb.appendLine("  localName: $localName")

            // Service UUIDs
            serviceUuids?.let {
                sb.append("  serviceUuids: [")
                it.forEachIndexed { index, uuid ->
                    if (index > 0) sb.append(", ")
                    sb.append(uuid.uuid.toString())
                }
                sb.appendLine("]")
            }

            // Manufacturer Data
            if (manufacturerData.size() > 0) {
                sb.appendLine("  manufacturerData: {")
                for (i in 0 until manufacturerData.size()) {
                    val id = manufacturerData.keyAt(i)
                    val data = manufacturerData.valueAt(i)
                    // The ID is shown as at least four hex digits, e.g. 0x4c prints as 0x004c.
                    val hex = id.toString(16).padStart(4, '0')
                    sb.appendLine("    0x$hex: ${data.contentToString()}")
                }
                sb.appendLine("  }")
            }

            // Service Data
            if (serviceData.isNotEmpty()) {
                sb.appendLine("  serviceData: {")
                serviceData.forEach { (uuid, data) ->
                    sb.appendLine("    ${uuid.uuid}: ${data.contentToString()}")
                }
                sb.appendLine("  }")
            }

            // Raw bytes
            sb.appendLine("  rawBytes: ${rawBytes.contentToString()}")

            sb.append("}")
            return sb.toString()
        }
    }

    companion object {
        private const val TAG = "BleScanRecordParser"

        // AD type values recognized by this parser. Other AD types are skipped and remain
        // available only through rawBytes.
        private const val DATA_TYPE_FLAGS = 0x01
        private const val DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02
        private const val DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03
        private const val DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL = 0x04
        private const val DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE = 0x05
        private const val DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06
        private const val DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07
        private const val DATA_TYPE_LOCAL_NAME_SHORT = 0x08
        private const val DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09
        private const val DATA_TYPE_TX_POWER_LEVEL = 0x0A
        private const val DATA_TYPE_SERVICE_DATA = 0x16
        private const val DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF

        // UUID sizes in bytes.
        private const val UUID_BYTES_16_BIT = 2
        private const val UUID_BYTES_32_BIT = 4
        private const val UUID_BYTES_128_BIT = 16

        /**
         * Parse scan record bytes to [ScanRecord]
         *
         * @param scanRecord the scan record, as delivered by
         * {Android.bluetooth.le.ScanCallback.onScanResult}
         * @return a [ScanRecord] representation of the passed in byte array, or `null` if
         * parsing failed
         */
        fun parseFromBytes(scanRecord: ByteArray?): ScanRecord? {
            if (scanRecord == null || scanRecord.isEmpty()) {
                return null
            }

            var currentPos = 0
            // -1 marks that no flags structure was present.
            var advertiseFlagData = -1
            val serviceUuids = mutableListOf<ParcelUuid>()
            var localName: String? = null
            // Int.MIN_VALUE marks that no Tx power structure was present; real values fit in a
            // signed byte.
            var txPowerLevel = Int.MIN_VALUE
            val manufacturerData = SparseArray<ByteArray>()
            val serviceData = ArrayMap<ParcelUuid, ByteArray>()

            // Repeated AD types overwrite earlier values: the last local name, flags or Tx power
            // wins, and a repeated manufacturer ID or service UUID replaces the earlier payload.
            while (currentPos < scanRecord.size) {
                // length is unsigned int.
                val length = (scanRecord[currentPos].toInt() and 0xFF)
                // A zero length ends the significant part of the record.
                if (length == 0) {
                    break
                }

                // AD "Length" contains the data type plus the data.
                val dataLength = length - 1
                // corrupted AD structure - the type octet lies beyond scanRecord.size.
                if ((currentPos + 1) >= scanRecord.size) {
                    break
                }
                val fieldType = scanRecord[currentPos + 1].toInt() and 0xFF
                // corrupted AD structure - the data start lies beyond scanRecord.size.
                if ((currentPos + 2) >= scanRecord.size) {
                    break
                }

                // If the data exceeds scanRecord.size, the scanned record was corrupted.
                if ((currentPos + 2 + dataLength) > scanRecord.size) {
                    break
                }

                when (fieldType) {
                    DATA_TYPE_FLAGS -> {
                        // A flags structure with no data octet leaves advertiseFlagData at -1.
                        if (dataLength >= 1) {
                            // scanRecord[currentPos + 2] holds the flag data.
                            advertiseFlagData = scanRecord[currentPos + 2].toInt() and 0xFF
                        }
                    }

                    DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL, DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE ->
                        parseServiceUuid(
                            scanRecord, currentPos + 2,
                            dataLength, UUID_BYTES_16_BIT, serviceUuids
                        )

                    DATA_TYPE_SERVICE_UUIDS_32_BIT_PARTIAL, DATA_TYPE_SERVICE_UUIDS_32_BIT_COMPLETE ->
                        parseServiceUuid(
                            scanRecord, currentPos + 2,
                            dataLength, UUID_BYTES_32_BIT, serviceUuids
                        )

                    DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL, DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE ->
                        parseServiceUuid(
                            scanRecord, currentPos + 2,
                            dataLength, UUID_BYTES_128_BIT, serviceUuids
                        )

                    // Short and complete names share one field; whichever appears later is kept.
                    DATA_TYPE_LOCAL_NAME_SHORT, DATA_TYPE_LOCAL_NAME_COMPLETE ->
                        // The local name is decoded as UTF-8.
                        localName = extractString(scanRecord, currentPos + 2, dataLength)

                    // toInt() keeps the sign, so a byte 0xF4 yields -12 dBm.
                    DATA_TYPE_TX_POWER_LEVEL ->
                        if (dataLength >= 1) {
                            // scanRecord[currentPos + 2] holds the signed Tx power value.
                            txPowerLevel = scanRecord[currentPos + 2].toInt()
                        }

                    DATA_TYPE_MANUFACTURER_SPECIFIC_DATA -> {
                        // When the length is less than 2, this information is corrupted.
                        // The 16-bit manufacturer ID is little endian.
                        if (dataLength >= 2) {
                            // Example: ID bytes 0x34, 0x12 give manufacturerId 0x1234.
                            val manufacturerId = ((scanRecord[currentPos + 3].toInt() and 0xFF) shl 8) or
                                (scanRecord[currentPos + 2].toInt() and 0xFF)
                            // length - 3 equals dataLength - 2, the payload after the two ID
                            // octets; an ID with no payload stores an empty array.
                            manufacturerData.put(
                                manufacturerId,
                                extractBytes(scanRecord, currentPos + 4, length - 3)
                            )
                        }
                    }

                    DATA_TYPE_SERVICE_DATA ->
                        // The service data starts with a 16-bit UUID followed by the data itself.
                        if (dataLength >= UUID_BYTES_16_BIT) {
                            // Service data shorter than 2 bytes is skipped entirely.
                            val uuid = parseUuidFrom(
                                extractBytes(
                                    scanRecord,
                                    currentPos + 2, UUID_BYTES_16_BIT
                                ),
                                UUID_BYTES_16_BIT
                            )
                            // length - 3 equals dataLength - 2, the bytes after the UUID.
                            serviceData.put(
                                uuid,
                                extractBytes(
                                    scanRecord,
                                    currentPos + 2 + UUID_BYTES_16_BIT, length - (1 + UUID_BYTES_16_BIT)
                                )
                            )
                        }
                }
                // Advance to the next AD structure. dataLength excludes the one-octet type field,
                // so add 2 to skip both the length octet and the type octet.
                currentPos += dataLength + 2
            }

            // An empty UUID list is reported as null, while the maps are returned even when empty.
            return ScanRecord(
                if (serviceUuids.isEmpty()) null else serviceUuids,
                manufacturerData,
                serviceData,
                advertiseFlagData,
                txPowerLevel,
                localName,
                scanRecord
            )
        }

        private fun parseServiceUuid(
            scanRecord: ByteArray,
            currentPos: Int,
            dataLength: Int,
            uuidLengthBytes: Int,
            serviceUuids: MutableList<ParcelUuid>
        ) {
            // A length that is not a whole number of UUIDs drops every UUID in the structure, e.g.
            // 5 bytes of 16-bit UUIDs adds none.
            if (dataLength % uuidLengthBytes != 0) {
                Log.w(TAG, "Invalid service UUID data length: $dataLength for UUID length: $uuidLengthBytes")
                return
            }

            var offset = 0
            // offset counts UUIDs, not bytes; 6 bytes of 16-bit UUIDs give three iterations at
            // byte offsets 0, 2 and 4.
            while (offset < dataLength / uuidLengthBytes) {
                val uuidBytes = extractBytes(scanRecord, currentPos + offset * uuidLengthBytes, uuidLengthBytes)
                serviceUuids.add(parseUuidFrom(uuidBytes, uuidLengthBytes))
                offset++
            }
        }

        private fun extractString(scanRecord: ByteArray, start: Int, length: Int): String {
            val bytes = extractBytes(scanRecord, start, length)
            return String(bytes, Charsets.UTF_8)
        }

        private fun extractBytes(scanRecord: ByteArray, start: Int, length: Int): ByteArray {
            // Callers check bounds first; copyOfRange throws if start + length runs past the
            // array.
            return scanRecord.copyOfRange(start, start + length)
        }

        /**
         * Parse UUID from bytes. The `uuidBytes` can represent a 16-bit, 32-bit or 128-bit UUID,
         * but the returned UUID is always in 128-bit format. Note that the returned UUID may not be
         * unique, e.g. a 16-bit UUID appears twice in the same scan record, it will map to the same
         * 128-bit UUID.
         *
         * @param uuidBytes Byte representation of the UUID.
         * @param uuidLengthBytes The length of UUID in bytes.
         * @return [ParcelUuid] converted from the byte array.
         * @throws IllegalArgumentException If the `uuidBytes` cannot be parsed.
         */
        private fun parseUuidFrom(uuidBytes: ByteArray, uuidLengthBytes: Int = UUID_BYTES_128_BIT): ParcelUuid {
            return when (uuidLengthBytes) {
                UUID_BYTES_16_BIT -> {
                    // Little endian: uuidBytes[0] is the low byte, so bytes 0x0D, 0x18 give
                    // 0x180D.
                    val uuid16 = ((uuidBytes[1].toLong() and 0xFFL) shl 8) or
                        (uuidBytes[0].toLong() and 0xFFL)
                    // Base UUID form; the short UUID occupies the top 32 bits of the most significant bits.
                    val uuid = UUID((uuid16 shl 32) or 0x1000L, -0x7FFFFF7FA064CB05L)
                    ParcelUuid(uuid)
                }

                UUID_BYTES_32_BIT -> {
                    val uuid32 = (
                        ((uuidBytes[3].toLong() and 0xFFL) shl 24) or
                            ((uuidBytes[2].toLong() and 0xFFL) shl 16) or
                            ((uuidBytes[1].toLong() and 0xFFL) shl 8) or
                            (uuidBytes[0].toLong() and 0xFFL)
                        )
                    val uuid = UUID((uuid32 shl 32) or 0x1000L, -0x7FFFFF7FA064CB05L)
                    ParcelUuid(uuid)
                }

                UUID_BYTES_128_BIT -> {
                    // Little endian means the first eight bytes form the low half, so the first
                    // long read becomes the UUID's least significant bits and the second its most
                    // significant bits, whatever the local names suggest.
                    val buffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN)
                    val mostSigBits = buffer.getLong()
                    val leastSigBits = buffer.getLong()
                    ParcelUuid(UUID(leastSigBits, mostSigBits))
                }

                else -> throw IllegalArgumentException("Invalid UUID length: $uuidLengthBytes")
            }
        }
    }
}
