// Stand-in for the MoPub SDK's SdkConfiguration (com.mopub.common). A plain stand-in: it carries nothing.
package com.mopub.common;

public class SdkConfiguration {

    private SdkConfiguration() {
    }

    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
