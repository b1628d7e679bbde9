// Stand-in for FastBle's HexUtil: hex text to bytes.
package com.clj.fastble.utils;

public final class HexUtil {

    private HexUtil() {
    }

    /** Two hex digits a byte; null or empty text gives no bytes. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return new byte[0];
        }
        String hex = hexString.toUpperCase();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (charToByte(hex.charAt(2 * i)) << 4 | charToByte(hex.charAt(2 * i + 1)));
        }
        return bytes;
    }

    /** The value of one hex digit. */
    public static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }

    /** One byte from hex text such as "1F". */
    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }
}
