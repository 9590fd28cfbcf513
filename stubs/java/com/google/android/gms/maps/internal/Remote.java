package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.function.Consumer;

/**
 * Stands in for the binder side of Google Play services' maps module (see CreatorImpl): one remote
 * object answering the calls play-services-maps makes through its interface proxies, in their
 * parcel layout (arguments in order, parcelables behind a 1/0 flag, objects as IObjectWrapper binders).
 */
abstract class Remote extends Binder {
    private final String name;

    Remote(String name) {
        this.name = "com.google.android.gms.maps." + name;
    }

    /** The answer to call {@code code}, its arguments read from {@code in}; null when it has none. */
    abstract Object call(int code, Parcel in);

    @Override
    protected boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, in, out, flags);
        in.enforceInterface(name);
        Object answer = call(code, in);
        out.writeNoException();
        if (answer instanceof IInterface) out.writeStrongBinder(((IInterface) answer).asBinder());
        else if (answer instanceof IBinder) out.writeStrongBinder((IBinder) answer);
        else if (answer instanceof Parcelable) {
            out.writeInt(1);
            ((Parcelable) answer).writeToParcel(out, 0);
        } else if (answer instanceof Integer) out.writeInt((Integer) answer);
        return true;
    }

    UnsupportedOperationException unanswered(int code) {
        return new UnsupportedOperationException(name + " call " + code + " has no stand-in");
    }

    static <T extends Parcelable> T read(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }

    /** The object behind an IObjectWrapper argument. */
    static <T> T unwrap(Parcel in) {
        return ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(in.readStrongBinder()));
    }

    /** Calls back the client's listener (its one call, code 1) with the arguments {@code args} writes. */
    static void callBack(IBinder listener, String name, Consumer<Parcel> args) {
        Parcel in = Parcel.obtain(), out = Parcel.obtain();
        try {
            in.writeInterfaceToken("com.google.android.gms.maps." + name);
            args.accept(in);
            listener.transact(1, in, out, 0);
            out.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            in.recycle();
            out.recycle();
        }
    }
}
