/*
 * Binds to a remote service on a worker thread, waits for its binder, and reads an identifier
 * string and a limit-tracking flag from it through two raw Binder transactions. fetchInfo drives
 * the sequence: it rejects the main thread, checks that a package is installed, then binds with a
 * ServiceWaiter. The waiter's one-slot queue passes the binder from the connection callback to the
 * blocked caller, which wraps it in RemoteAdIdProxy. The connection is unbound in a finally block,
 * and the results come back as an immutable AdIdInfo.
 */
package com.purplebrain.adbuddiz.sdk.device;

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

import text.TextUtil;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingIdFetcher {
	public static final class AdIdInfo {
		final String advertisingId;
		final boolean limitTracking;

		AdIdInfo(String advertisingId, boolean limitTracking) {
			this.advertisingId = advertisingId;
			this.limitTracking = limitTracking;
		}
	}

	private static final class RemoteAdIdProxy implements IInterface {
		private IBinder binder;

		public RemoteAdIdProxy(IBinder pBinder) {
			binder = pBinder;
		}

		public final IBinder asBinder() {
			return binder;
		}

		// Transaction code 1 returns the id
		public final String getId() throws RemoteException {
			// Both parcels are recycled in finally, so they go back to the pool even when transact
			// or readException throws.
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			String id;

			try {
				data.writeInterfaceToken(TextUtil
						.decode(""));
				binder.transact(1, data, reply, 0);
				// readException must run before the payload is read, because it rethrows any
				// exception the remote side wrote into the reply.
				reply.readException();
				id = reply.readString();
			} finally {
				reply.recycle();
				data.recycle();
			}

			return id;
		}

		// Transaction code 2 returns the limit-tracking flag
		public final boolean isLimitAdTrackingEnabled() throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			boolean limitAdTrackingEnabled;

			try {
				data.writeInterfaceToken(TextUtil
						.decode(""));
				// Unlike getId, this call sends one int argument of 1 after the interface token.
				data.writeInt(1);
				binder.transact(2, data, reply, 0);
				reply.readException();
				// Any nonzero int from the reply counts as true.
				limitAdTrackingEnabled = reply.readInt() == 0 ? false : true;
			} finally {
				reply.recycle();
				data.recycle();
			}

			return limitAdTrackingEnabled;
		}
	}

	private static final class ServiceWaiter implements ServiceConnection {
		/**
		 * fetchInfo sets this before taking from the queue and throws if it is already set, so one
		 * waiter serves one fetch.
		 */
		boolean connected;
		final LinkedBlockingQueue binderQueue;

		private ServiceWaiter() {
			connected = false;
			// With capacity 1, a second binder delivered before take runs makes put block.
			binderQueue = new LinkedBlockingQueue(1);
		}

		public final void onServiceDisconnected(ComponentName name) {
		}

		public final void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// put hands the binder to the thread blocked in take, and an interrupt here drops
				// the binder silently.
				binderQueue.put(service);
			} catch (InterruptedException ex) {
			}
		}
	}

	@SuppressLint("NewApi")
	public static AdIdInfo fetchInfo(Context context) throws Exception {

		// Blocks while waiting for the service, so it must not run on the main thread
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException(
					TextUtil.decode(""));
		}

		// getPackageInfo throws when the package is not installed, which aborts the fetch before
		// any bind is attempted.
		try {
			context.getPackageManager()
					.getPackageInfo(
							TextUtil.decode(""),
							0);
		} catch (Exception exception) {
			throw exception;
		}

		ServiceWaiter waiter = new ServiceWaiter();
		String packageName = null;
		Intent intent = new Intent(
				TextUtil.decode(""));
		intent.setPackage(TextUtil
				.decode(""));

		// Flag 1 is BIND_AUTO_CREATE, and a false return leads to the IOException branch with
		// nothing to unbind.
		if (context.bindService(intent, waiter, 1))
			try {
				if (waiter.connected) {
					throw new IllegalStateException();
				} else {
					waiter.connected = true;
					// take has no timeout, so if the service never connects, this thread waits
					// indefinitely.
					IBinder binder = (IBinder) waiter.binderQueue.take();
					RemoteAdIdProxy proxy = new RemoteAdIdProxy(binder);
					packageName = proxy.getId();
					boolean b = proxy.isLimitAdTrackingEnabled();
					return new AdIdInfo(packageName, b);
				}
			} catch (Exception exception) {
				throw exception;
			} finally {
				// This runs on every path after a successful bind, including a failure in either
				// transaction, so the connection is released.
				context.unbindService(waiter);
			}
		else
			throw new IOException(
					TextUtil.decode(""));
	}

}
