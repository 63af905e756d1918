/*
 * Adds credential and signature fields to a request header object. SecureVerifyAdHead fetches an
 * AES-encrypted AK, which is cached in a static field, and an HMAC-SHA1 signature keyed by the SK.
 * The signature is computed over a string built from header fields. Both fields are written only
 * when both values are non-empty.
 */
package com.obraren.sceneadsdk.base.net;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.encode.AESUtils;
import com.obraren.step_obraren.o000OOo;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 安全验证信息业务类
*/
public class SecureVerifier {

private final static String KEY_AK = o000OOo.oOOO00O0("");
private final static String KEY_SK = o000OOo.oOOO00O0("");

private final static String MAC_NAME = o000OOo.oOOO00O0("");
private final static String ENCODING = o000OOo.oOOO00O0("");
/**
 * The field is volatile so that a value cached by one thread is seen by the others.
 */
private volatile static String aesAk;

/**
* 使用 HMAC-SHA1 签名方法对encryptText进行签名
*
* @param encryptKey  加密的密钥
* @param encryptText 被签名的字符串
* @return 大写十六进制形式的签名
*/
private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
// Both the key and the text are encoded with the same ENCODING charset before the MAC runs.
byte[] data = encryptKey.getBytes(ENCODING);
// 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
Mac macIns = Mac.getInstance(MAC_NAME);  // 生成一个指定MAC算法的Mac对象
macIns.init(secretKey);          // 用给定密钥初始化Mac对象
byte[] text = encryptText.getBytes(ENCODING);
byte[] digest = macIns.doFinal(text);     // 完成MAC操作
StringBuilder stringBuilder = new StringBuilder();
for (byte b : digest) {
// OR-ing 0x100 forces three hex digits, and the substring keeps the last two; for example, byte
// 0x0A gives 0x10A, then "10a", then "0a".
String shaHex = Integer.toHexString(b & 0xFF | 0x100);
stringBuilder.append(shaHex.substring(1, 3));
}
// The result is uppercased, so that byte becomes "0A".
return stringBuilder.toString().toUpperCase();
}

/**
* 设置大聚投放 Request 安全验证信息
*
* @param pheadObject 需要写入安全验证信息的 phead
*/
public static void SecureVerifyAdHead(JSONObject pheadObject) {
String aesAk = getAesAk();
String sk = getEncryptData(pheadObject);
// If the AK or the signature is missing, the header is left unchanged and no partial pair is
// written.
if (TextUtils.isEmpty(aesAk) || TextUtils.isEmpty(sk)) {
return;
}
try {
pheadObject.put(KEY_AK, aesAk);
pheadObject.put(KEY_SK, sk);
} catch (JSONException e) {
e.printStackTrace();
}
}

private static String getAesAk() {
// While the service has no AK, aesAk stays null, so every call looks it up and tries the
// encryption again.
if (aesAk == null) {
synchronized (SecureVerifier.class) {
String realAk = getAk();
try {
// If encryption throws, the trace is printed and aesAk keeps its previous value.
aesAk = TextUtils.isEmpty(realAk) ? null : AESUtils.encrypt(realAk);
} catch (Exception e) {
e.printStackTrace();
}
}
}
return aesAk;
}

/**
* 大聚投放的 AK
*/
private static String getAk() {
return ModuleService.getService(IModuleSceneAdService.class).getAk();
}

/**
 * This returns null when no SK is configured or when the MAC throws, and either case makes
 * SecureVerifyAdHead skip the fields.
 */
private static String getEncryptData(JSONObject pheadObject) {
String sk = getSk();
if (TextUtils.isEmpty(sk)) {
return null;
}
String encryptKey = sk;
String encryptText = getSignData(pheadObject);
String signature = null;
try {
signature = HmacSHA1Encrypt(encryptKey, encryptText);
} catch (Exception e) {
e.printStackTrace();
}
return signature;
}

private static String getSignData(JSONObject pheadObject) {
String token = pheadObject.optString(o000OOo.oOOO00O0(""));
// The fallback applies only when the first token is empty and the second key exists. If decryption
// fails, the token is still the encrypted text.
if (TextUtils.isEmpty(token) && pheadObject.has(o000OOo.oOOO00O0(""))) {
token = pheadObject.optString(o000OOo.oOOO00O0(""));
try {
token = AESUtils.decrypt(token);
} catch (Exception e) {
e.printStackTrace();
}
}

// optLong yields 0 when the key is absent, so a missing value still produces a signable string.
return o000OOo.oOOO00O0("")
+ pheadObject.optString(o000OOo.oOOO00O0("")) 
+ o000OOo.oOOO00O0("") + token
+ o000OOo.oOOO00O0("") + pheadObject.optLong(o000OOo.oOOO00O0(""));
}

private static String getSk() {
return ModuleService.getService(IModuleSceneAdService.class).getSk();
}

}
