package com.tormerio.permission;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface. The transaction codes and the argument order written by Proxy and read by Stub
 * form a contract that both sides of the process boundary must share.
 */
public interface IPermissionService extends IInterface {

    boolean isGranted(int permissionId) throws android.os.RemoteException;

    void requestPermissions(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException;

    void requestPermissionsOnce(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException;

    void requestPermissionsBackground(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException;

    android.graphics.Rect getBounds(String permission) throws android.os.RemoteException;

    void resetState() throws android.os.RemoteException;

    /**
     * Server side. A subclass implements the interface methods, and onTransact unpacks each
     * incoming call and dispatches to them.
     */
    abstract class Stub extends Binder implements IPermissionService {

        /**
         * A null binder gives null. A binder living in this process is returned as itself, so
         * calls skip parceling. Any other binder is wrapped in a Proxy.
         */
        public static IPermissionService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof IPermissionService)) {
                return (IPermissionService) iInterface;
            } else {
                return new IPermissionService.Stub.Proxy(binder);
            }
        }

        /**
         * Fallback used by every Proxy method when transact returns false. It is null unless
         * Proxy.sDefaultImpl has been assigned.
         */
        public static IPermissionService getDefaultImpl() {
            return IPermissionService.Stub.Proxy.sDefaultImpl;
        }

        private static final String DESCRIPTOR = "com.tormerio.permission.IPermissionService";

        /**
         * These codes are part of the wire contract. Renumbering them breaks callers that use the
         * other numbering. Their order does not follow the declaration order of the interface
         * methods.
         */
        private static final int TRANSACTION_requestPermissions = (IBinder.FIRST_CALL_TRANSACTION + 0);
        private static final int TRANSACTION_requestPermissionsOnce = (IBinder.FIRST_CALL_TRANSACTION + 1);
        private static final int TRANSACTION_requestPermissionsBackground = (IBinder.FIRST_CALL_TRANSACTION + 2);
        private static final int TRANSACTION_resetState = (IBinder.FIRST_CALL_TRANSACTION + 3);
        private static final int TRANSACTION_isGranted = (IBinder.FIRST_CALL_TRANSACTION + 4);
        private static final int TRANSACTION_getBounds = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
         * it in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers a query for the interface name without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_requestPermissions: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR, meaning one
                    // written for a different interface.
                    data.enforceInterface(descriptor);
                    java.util.List<String> _arg0;
                    _arg0 = data.createStringArrayList();
                    com.tormerio.permission.IPermissionRequestListener _arg1;
                    // A null binder becomes a null listener, so implementations must accept a null
                    // listener.
                    _arg1 = com.tormerio.permission.IPermissionRequestListener.Stub.asInterface(data.readStrongBinder());
                    this.requestPermissions(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestPermissionsOnce: {
                    data.enforceInterface(descriptor);
                    java.util.List<String> _arg0;
                    _arg0 = data.createStringArrayList();
                    com.tormerio.permission.IPermissionRequestListener _arg1;
                    _arg1 = com.tormerio.permission.IPermissionRequestListener.Stub.asInterface(data.readStrongBinder());
                    this.requestPermissionsOnce(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestPermissionsBackground: {
                    data.enforceInterface(descriptor);
                    java.util.List<String> _arg0;
                    _arg0 = data.createStringArrayList();
                    com.tormerio.permission.IPermissionRequestListener _arg1;
                    _arg1 = com.tormerio.permission.IPermissionRequestListener.Stub.asInterface(data.readStrongBinder());
                    this.requestPermissionsBackground(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resetState: {
                    data.enforceInterface(descriptor);
                    this.resetState();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isGranted: {
                    data.enforceInterface(descriptor);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _result = this.isGranted(_arg0);
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false. Proxy.isGranted
                    // treats any non-zero value as true.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case TRANSACTION_getBounds: {
                    data.enforceInterface(descriptor);
                    Rect _result = this.getBounds(data.readString());
                    reply.writeNoException();
                    // A presence flag comes before the Rect. 0 means null, and 1 means Rect fields
                    // follow. Proxy.getBounds reads this flag before it builds a Rect.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder, which handles only its own codes.
                    // Anything else returns false, and the caller's transact then sees false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side. Arguments are written in the exact order onTransact reads them, and then
         * the exception status and result are read from the reply.
         */
        public static class Proxy implements IPermissionService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Consulted only when transact returns false. If it is null, the reply is read as
             * usual.
             */
            public static IPermissionService sDefaultImpl;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public void requestPermissions(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Both parcels are recycled in finally, so they go back to the pool even when
                // transact or readException throws.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(permissions);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = remote.transact(TRANSACTION_requestPermissions, data, reply, 0);
                    // A false result means the remote did not handle the code. The call is then
                    // repeated on the default implementation, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().requestPermissions(permissions, listener);
                        return;
                    }
                    // Rethrows here any exception the remote wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void requestPermissionsOnce(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(permissions);
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = remote.transact(TRANSACTION_requestPermissionsOnce, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().requestPermissionsOnce(permissions, listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void requestPermissionsBackground(java.util.List<String> permissions, com.tormerio.permission.IPermissionRequestListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(permissions);
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    boolean _status = remote.transact(TRANSACTION_requestPermissionsBackground, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().requestPermissionsBackground(permissions, listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void resetState() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(TRANSACTION_resetState, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().resetState();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isGranted(int permissionId) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(permissionId);
                    boolean _status = remote.transact(TRANSACTION_isGranted, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isGranted(permissionId);
                    }
                    reply.readException();
                    // Read after readException, matching the order in which the stub writes.
                    _result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public android.graphics.Rect getBounds(String permission) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                android.graphics.Rect _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(permission);
                    boolean _status = remote.transact(TRANSACTION_getBounds, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getBounds(permission);
                    }
                    reply.readException();
                    // Reads the presence flag written by the stub, where 0 means the result is
                    // null.
                    if ((0 != reply.readInt())) {
                        _result = android.graphics.Rect.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * No-op implementation. It reports nothing granted, returns no bounds and ignores requests,
     * and asBinder returns null.
     */
    class Default implements IPermissionService {

        @Override
        public boolean isGranted(int permissionId) throws RemoteException {
            return false;
        }

        @Override
        public void requestPermissions(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {

        }

        @Override
        public void requestPermissionsOnce(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {

        }

        @Override
        public void requestPermissionsBackground(List<String> permissions, IPermissionRequestListener listener) throws RemoteException {

        }

        @Override
        public Rect getBounds(String permission) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void resetState() throws RemoteException {

        }
    }
}
