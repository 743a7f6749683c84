// Stand-in for the MoPub SDK's SdkInitializationListener (com.mopub.common). A plain stand-in.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
