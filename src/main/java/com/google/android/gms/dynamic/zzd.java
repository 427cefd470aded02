/*
 * Declares a binder interface together with its stub. The stub registers itself under a descriptor
 * and answers the interface-query transaction. zzfc turns an IBinder into a zzd, returning the
 * in-process object when there is one and otherwise the proxy zza_2, which only holds the binder.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.text.StringDecoder;

public interface zzd extends IInterface {
  public static abstract class zza extends Binder implements zzd {
    public zza() {
      // attachInterface makes queryLocalInterface on this binder return this object, which is how
      // zzfc avoids building a proxy in-process.
      attachInterface(this, StringDecoder.decode(""));
    }

    // Returns the local implementation when present, otherwise a proxy around the binder.
    public static zzd zzfc(IBinder iBinder) {
      if (iBinder == null)
        return null; 
      IInterface iInterface = iBinder.queryLocalInterface(
          StringDecoder.decode(""));
      if (iInterface != null && iInterface instanceof zzd)
        return (zzd)iInterface; 
      return new zza_2(iBinder);
    }

    public IBinder asBinder() {
      return (IBinder)this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION; the stub writes a decoded
        // string to the reply and reports the transaction as handled.
        case 1598968902:
          break;
      } 
      reply.writeString(StringDecoder.decode(""));
      return true;
    }

    private static class zza_2 implements zzd {
      /**
       * The remote binder, handed back unchanged by asBinder.
       */
      private IBinder zzahn;

      zza_2(IBinder binder) {
        this.zzahn = binder;
      }

      public IBinder asBinder() {
        return this.zzahn;
      }
    }
  }
}
