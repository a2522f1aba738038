/*
 * Per-factory key id source: starts at 10 and is post-incremented once per key by
 * MasterKeyFactoryIF.
 */
package com.lge.lib.lgcast.func;

public class KeyCounter {
    public int value = 10;
}
