package com.tormerio.permission;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the permission service reports one request's progress. Same
 * shape as IPermissionService: Stub on the receiving side, Proxy on the sending side.
 */
public interface IPermissionRequestListener extends IInterface {

    void onComplete(int current, int total) throws RemoteException;

    void onStatus(int code, boolean start, String message) throws RemoteException;

    void onResult(int code, boolean start, String message) throws RemoteException;

    void onSettingsRequest(Intent intent) throws RemoteException;

    void onActivityRequest(Intent intent) throws RemoteException;

    void onStarted(int step) throws RemoteException;

    void onProgress(int max, int progress) throws RemoteException;

    abstract class Stub extends Binder implements IPermissionRequestListener {
        private static final String DESCRIPTOR = "com.tormerio.permission.IPermissionRequestListener";

        private static final int TRANSACTION_onComplete = (IBinder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_onStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 2);
        private static final int TRANSACTION_onSettingsRequest = (IBinder.FIRST_CALL_TRANSACTION + 3);
        private static final int TRANSACTION_onActivityRequest = (IBinder.FIRST_CALL_TRANSACTION + 4);
        private static final int TRANSACTION_onStarted = (IBinder.FIRST_CALL_TRANSACTION + 5);
        private static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 6);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; one living in this process is returned as itself, any other
         * is wrapped in a Proxy.
         */
        public static IPermissionRequestListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IPermissionRequestListener) {
                return (IPermissionRequestListener) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onComplete || code > TRANSACTION_onProgress) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onComplete:
                    onComplete(data.readInt(), data.readInt());
                    break;
                case TRANSACTION_onStatus:
                    onStatus(data.readInt(), data.readInt() != 0, data.readString());
                    break;
                case TRANSACTION_onResult:
                    onResult(data.readInt(), data.readInt() != 0, data.readString());
                    break;
                case TRANSACTION_onSettingsRequest:
                    onSettingsRequest(readIntent(data));
                    break;
                case TRANSACTION_onActivityRequest:
                    onActivityRequest(readIntent(data));
                    break;
                case TRANSACTION_onStarted:
                    onStarted(data.readInt());
                    break;
                default:
                    onProgress(data.readInt(), data.readInt());
                    break;
            }
            reply.writeNoException();
            return true;
        }

        // A presence flag comes before the Intent: 0 means null.
        private static Intent readIntent(Parcel data) {
            return data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
        }

        public static class Proxy implements IPermissionRequestListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onComplete(int current, int total) throws RemoteException {
                Parcel data = start();
                data.writeInt(current);
                data.writeInt(total);
                call(TRANSACTION_onComplete, data);
            }

            @Override
            public void onStatus(int code, boolean start, String message) throws RemoteException {
                Parcel data = start();
                data.writeInt(code);
                data.writeInt(start ? 1 : 0);
                data.writeString(message);
                call(TRANSACTION_onStatus, data);
            }

            @Override
            public void onResult(int code, boolean start, String message) throws RemoteException {
                Parcel data = start();
                data.writeInt(code);
                data.writeInt(start ? 1 : 0);
                data.writeString(message);
                call(TRANSACTION_onResult, data);
            }

            @Override
            public void onSettingsRequest(Intent intent) throws RemoteException {
                call(TRANSACTION_onSettingsRequest, writeIntent(start(), intent));
            }

            @Override
            public void onActivityRequest(Intent intent) throws RemoteException {
                call(TRANSACTION_onActivityRequest, writeIntent(start(), intent));
            }

            @Override
            public void onStarted(int step) throws RemoteException {
                Parcel data = start();
                data.writeInt(step);
                call(TRANSACTION_onStarted, data);
            }

            @Override
            public void onProgress(int max, int progress) throws RemoteException {
                Parcel data = start();
                data.writeInt(max);
                data.writeInt(progress);
                call(TRANSACTION_onProgress, data);
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            private static Parcel writeIntent(Parcel data, Intent intent) {
                if (intent != null) {
                    data.writeInt(1);
                    intent.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                return data;
            }

            // Both parcels are recycled even when transact or readException throws.
            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
