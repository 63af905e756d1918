/*
 * Turns an encrypted config JSON object into a map. Each value is an encrypted string that is
 * decrypted with the built-in private key and parsed as a JSON object, and four of its fields are
 * read in a fixed order into a list of strings. Every key of the outer object gets a list, which
 * is empty when the value is empty, decrypts to nothing or fails to parse. logDebugConfig runs the
 * same decryption, but only in debug mode, and prints the whole decrypted config.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;
import com.obraren.step_obraren.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密配置信息解析
 *
 */
public class EncryptedConfigParser {

    /**
     * 解密私钥
     */
    private static final String PRIVATE_KEY = StringCipher.encodeString("");

    /**
     * 解析加密的配置表中的数据
     */
    public static Map<String, List<String>> parseConfigMap(String encryptStr) {
        Map<String, List<String>> result = new HashMap<>();

        if (TextUtils.isEmpty(encryptStr)) {
            // A null or empty input returns an empty mutable map, never null.
            return result;
        }
        try {
            // If the outer string is not a JSON object, the exception is printed and the map comes
            // back empty.
            JSONObject configObject = new JSONObject(encryptStr);

            //遍历每一个key
            Iterator<String> keys = configObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                String encryptStringItem = configObject.optString(key);

                //定义解析结果
                List<String> itemList = new ArrayList<>();

                if (!TextUtils.isEmpty(encryptStringItem)) {
                    //解密数据
                    String jsonStr = decrypt(encryptStringItem);

                    //解析数据
                    if (!TextUtils.isEmpty(jsonStr)) {
                        itemList.addAll(parseAdItem(jsonStr));
                    }
                }

                // The key is stored even when its list is empty, so a present but unusable key can
                // be told apart from an absent one.
                result.put(key, itemList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 把解密的数据解析
     *
     * @param jsonStr 解密的数据
     * @return json解析结果
     */
    private static List<String> parseAdItem(String jsonStr) {
        List<String> itemList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsonStr);

            // Each value defaults to an empty string when missing, so a parsed object always
            // yields exactly four entries; if jsonStr is not a JSON object the list stays empty.
            String oppositeSourceId = object.optString(StringCipher.encodeString(""), "");

            String valueOppositeSourceId = object.optString(StringCipher.encodeString(""), "");
            String valueLockscreenSourceId = object.optString(StringCipher.encodeString(""), "");
            String valueStreamSourceId = object.optString(StringCipher.encodeString(""), "");

            itemList.add(oppositeSourceId);
            itemList.add(valueOppositeSourceId);
            itemList.add(valueLockscreenSourceId);
            itemList.add(valueStreamSourceId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return itemList;
    }

    /**
     * 打印Debug配置信息
     */
    public static void logDebugConfig(String config) {
        // Outside debug mode nothing is decrypted or logged.
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        if (TextUtils.isEmpty(config)) {
            LogUtils.logw(null, StringCipher.encodeString(""));
            return;
        }

        JSONObject configJson;
        try {
            configJson = new JSONObject(config);
            Iterator<String> strIter = configJson.keys();
            while (strIter.hasNext()) {
                String key = strIter.next();
                String encryptItem = configJson.optString(key);
                if (!TextUtils.isEmpty(encryptItem)) {
                    String decryptedItem = decrypt(encryptItem);
                    // Each encrypted value is replaced in place by its decrypted object; if one
                    // decrypted item is not valid JSON, the whole log falls back to an empty
                    // object.
                    configJson.put(key, new JSONObject(decryptedItem));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            configJson = new JSONObject();
        }

        String configInfo = configJson.toString();
        LogUtils.logi(null, StringCipher.encodeString("") + configInfo);
    }

    /**
     * 数据解密
     */
    public static String decrypt(String s) {
        // Every decryption in this class goes through this method and the single PRIVATE_KEY
        // constant.
        return RSAUtils.decryptByPrivate(s, PRIVATE_KEY);
    }

}
