// Stand-in for com.avocarrot.androidsdk.AdError (Avocarrot SDK).
package com.avocarrot.androidsdk;

public enum AdError {
    NO_FILL
}
