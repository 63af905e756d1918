/*
 * Hands out AES-128 session keys, each paired with its RSA-OAEP encryption under an embedded X.509
 * public key. One cached key is reused until it is 20 minutes old or has been returned 1000 times.
 * getSessionKey checks the cache under a static lock. On expiry it generates and encrypts a new
 * key outside the lock, then installs that key only if the cache is still stale, so threads racing
 * on expiry end up sharing one key.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class SessionKeyProvider {
  /**
   * Static, so every instance shares this one lock.
   */
  private static final Object lock = new Object();
  private PublicKey publicKey;
  private KeyGenerator keyGenerator;

  private SessionKey cachedKey;
  /**
   * Holds seconds since the epoch at the last install. Starting at 0 forces a new key on the first
   * call, because now minus 0 far exceeds 1200.
   */
  private long lastUpdate;
  private int useCount;

  private SessionKeyProvider() throws NoSuchAlgorithmException, InvalidKeySpecException {
    SecureRandom rng = new SecureRandom();

    X509EncodedKeySpec ks = buildPublicKeySpec();
    KeyFactory kfac = KeyFactory.getInstance("RSA");
    publicKey = kfac.generatePublic(ks);

    keyGenerator = KeyGenerator.getInstance("AES");
    keyGenerator.init(128, rng);

    useCount = 0;
    lastUpdate = 0;
  }

  private static X509EncodedKeySpec buildPublicKeySpec() {
    byte[] key = new byte[162];

    String hexKey =
            "30819f300d06092a864886f70d010101050003818d0030818902818100b646df99e524554bcb6eb8ad331f94cd142a79546abae324cb52afe5551ad9db5ae41c2ea1fd62a23c3ef137f581274fab30475b55a68142775f8b1d80bf4548e0d10d9d866b7d0af7a52f75cafda3a22fcdafc99740915960dcec35e893f3c202b580b1e8dd2e9b43395d2bf36a1a9b51d5506be8fa56ccbed79d3558d356cf0203010001";
    // Reads the 324 hex characters two at a time into 162 bytes: the first digit of each pair is
    // shifted left 4 bits and added to the second.
    for (int i = 0; i < 324; i += 2) {
      key[i / 2] = (byte) ((Character.digit(hexKey.charAt(i), 16) << 4)
              + Character.digit(hexKey.charAt(i + 1), 16));
    }
    return new X509EncodedKeySpec(key);
  }

  static SessionKeyProvider create() throws NoSuchAlgorithmException, InvalidKeySpecException {
    return new SessionKeyProvider();
  }

  public final SessionKey getSessionKey() {
    /* Ensure the caller has a non-expired session key in the following conditions:
     * 1. The last created key has not expired.
     * 2. The last created key has not been used too many times.
     * 3. Only one thread can update the key at any given time.
     */
    long now = System.currentTimeMillis() / 1000; // in seconds
    synchronized (lock) {
      // Fast path: when the key is under 1200 seconds (20 minutes) old and under 1000 uses, the
      // use is counted and the cached key is returned.
      if ((now - lastUpdate) < 20 * 60 &&
              useCount < 1000) {
        useCount = useCount + 1;
        return cachedKey;
      }
    }

    try {
      // Key generation and RSA encryption run outside the lock, so several threads may each build
      // a key when the cache expires.
      SecretKey sk = keyGenerator.generateKey();

      Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPwithSHA-256andMGF1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
    byte[] ek = cipher.doFinal(sk.getEncoded());

    SessionKey sessionKey = new SessionKey(sk, ek);

      synchronized (lock) {
        // Update `cachedKey` if necessary.
        if ((now - lastUpdate) >= 20 * 60 ||
                useCount >= 1000) {
          cachedKey = sessionKey;
          lastUpdate = now;
          useCount = 0;
        }

        // The use is counted in both cases, so a newly installed key starts with a count of 1.
        useCount = useCount + 1;
        return cachedKey;
      }
    } catch (Throwable ex) {
      // Any crypto failure is rethrown unchanged, checked exceptions included, without being
      // declared.
      throw sneakyThrow(ex);
    }
  }

  public static int getVersion() {
    return 1;
  }

  // Rethrows the original exception unwrapped, even if it is checked
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
