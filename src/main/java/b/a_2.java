/*
 * Binder callback interface whose nested abstract stub unpacks incoming transactions and passes
 * each one to one of the abstract methods below. The stub registers itself under the descriptor,
 * so a lookup in the same process gets the object back directly. For each call code, the stub
 * reads arguments in the fixed order the sender wrote them; nullable Parcelables carry a leading
 * int flag that the nested helper reads. Only codes 4, 5 and 7 write a reply header, and only code
 * 7 sends back a value.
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

public interface a_2 extends IInterface {
    /**
     * Replacing each '$' with '.' gives android.support.customtabs.ICustomTabsCallback. Both sides
     * must use this exact descriptor, or enforceInterface rejects the call.
     */
    static final String i = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    abstract class a_3 extends Binder implements a_2 {
        public a_3() {
            this.attachInterface(this, a_2.i);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int what, Parcel input, Parcel output, int flags)
                throws RemoteException {
            // Only codes from 1 to 16777215 carry an interface token to check. The descriptor
            // request code lies above that range, so it is answered without one.
            if (what >= 1 && what <= 16777215) {
                input.enforceInterface(a_2.i);
            }

            switch (what) {
                case 1598968902: {
                    // interface descriptor request
                    output.writeString(a_2.i);
                    return true;
                } case 2: {
                    // Arguments must be read in the order written: the int first, then the flagged
                    // Bundle. Reading them out of order would misalign every later field.
                    t1(input.readInt(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 3: {
                    g0(input.readString(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 4: {
                    I1((Bundle) b_2.c(input, Bundle.CREATOR));
                    output.writeNoException();
                    return true;
                } case 5: {
                    E1(input.readString(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    output.writeNoException();
                    return true;
                } case 6: {
                    // The boolean travels as an int, where any non-zero value means true; the Uri
                    // and the Bundle each carry their own presence flag.
                    J1(
                            input.readInt(),
                            (Uri) b_2.c(input, Uri.CREATOR),
                            input.readInt() != 0,
                            (Bundle) b_2.c(input, Bundle.CREATOR)
                    );
                    return true;
                } case 7: {
                    // The returned Bundle goes after the no-exception header: a 1 followed by its
                    // body, or just 0 when it is null.
                    Bundle bundle = L(input.readString(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    output.writeNoException();
                    b_2.d(output, bundle, 1);
                    return true;
                } case 8: {
                    h1(input.readInt(), input.readInt(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 9: {
                    j0((Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 10: {
                    A(input.readInt(), input.readInt(), input.readInt(), input.readInt(), input.readInt(), (Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 11: {
                    T0((Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } case 12: {
                    Z0((Bundle) b_2.c(input, Bundle.CREATOR));
                    return true;
                } default: { return super.onTransact(what, input, output, flags);
                }
            }

        }
    }

    /**
     * Declared inside a_2, this class hides the top-level b_2 interface there, so every b_2.c and
     * b_2.d call in the stub means these helpers.
     */
    class b_2 {
        private static <T> T c(Parcel in, Parcelable.Creator<T> creator) {
            // A zero flag means the sender wrote null, and no Parcelable body follows it.
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }

        private static <T extends Parcelable> void d(Parcel out, T value, int parcelableFlags) {
            if (value != null) {
                out.writeInt(1);
                value.writeToParcel(out, parcelableFlags);
            }
            else {
                out.writeInt(0);
            }
        }
    }

    void g0(String name, Bundle bundle) throws RemoteException;

    Bundle L(String name, Bundle bundle) throws RemoteException;

    void h1(int first, int second, Bundle bundle) throws RemoteException;

    void A(int first, int second, int third, int fourth, int fifth, Bundle bundle) throws RemoteException;

    void I1(Bundle bundle) throws RemoteException;

    void t1(int code, Bundle bundle) throws RemoteException;

    void E1(String name, Bundle bundle) throws RemoteException;

    void J1(int code, Uri uri, boolean flag, Bundle bundle) throws RemoteException;

    void Z0(Bundle bundle) throws RemoteException;

    void T0(Bundle bundle) throws RemoteException;

    void j0(Bundle bundle) throws RemoteException;
}
