// Stand-in for BleLib's ScanRecord: the fields of a raw advertisement, parsed by the app's BleScanRecordParser.
package cn.com.heaton.blelibrary.ble.model;

import com.lanrotro.ledlamppro.util.BleScanRecordParser;

public class ScanRecord {

    private final BleScanRecordParser.ScanRecord record;

    private ScanRecord(BleScanRecordParser.ScanRecord record) {
        this.record = record;
    }

    /** Never null: a record that does not parse has no name and no manufacturer data. */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return new ScanRecord(BleScanRecordParser.Companion.parseFromBytes(scanRecord));
    }

    public String getDeviceName() {
        return record == null ? null : record.getLocalName();
    }

    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return record == null ? null : record.getManufacturerData().get(manufacturerId);
    }
}
