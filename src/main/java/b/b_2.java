/*
 * Client side of a Binder service interface. n() turns an IBinder into a usable b_2, and the
 * private proxy a_3 turns each method into a blocking transact with its own call code. Every proxy
 * call follows the same order: obtain two Parcels, write the interface token, write the arguments,
 * transact, rethrow any remote exception, read an int as the boolean result, then recycle both
 * Parcels in finally. Optional Parcelables and lists are written by b_3 with leading int markers,
 * and the receiving side must read them back in the same layout.
 */
package b;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface b_2 extends IInterface {
    /**
     * In dotted form this is android.support.customtabs.ICustomTabsService. It is written as the
     * token on every call and used for the same-process lookup in n().
     */
    static final String j = "android$support$customtabs$ICustomTabsService".replace('$', '.');

    /**
     * The nested a_2 hides the top-level b.a_2 within this interface, which is why callback
     * parameters spell out b.a_2.
     */
    abstract class a_2 extends Binder implements b_2 {

        public static b_2 n(IBinder binder) {
            // A null binder gives null. A binder in this process that implements b_2 is returned
            // as it is; any other binder is wrapped in a new proxy.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(b_2.j);
            if (iInterface != null && iInterface instanceof b_2) {
                return (b_2)iInterface;
            }
            return new a_3(binder);
        }

        private static class a_3 implements b_2 {
            private IBinder a;

            a_3(IBinder binder) {
                a = binder;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            @Override
            public boolean O0(b.a_2 callback, Uri url, Bundle options, List<Bundle> otherLikelyBundles)
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    parcel.writeInterfaceToken(j);
                    parcel.writeStrongInterface(callback);
                    b_3.d(parcel, url, 0);
                    b_3.d(parcel, options, 0);
                    b_3.c(parcel, otherLikelyBundles, 0);
                    // Call code 4. The service must read the callback, Uri, Bundle and list in
                    // this same order.
                    a.transact(4, parcel, reply, 0);
                    // Throws here if the service reported an exception, before the result int is
                    // read.
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    // Recycled in finally, so the pooled Parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public boolean X0(b.a_2 callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(b_2.j);
                    parcel.writeStrongInterface(callback);
                    // Call code 3, with the callback as the only argument.
                    a.transact(3, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean i0(b.a_2 callback, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(b_2.j);
                    parcel.writeStrongInterface(callback);
                    b_3.d(parcel, bundle, 0);
                    // Call code 10: the callback, then a flagged Bundle.
                    a.transact(10, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean R0(long flags) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(b_2.j);
                    parcel.writeLong(flags);
                    // Call code 2; the long is written raw, with no presence flag.
                    a.transact(2, parcel, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    class b_3 {
        /**
         * A null list is written as -1, so a reader can tell it from an empty list, which is
         * written as 0. For two Bundles where the second is null, the output is 2, 1, the first
         * Bundle's body, 0.
         */
        private static <T extends Parcelable> void c(Parcel parcel, List<T> list, int flags) {
            if (list == null) {
                parcel.writeInt(-1);
                return;
            }
            int count = list.size();
            parcel.writeInt(count);
            for (int index = 0; index < count; index++) {
                d(parcel, list.get(index), flags);
            }
        }

        private static <T extends Parcelable> void d(Parcel parcel, T value, int flags) {
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            }
            else {
                parcel.writeInt(0);
            }
        }
    }

    boolean O0(b.a_2 callback, Uri url, Bundle options, List<Bundle> otherLikelyBundles) throws RemoteException;

    boolean X0(b.a_2 callback) throws RemoteException;

    boolean i0(b.a_2 callback, Bundle bundle) throws RemoteException;

    boolean R0(long flags) throws RemoteException;
}
