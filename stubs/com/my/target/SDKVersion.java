// Stand-in for com.my.target.SDKVersion (myTarget SDK): only its class is named, to check the SDK is there.
package com.my.target;

public final class SDKVersion {

    private SDKVersion() {
    }
}
