package com.bribetra.sdk.data.ad;

import text.textutil;

import com.bribetra.sdk.core.display.controller.AdController;
import com.bribetra.sdk.exception.config.InvalidConfigException;

import org.json.JSONObject;

/**
 * A house interstitial: its JSON, the URL of its content and the controller that preloads it.
 */
public class InterstitialAdData extends AdConfig {

    public String url;
    private Settings settings = new Settings();

    public InterstitialAdData(JSONObject json) throws InvalidConfigException {
        super(json);
        if (json == null || this.key == null) {
            throw new InvalidConfigException(String.valueOf(json));
        }
        this.url = json.optString(textutil.decode(""), null);
    }

    public Settings getSettings() {
        return this.settings;
    }

    public JSONObject getAdData() {
        return this.extra;
    }

    /**
     * How the ad is displayed.
     */
    public static class Settings {

        public AdController controller = new AdController();
    }
}
