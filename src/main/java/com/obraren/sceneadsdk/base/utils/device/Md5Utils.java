/*
 * Computes message digests of strings and files and renders them as hex text. String digests go
 * through byteArrayToHexString, which maps each byte to two entries of the hexDigits table. File
 * digests instead memory-map the file and format the digest as a number, zero-padded to at least
 * 32 hex digits.
 */
package com.obraren.sceneadsdk.base.utils.device;

import com.obraren.step_obraren.o000OOo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Md5 工具类
 */
public class Md5Utils {
    /**
     * Lookup table indexed by a nibble value from 0 to 15; byteToHexString reads two entries per
     * byte, so it must hold exactly 16 strings.
     */
    private static final String[] hexDigits = {o000OOo.oOOO00O0("Ag=="), o000OOo.oOOO00O0("Aw=="), o000OOo.oOOO00O0("AA=="), o000OOo.oOOO00O0("AQ=="),
            o000OOo.oOOO00O0("Bg=="), o000OOo.oOOO00O0("Bw=="), o000OOo.oOOO00O0("BA=="), o000OOo.oOOO00O0("BQ=="), o000OOo.oOOO00O0("Cg=="), o000OOo.oOOO00O0("Cw=="),
            o000OOo.oOOO00O0("Uw=="), o000OOo.oOOO00O0("UA=="), o000OOo.oOOO00O0("UQ=="), o000OOo.oOOO00O0("Vg=="), o000OOo.oOOO00O0("Vw=="), o000OOo.oOOO00O0("VA==")};

    /**
     * 计算inputString的md5值
     */
    public static String MD5Encode(String inputString) {
        String str = null;
        // A null inputString makes the String copy throw; the exception is caught and printed, and
        // the method returns null.
        try {
            str = new String(inputString);
            str = byteArrayToHexString(
                    MessageDigest.getInstance(o000OOo.oOOO00O0("f3QF")).digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();

        for (int i = 0; i < b.length; ++i) {
            resultSb.append(byteToHexString(b[i]));
        }

        return resultSb.toString();
    }

    private static String byteToHexString(byte b) {
        // Widens the signed byte and adds 256 to negatives to get 0 to 255. For example, byte -1
        // becomes 255, giving d1 = 15 and d2 = 15, so the last table entry appears twice.
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 获取一个文件的md5值(可处理大文件)
     *
     * @return md5
     */
    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped read-only as one region instead of being read in a buffer
            // loop; an empty file maps zero bytes and still yields a digest.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            MessageDigest md5 = MessageDigest.getInstance(o000OOo.oOOO00O0("f3QF"));
            md5.update(byteBuffer);
            // Signum 1 reads the digest bytes as a non-negative number. The %032x format restores
            // the leading zeros that BigInteger drops, so a digest starting with byte 0x00 still
            // prints at full width.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
