/*
 * Fetches an advertising identifier and a limit-tracking flag by binding to a remote service and
 * making two raw binder transactions on it. getAdvertisingInfo must run off the main looper. It
 * checks that a package is installed, then binds with a one-shot connection whose
 * onServiceConnected hands the IBinder over through a one-slot blocking queue. It wraps that
 * binder in a proxy, reads both values and unbinds in a finally block. Every failure, checked or
 * not, leaves through sneakyThrow, so callers can receive undeclared checked exceptions such as
 * IOException or RemoteException.
 */
package com.bribetra.sdk.util.device;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import text.textutil;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Client de récupération de l'Advertising ID.
 */
public final class AdvertisingIdClient {

    /**
     * Effectue la récupération de l'Advertising ID.
     *
     * @return Le résultat de la récupération de l'identifiant publicitaire.
     */
    @SuppressLint("NewApi")
    public static AdvertisingIdClient.AdvertisingInfo getAdvertisingInfo(Context context) {
        try {
            // The service callback is delivered on the main thread, so a main-thread caller
            // blocked on binderQueue.take() would never receive the binder; such calls are
            // rejected before anything is bound.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(textutil.text(""));
            }

            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // ends the call before any bind is attempted.
                context.getPackageManager().getPackageInfo(textutil.text(""), 0);
            } catch (Exception e) {
                throw e;
            }

            AdvertisingIdClient.AdvertisingServiceConnection connection = new AdvertisingIdClient.AdvertisingServiceConnection();

            Intent serviceIntent = new Intent(textutil.text(""));
            serviceIntent.setPackage(textutil.text(""));

            // Flag 1 is Context.BIND_AUTO_CREATE; a false return means no service could be bound
            // for this intent, so nothing needs unbinding.
            if (!context.bindService(serviceIntent, connection, 1)) {
                throw new IOException(textutil.text(""));

            } else {
                Object advertisingIdInfo;
                try {
                    if (connection.bound) {
                        throw new IllegalStateException();
                    }
                    // Une connexion ne peut être utilisée qu'une seule fois
                    connection.bound = true;

                    // Blocks until onServiceConnected puts the binder into the queue; there is no
                    // timeout, so this thread waits until the callback runs or the thread is
                    // interrupted.
                    IBinder service = connection.binderQueue.take();
                    AdvertisingIdProxy advertisingIdProtocolService = new AdvertisingIdProxy(service);
                    advertisingIdInfo = new AdvertisingIdClient.AdvertisingInfo(advertisingIdProtocolService.getAdvertisingId(), advertisingIdProtocolService.isLimitAdTrackingEnabled());
                } catch (Exception e) {
                    throw e;
                } finally {
                    // Unbinding in finally releases the service whether both queries succeed or
                    // one of them throws.
                    context.unbindService(connection);
                }

                return (AdvertisingInfo) advertisingIdInfo;
            }
        } catch (Throwable t) {
            // The caught Throwable is rethrown as the same object, not wrapped, so callers see the
            // original exception type.
            throw sneakyThrow(t);
        }
    }

    // Relance une exception vérifiée sans la déclarer
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    /**
     * Connexion au service d'Advertising ID.
     */
    private static final class AdvertisingServiceConnection implements ServiceConnection {

        /**
         * Capacity one: the queue holds the single binder this connection expects, and put would
         * block any second delivery until take has run.
         */
        final LinkedBlockingQueue<IBinder> binderQueue;
        boolean bound;

        private AdvertisingServiceConnection() {
            this.bound = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If put is interrupted the binder is dropped, and the waiting take in
                // getAdvertisingInfo keeps blocking.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
                // OK, erreur de récupération de l'identifiant publicitaire
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Protocole d'interrogation pour la récupération de l'Advertising ID.
     */
    private static final class AdvertisingIdProxy implements IInterface {

        private IBinder binder;

        public AdvertisingIdProxy(IBinder pBinder) {
            this.binder = pBinder;
        }

        public final String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String advertisingId;
            try {
                data.writeInterfaceToken(textutil.text(""));
                // Transaction code 1 sends only the interface token; readException rethrows any
                // exception the remote side wrote, before the string is read.
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                advertisingId = reply.readString();
            } finally {
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact throws.
                reply.recycle();
                data.recycle();
            }

            return advertisingId;
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }

        public final boolean isLimitAdTrackingEnabled() throws RemoteException {
            // Starts as true and becomes false only when the reply int is exactly 0: a reply of 0
            // gives false, while 1 or 5 give true.
            boolean limitAdTracking = true;

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken(textutil.text(""));
                data.writeInt(1);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() == 0) {
                    limitAdTracking = false;
                }
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    /**
     * Résultat de la récupération de l'identifiant publicitaire.
     */
    public static final class AdvertisingInfo {
        /**
         * Package-private fields, read directly by DeviceIds after a successful fetch.
         */
        final String advertisingId;
        final boolean limitAdTracking;

        AdvertisingInfo(String pAdvertisingId, boolean pLimitAdTrackingEnabled) {
            this.advertisingId = pAdvertisingId;
            this.limitAdTracking = pLimitAdTrackingEnabled;
        }
    }
}
