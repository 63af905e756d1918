/*
 * Encrypts and decrypts strings with a 16-character key. encrypt runs the cipher over the text's
 * bytes and encodes the result through TextCodec's output codec, while decrypt decodes through
 * TextCodec's input codec, runs the cipher and builds a UTF-8 string. Both return an empty string
 * for a null key, a key of the wrong length, or any exception, so callers cannot tell a failure
 * from an empty result.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.obraren.step_obraren.StringCipher;

public class CipherUtil {

    /**
     * 加密，密钥长度须为16
     * @param key 加解密密匙
     * @param s 加解密内容
     * @return 加密后的内容
     */
    public static String encrypt(String key, String s) {
        if (key == null) {
            System.out.print(StringCipher.encodeString(""));
            return "";
        }
        // The length check counts chars, not bytes.
        if (key.length() != 16) {
            System.out.print(StringCipher.encodeString(""));
            return "";
        }
        try {
            final Cipher cipher = Cipher.getInstance(StringCipher.encodeString(""));
            // Unlike decrypt, the key and the text become bytes through the platform default
            // charset, not UTF-8.
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringCipher.encodeString(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] doFinal = cipher.doFinal(s.getBytes());
            return TextCodec.outputCodec().derived().encode(doFinal);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String content, String key) {
        if (key == null) {
            System.out.print(StringCipher.encodeString(""));
            return "";
        }
        if (key.length() != 16) {
            System.out.print(StringCipher.encodeString(""));
            return "";
        }
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringCipher.encodeString(""));
            Cipher cipher = Cipher.getInstance(StringCipher.encodeString(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] encrypted1 = TextCodec.inputCodec().decode(content);
            byte[] original = cipher.doFinal(encrypted1);

            return new String(original, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return "";
        }
    }

}
