// Stand-in for the MoPub SDK's MoPub (com.mopub.common). A plain stand-in: initialising does nothing
// except tell a non-null listener that it has finished.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
