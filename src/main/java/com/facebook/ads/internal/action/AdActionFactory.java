/*
 * Picks the AdAction for an ad URI by its authority: one authority gives AppLinkAction, a second
 * OpenUrlAction, a third LogEventAction, and any other null. The URI must have an authority, since
 * its hash code is taken.
 */
package com.facebook.ads.internal.action;

import android.content.Context;
import android.net.Uri;

import app.text.bbbee;

import java.util.Map;

public class AdActionFactory {
  public static AdAction create(Context context, String token, Uri uri, Map<String, String> params) {
    AdAction action = null;
    String authority = uri.getAuthority();
    String queryParameter = uri.getQueryParameter(bbbee.spu(""));
    // Stays -1 unless the hash matches and equals confirms the string, since different strings can
    // share a hash; -1 matches no case below, so null is returned.
    byte index = -1;
    // string switch on the authority, dispatched by hash code
    switch (authority.hashCode()) {
      case 1546100943:
        if (authority.equals(bbbee.spu("")))
          index = 1; 
        break;
      case -1458789996:
        if (authority.equals(bbbee.spu("")))
          index = 2; 
        break;
      case 109770977:
        if (authority.equals(bbbee.spu("")))
          index = 0; 
        break;
    } 
    switch (index) {
      case 0:
        // For the app-link authority, an action is made only when the query parameter read above
        // is absent; otherwise the result is null.
        if (queryParameter == null)
          action = new AppLinkAction(context, token, uri, params); 
        break;
      case 1:
        action = new OpenUrlAction(context, token, uri, params);
        break;
      case 2:
        action = new LogEventAction(context, token, uri, params);
        break;
    } 
    return action;
  }
  
  /**
   * True when the scheme equals either of two strings, ignoring case; a null scheme gives false.
   */
  public static boolean a(String scheme) {
    return (bbbee.spu("").equalsIgnoreCase(scheme) || bbbee.spu("").equalsIgnoreCase(scheme));
  }
}
