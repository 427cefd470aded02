// Stand-in for com.applovin.sdk.AppLovinPostbackListener (AppLovin SDK): only named as a parameter type.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
