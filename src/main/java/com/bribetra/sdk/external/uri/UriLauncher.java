/*
 * Opens a URI in another activity, but only when the LaunchGate reports both ready and attached.
 * Each start is bracketed by beforeLaunch and afterLaunch. openUriWithType also sets a decoded
 * MIME type on the intent so the system can pick a handler by type.
 */
package com.bribetra.sdk.external.uri;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.external.LaunchGate;

import decoder.StringDecoder;

public final class UriLauncher {

  private Context context = null;
  private LaunchGate gate = null;

  public UriLauncher(Context context, LaunchGate gate) {
    this.context = context;
    this.gate = gate;
  }

  public final void openUri(Uri uri) {
    if (this.gate.isReady() && this.gate.isAttached()) {
      this.gate.beforeLaunch();
      Intent intent = new Intent(StringDecoder.decode(""), uri);
      // A failed start is only logged, so afterLaunch still runs and every beforeLaunch stays
      // matched.
      try {
        this.context.startActivity(intent);
      } catch (Exception e) {
        Logger.log(StringDecoder.decode(""), e);
      }
      this.gate.afterLaunch();
    }
  }

  public final void openUriWithType(Uri uri) {
    if (this.gate.isReady() && this.gate.isAttached()) {
      this.gate.beforeLaunch();
      Intent intent = new Intent(StringDecoder.decode(""), uri);
      // setDataAndType sets the same uri together with the type on the intent.
      intent.setDataAndType(uri, StringDecoder.decode(""));

      try {
        this.context.startActivity(intent);
      } catch (Exception e) {
        Logger.log(StringDecoder.decode(""), e);
      }

      this.gate.afterLaunch();
    }

  }
}
