/*
 * Computes the MD5 digest of a string's default-charset bytes as lowercase hex, either the full 32
 * chars or the middle 16.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static String toHex(byte b) {
        // Maps the signed byte to 0..255, for example -1 to 255 ("ff"), and pads values below 16
        // with a leading zero so that every byte gives two chars.
        int i = b + (b < 0 ? 256 : 0);
        return (i < 16 ? "0" : "") + Integer.toHexString(i).toLowerCase();
    }

    /**
     * 获取MD5，32位
     */
    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        byte[] byteArray = str.getBytes();
        md5.update(byteArray, 0, byteArray.length);
        byte[] md5Bytes = md5.digest();
        for (int i = 0; i < md5Bytes.length; i++) {
            buffer.append(toHex(md5Bytes[i]));
        }
        return buffer.toString();
    }

    /**
     * 获取MD5，16位
     */
    public static String md5Short(String str) {
        // Takes chars 8 to 23 of the 32-char hex, which are digest bytes 4 to 11; this throws
        // NullPointerException if md5 returned null.
        return md5(str).subSequence(8, 24).toString();
    }

}
