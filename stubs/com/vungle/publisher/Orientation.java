// Stand-in for com.vungle.publisher.Orientation (Vungle SDK).
package com.vungle.publisher;

public enum Orientation {
    autoRotate,
    matchVideo
}
