package unnamed;

import javax.crypto.SecretKey;

/**
 * A session's AES key with its RSA-encrypted copy, which goes to the server.
 */
public final class SessionKey {

    private final SecretKey secretKey;
    private final byte[] encryptedKey;

    public SessionKey(SecretKey secretKey, byte[] encryptedKey) {
        this.secretKey = secretKey;
        this.encryptedKey = encryptedKey;
    }
}
