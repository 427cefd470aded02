package com.bribetra.sdk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Targeting of a house campaign: place, audience and weights.
 */
public class AdTargeting {

    public String id;
    public double latitude;
    public double longitude;
    public double radius;
    public double minAge;
    public double maxAge;
    public int weight;
    public Map<String, Double> values = new HashMap<>();
}
