/*
 * Stand-in for firebase-dynamic-links (not served by the registry here): only the members the app
 * calls. No link service exists here: a "short" link is the long dynamic link built locally, and a
 * pending link is read from the opening intent's data.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/** Builds a link of the form {domainUriPrefix}/?link={deep link}&apn=..&ibi=..&isi=..&imv=.. */
public final class DynamicLink {
    private DynamicLink() { }

    public static final class AndroidParameters {
        final Bundle parameters;

        private AndroidParameters(Bundle parameters) { this.parameters = parameters; }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            /** For this app's own package, which the link then names. */
            public Builder() {
                try {
                    parameters.putString("apn", FirebaseApp.getInstance().getApplicationContext().getPackageName());
                } catch (IllegalStateException noDefaultApp) {
                    // no initialised FirebaseApp: the link then names no Android package
                }
            }

            public AndroidParameters build() { return new AndroidParameters(parameters); }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        private IosParameters(Bundle parameters) { this.parameters = parameters; }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) { parameters.putString("ibi", bundleId); }

            public Builder setAppStoreId(String appStoreId) { parameters.putString("isi", appStoreId); return this; }

            public Builder setMinimumVersion(String minimumVersion) { parameters.putString("imv", minimumVersion); return this; }

            public IosParameters build() { return new IosParameters(parameters); }
        }
    }

    public static final class Builder {
        private final Bundle parameters = new Bundle();
        private Uri link;
        private String domainUriPrefix;

        Builder() { }

        public Builder setLink(Uri link) { this.link = link; return this; }

        public Builder setDomainUriPrefix(String domainUriPrefix) { this.domainUriPrefix = domainUriPrefix; return this; }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        /** The long link; it fails when the link or the domain prefix is missing. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("Link and domain URI prefix are required"));
            }
            Uri.Builder built = Uri.parse(domainUriPrefix).buildUpon().path("/")
                    .appendQueryParameter("link", link.toString());
            for (String key : parameters.keySet()) built.appendQueryParameter(key, parameters.getString(key));
            final Uri longLink = built.build();
            ShortDynamicLink result = () -> longLink;
            return Tasks.forResult(result);
        }
    }
}
