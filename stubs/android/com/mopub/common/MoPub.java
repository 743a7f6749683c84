// Stand-in for the MoPub SDK's MoPub (com.mopub.common). A plain stand-in: initialising does nothing.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
    }
}
