/*
 * Makes two random 30-byte master keys, each with a one-byte id, and wraps each key with the
 * caller's RSA public key, given as Base64 X.509 encoded bytes. A null or unparsable key, or any
 * failed encryption, yields an empty list, so callers get either two keys or none, never null. Ids
 * come from a KeyCounter owned by this factory, so they keep rising across calls.
 */
package com.lge.lib.lgcast.iface;

import android.util.Base64;

import com.lge.lib.lgcast.common.CaptureLog;
import com.lge.lib.lgcast.func.KeyCounter;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;

public class MasterKeyFactoryIF {
    private final KeyCounter keyCounter = new KeyCounter();

    public MasterKeyFactoryIF() {
    }

    public final ArrayList<MasterKey> createMasterKeys(String publicKey) {
        try {
            PublicKey key = null;
            if (publicKey != null) {
                try {
                    byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
                    X509EncodedKeySpec spec = (encodedKey != null) ? new X509EncodedKeySpec(encodedKey) : null;
                    key = (spec != null) ? KeyFactory.getInstance("RSA").generatePublic(spec) : null;
                    if (key == null) {
                        throw new Exception();
                    }
                } catch (Exception e) {
                    CaptureLog.logException(e);
                    key = null;
                }
            }

            if (key == null) {
                throw new Exception("Invalid public Key");
            }

            ArrayList<MasterKey> list = new ArrayList<>();
            list.clear();

            for (int i = 0; i < 2; i++) {
                MasterKey masterKey = new MasterKey();
                // This is a post-increment: the first call gives ids 10 and 11, the next call 12
                // and 13. Ids are used up even when the call then returns empty, and the byte cast
                // wraps 128 to -128.
                masterKey.id = new byte[]{(byte) keyCounter.value++};

                byte[] keyBytes = new byte[30];
                try {
                    new SecureRandom().nextBytes(keyBytes);
                } catch (Exception e) {
                    CaptureLog.logException(e);
                    for (int j = 0; j < 30; j++) {
                        keyBytes[j] = (byte) j;
                    }
                }
                // zero bytes are not allowed in the key
                for (int j = 0; j < 30; j++) {
                    if (keyBytes[j] == 0) {
                        keyBytes[j] = 99;
                    }
                }
                masterKey.key = keyBytes;

                String encodedId;
                try {
                    if (masterKey.id == null) {
                        throw new Exception("Invalid data");
                    }
                    // Base64.DEFAULT appends a newline, so id 10 encodes as Cg== followed by a
                    // newline; encryptedKey ends with one too.
                    encodedId = Base64.encodeToString(masterKey.id, Base64.DEFAULT);
                } catch (Exception e) {
                    CaptureLog.logException(e);
                    encodedId = null;
                }
                masterKey.encodedId = encodedId;

                String encryptedKey;
                try {
                    if (masterKey.key == null) {
                        throw new Exception("Invalid data");
                    }
                    // OAEP with SHA-1 takes at most the modulus size minus 42 bytes, so the
                    // 30-byte key fits easily, for example within the 214-byte limit of a 2048-bit
                    // key.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    encryptedKey = Base64.encodeToString(cipher.doFinal(masterKey.key), Base64.DEFAULT);
                } catch (Exception e) {
                    CaptureLog.logException(e);
                    encryptedKey = null;
                }
                // This is null on failure, and then no keys are returned.
                masterKey.encryptedKey = encryptedKey;
                if (encryptedKey == null) {
                    return new ArrayList<>();
                }

                list.add(masterKey);
            }
            // Reached only after both keys were encrypted and added.
            return list;
        } catch (Exception e) {
            CaptureLog.logException(e);
            return new ArrayList<>();
        }
    }
}
