/*
 * Builds the endpoint URLs the ad loader uses, either by filling placeholders in URL templates
 * held by the request controller's cache or by appending the cached app id to a base URL. Each
 * template step goes through UrlTemplate.replaceOrRemove, so a null value removes its placeholder
 * instead of leaving it in the URL. A process-wide enabled flag picks which of two prefixes
 * getBaseUrl starts from, and nothing in the class sets it back to true after disable().
 */
package com.purplebrain.adbuddiz.sdk.util;

import app.text.TextUtil;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.device.AdFormat.AdType;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdCreative;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdPlacement;

import java.net.MalformedURLException;
import java.net.URL;

public final class AdUrls {

    /**
     * Starts true; disable() is the only writer in this class, so it changes once and then affects
     * every later URL built from getBaseUrl.
     */
    private static boolean enabled = true;

    /**
     * Fills three placeholders in turn, placement id, ad type code, then the response token, each
     * step working on the previous result. A result that is not a valid URL throws
     * MalformedURLException.
     */
    public static URL buildAdUrl(AdPlacement placement, AdResponse adResponse) throws MalformedURLException {
        String adUrlTemplate = AdRequestController.getInstance().cache().adUrlTemplate;
        String adUrlTemplateWithPlacementId = UrlTemplate.replaceOrRemove(adUrlTemplate, TextUtil.decode(""), Long.toString(placement.id));

        AdBuddiz.getContext();
        // Fullscreen is used only when the cache prefers it and the placement allows it; for
        // example, preferFullscreen true with allowFullscreen false falls to the else branch and
        // inserts the default code.
        AdType preferredAdType = AdRequestController.getInstance().cache().preferFullscreen ? AdType.FULLSCREEN : AdType.DEFAULT;
        if (AdType.FULLSCREEN.equals(preferredAdType) && placement.allowFullscreen) {
            adUrlTemplateWithPlacementId = UrlTemplate.replaceOrRemove(adUrlTemplateWithPlacementId, TextUtil.decode(""), AdType.FULLSCREEN.code);
        } else {
            adUrlTemplateWithPlacementId = UrlTemplate.replaceOrRemove(adUrlTemplateWithPlacementId, TextUtil.decode(""), AdType.DEFAULT.code);
        }

        String adUrl = UrlTemplate.replaceOrRemove(adUrlTemplateWithPlacementId, TextUtil.decode(""), adResponse.token);
        return new URL(adUrl);
    }

    /**
     * Same substitution scheme with a single placeholder, the creative id.
     */
    public static URL buildRequestUrl(AdCreative creativeRequest) throws MalformedURLException {
        String requestUrlTemplate = AdRequestController.getInstance().cache().requestUrlTemplate;
        String requestUrl = UrlTemplate.replaceOrRemove(requestUrlTemplate, TextUtil.decode(""), Long.toString(creativeRequest.id));
        return new URL(requestUrl);
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Takes effect on the next call to any base-URL getter, since getBaseUrl reads the flag each
     * time.
     */
    public static void disable() {
        enabled = false;
    }

    public static URL getSettingsUrl() throws MalformedURLException {
        return new URL(getBaseUrl() + TextUtil.decode(""));
    }


    /**
     * These four getters each append a fixed path and then the cached app id, read afresh on every
     * call.
     */
    public static URL getAppUrl() throws MalformedURLException {
        long appId = AdRequestController.getInstance().cache().appId;
        return new URL(getBaseUrl() + TextUtil.decode("") + appId);
    }

    public static URL getSdkUrl() throws MalformedURLException {
        long appId = AdRequestController.getInstance().cache().appId;
        return new URL(getBaseUrl() + TextUtil.decode("") + appId);
    }

    public static URL getCheckUrl() throws MalformedURLException {
        long appId = AdRequestController.getInstance().cache().appId;
        return new URL(getBaseUrl() + TextUtil.decode("") + appId);
    }

    public static URL getEventUrl() throws MalformedURLException {
        long appId = AdRequestController.getInstance().cache().appId;
        return new URL(getBaseUrl() + TextUtil.decode("") + appId);
    }

    /**
     * The ping and fallback URLs are fixed strings and do not depend on the enabled flag.
     */
    public static URL getPingUrl() throws MalformedURLException {
        return new URL(TextUtil.decode(""));
    }

    public static URL getFallbackUrl() throws MalformedURLException {
        return new URL(TextUtil.decode(""));
    }

    /**
     * Chooses one of two prefixes by the enabled flag, then adds a suffix shared by both.
     */
    private static String getBaseUrl() {
        return (enabled ? TextUtil.decode("") : TextUtil.decode(""))
                + TextUtil.decode("");
    }

}
