package com.applovin.impl.adview;

// Source of a screen control event.
public class ScreenControl {
}
