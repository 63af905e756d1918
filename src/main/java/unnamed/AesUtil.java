package unnamed;

import android.util.Base64;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) under a network's app key, as a bid's price notice carries the price:
 * URL-safe Base64 text.
 */
public final class AesUtil {

    private AesUtil() {
    }

    /** The text encrypted under the key, or "" where the key is no AES key. */
    public static String aesEncrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.logw(LogUtils.AD_LOG_TAG, "no price encryption: " + e.getMessage());
            return "";
        }
    }
}
