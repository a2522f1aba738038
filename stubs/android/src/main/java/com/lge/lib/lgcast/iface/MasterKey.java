/*
 * Stand-in for the LG lgcast capture library's MasterKey (com.lge.lib.lgcast, no artifact in any
 * registry): the fields MasterKeyFactoryIF fills.
 */
package com.lge.lib.lgcast.iface;

public class MasterKey {
    /** One-byte key id. */
    public byte[] id;
    /** The raw key bytes. */
    public byte[] key;
    /** Base64 of id. */
    public String encodedId;
    /** Base64 of key, RSA-encrypted to the receiver's public key. */
    public String encryptedKey;
}
