/*
 * Turns a string into its MD5 digest, written as a non-negative base-36 number.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5IdGenerator implements StringGenerator {
    private static final String ALGORITHM = "MD5";
    private static final int RADIX = 36;

    private byte[] md5(byte[] url) {
        byte[] result = null;
        try {
            MessageDigest instance = MessageDigest.getInstance(ALGORITHM);
            instance.update(url);
            result = instance.digest();
        } catch (NoSuchAlgorithmException e) {
            ExceptionReporter.report(e);
        }
        return result;
    }

    @Override
    public String generate(String value) {
        // Uses the platform default charset. If MD5 is unavailable, md5 reports the error and
        // returns null, and the BigInteger constructor then throws.
        byte[] md5 = md5(value.getBytes());
        // BigInteger reads the digest as a signed two's-complement value, so abs() keeps any minus
        // sign out of the text.
        return new BigInteger(md5).abs().toString(RADIX);
    }
}
