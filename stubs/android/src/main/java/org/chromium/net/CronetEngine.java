/*
 * Stand-in for Cronet's CronetEngine (org.chromium.net, not served here): only the type that
 * ExoPlayer's extension-cronet hands around. No Cronet provider exists, so no engine is ever built.
 */
package org.chromium.net;

public abstract class CronetEngine {
}
