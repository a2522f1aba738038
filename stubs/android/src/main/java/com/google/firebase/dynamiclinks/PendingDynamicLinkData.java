/*
 * Stand-in for firebase-dynamic-links (not served by the registry here): only the members the app
 * calls. No link service exists here: a "short" link is the long dynamic link built locally, and a
 * pending link is read from the opening intent's data.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) { this.link = link; }

    /** The deep link the dynamic link carries. */
    public Uri getLink() { return link; }
}
