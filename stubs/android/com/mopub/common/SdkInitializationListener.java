// Stand-in for the MoPub SDK's SdkInitializationListener (com.mopub.common). A plain stand-in: the one
// caller passes null, so it declares nothing.
package com.mopub.common;

public interface SdkInitializationListener {
}
