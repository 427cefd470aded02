/*
 * Lazily creates and caches an object built from a class that lives in the Google Play services
 * remote context. The class named at construction is loaded with that context's class loader,
 * instantiated, cast to IBinder, and converted by the subclass's zzc. Later calls return the
 * cached value without touching the context.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;

import app.text.StringDecoder;

public abstract class zzg<T> {
  /**
   * Fully qualified class name passed to loadClass.
   */
  private final String KD;
  
  /**
   * Cached result; it stays null until a call to zzcr succeeds.
   */
  private T KE;

  protected zzg(String className) {
    this.KD = className;
  }

  /**
   * The context is checked only while nothing is cached. Each failure is thrown as zza and leaves
   * KE null, so a later call tries again.
   */
  protected final T zzcr(Context context) throws zza {
    if (this.KE == null) {
      Preconditions.checkNotNull(context);
      Context remoteContext = com.google.android.gms.common.GooglePlayServicesUtilLight.getRemoteContext(context);
      if (remoteContext != null) {
        ClassLoader classLoader = remoteContext.getClassLoader();
        try {
          // newInstance needs an accessible no-argument constructor, and the new instance must be
          // an IBinder before zzc receives it.
          this.KE = zzc((IBinder)classLoader.loadClass(this.KD).newInstance());
        } catch (ClassNotFoundException classNotFoundException) {
          throw new zza(StringDecoder.decode(""), classNotFoundException);
        } catch (InstantiationException instantiationException) {
          throw new zza(StringDecoder.decode(""), instantiationException);
        } catch (IllegalAccessException illegalAccessException) {
          throw new zza(StringDecoder.decode(""), illegalAccessException);
        } 
      } else {
        // A null remote context ends in zza with no cause attached.
        throw new zza(StringDecoder.decode(""));
      } 
    } 
    return this.KE;
  }

  /**
   * The subclass turns the raw binder into T; its result is cached in KE.
   */
  protected abstract T zzc(IBinder binder);

  public static class zza extends Exception {
    public zza(String message) {
      super(message);
    }

    public zza(String message, Throwable cause) {
      super(message, cause);
    }
  }
}
