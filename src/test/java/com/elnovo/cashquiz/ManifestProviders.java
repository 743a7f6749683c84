package com.elnovo.cashquiz;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric 4.18.1 does not instantiate the &lt;provider&gt;s of the manifest
 * (AndroidTestEnvironment.installContentProviders defaults to false and nothing sets it),
 * so library providers such as Picasso's PicassoProvider never get their onCreate().
 * Call this from a @Before to create every provider declared in the manifest.
 */
public final class ManifestProviders {
    private ManifestProviders() {}

    public static void install() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = ctx.getPackageManager()
                .getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS);
        if (pi.providers == null) return;
        for (ProviderInfo info : pi.providers) {
            Class<? extends ContentProvider> cls = Class.forName(info.name).asSubclass(ContentProvider.class);
            Robolectric.buildContentProvider(cls).create(info);
        }
    }
}
