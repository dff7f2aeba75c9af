/*
 * Runs at most one permission request at a time against a remote permission service and relays its
 * events to a ProcessCallback by posting them on a shared Handler. Each of the three request
 * methods claims the requesting flag, stamps a fresh token into currentRequest and registers a
 * ServiceStateListener with PermissionServiceConnector; once connected, that listener starts the
 * remote call with an IPermissionRequestListener stub. Events that end a request clear the flag
 * with compareAndSet, so the caller hears exactly one ending, and then unregister the listener;
 * other events are forwarded only while the flag is still set. cancelRequest clears the token and
 * flag and has the service reset its state, while checkGranted does a one-off query that touches
 * neither.
 */
package com.tormerio.permission;

import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;

import lib.device.core.common.utils.MonitorUtils;
import accessibility.nodes.InfoPaths;
import accessibility.nodes.PermissionServiceConnector;
import accessibility.nodes.ProcessCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Requests permissions through the remote permission service and posts the results to the callback on a handler.
 */
public class HSPermissionRequestMgr {

    /**
     * Shared instance returned by getInstance; the flag, token and handler below are per instance,
     * so callers must go through it for the one-request rule to hold.
     */
    public static final HSPermissionRequestMgr instance = new HSPermissionRequestMgr();
    public static HSPermissionRequestMgr getInstance() {
        return instance;
    }
    /**
     * Overwritten by every request call and read by all of its listeners at the moment they post,
     * so runnables from an earlier request's listener go to whatever handler the latest request
     * call stored.
     */
    public Handler handler;

    /**
     * True while a request is running; only one request may run at a time.
     */
    public final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Marks the request call that owns the running request; null after a cancel.
     */
    private volatile Object currentRequest;

    /**
     * Stops the running request and resets the service state. Returns false if no request was running.
     */
    public boolean cancelRequest() {
        // Cleared before the flag so that a listener whose onConnected has not yet run sees a
        // token mismatch and backs out instead of starting the remote call.
        currentRequest = null;
        // Only the call that flips the flag from true to false does the reset; a second cancel, or
        // a cancel after the request already ended, returns false and registers nothing.
        if (requesting.compareAndSet(true, false)) {
            // A throwaway listener whose only job is to reach the service once, reset it and
            // unregister itself; here `this` is the listener itself, so no holder is needed.
            PermissionServiceConnector.getInstance().register(new PermissionServiceConnector.ServiceStateListener() {

                @Override
                public void onDisconnected() {
                    PermissionServiceConnector.getInstance().unregister(this);
                }

                @Override
                public void onConnected(IPermissionService service) {
                    try {
                        // A RemoteException is only printed; the listener is still unregistered
                        // below and the cancel still returns true.
                        service.resetState();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    PermissionServiceConnector.getInstance().unregister(this);
                }
            });
            // Returned right after registration, before the reset has reached the service; the
            // running request's later ending events then fail their compareAndSet and reach no
            // callback, though they still unregister their listener.
            return true;
        }
        return false;
    }

    /**
     * Requests one permission through requestPermissionsBackground, wrapping it in a one-element
     * list; progress is reported against a total of 1, so an early failure arrives as
     * onStepChanged(0, 1).
     */
    public void requestPermission(String permission, final ProcessCallback callback) {
        // Fetched on every call, before the busy check, because even the busy reply below is
        // delivered through this handler.
        handler = MonitorUtils.getValidHandler(null);
        // Claims the single request slot atomically; if another request holds it, this caller gets
        // onStepChanged(0, 1) and the running request is left untouched.
        if (!requesting.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStepChanged(0, 1);
                }
            });
            return;
        }

        // A fresh object per call, compared by identity in onConnected, tells this request apart
        // from one started after a cancel even though both see the flag set.
        final Object token = new Object();
        currentRequest = token;

        final List<String> permissions = new ArrayList<>();
        permissions.add(permission);

        // lets the nested callbacks unregister the listener that owns them
        final PermissionServiceConnector.CallbackHolder holder = new PermissionServiceConnector.CallbackHolder();

        // All exits from this listener end by unregistering it through the holder, whether the
        // service disconnects, the request is stale, an ending event arrives or the remote call
        // throws.
        final PermissionServiceConnector.ServiceStateListener listener = new PermissionServiceConnector.ServiceStateListener() {
            @Override
            public void onDisconnected() {
                // A disconnect mid-request ends it as a failure with onStepChanged(0, 1); if the
                // flag was already cleared by cancel or an ending event, only the unregister
                // happens.
                if (requesting.compareAndSet(true, false)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, 1);
                            }
                        }
                    });
                }
                // Unregistering runs even when the compareAndSet failed, so a connection that
                // drops after the request ended still leaves no listener behind.
                PermissionServiceConnector.getInstance().unregister(holder.getListener());
            }

            @Override
            public void onConnected(IPermissionService service) {
                // Backs out if the request was cancelled, or cancelled and replaced by a newer one
                // whose token now sits in currentRequest; the flag is left as is, since it belongs
                // to the newer request or is already false.
                if (!requesting.get() || currentRequest != token) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, 1);
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                    return;
                }
                try {
                    // The stub's callbacks come from the service, so each one posts to the handler
                    // rather than calling the ProcessCallback directly.
                    service.requestPermissionsBackground(permissions, new IPermissionRequestListener.Stub() {
                        @Override
                        public void onComplete(final int current, final int total) throws RemoteException {
                            // Ending event: forwards the service's current and total counts, for
                            // example onComplete(1, 1) becomes onStepChanged(1, 1), and only the
                            // first ending event of the request gets through.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onStepChanged(current, total);
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }

                        // Status updates are dropped for this kind of request; only
                        // requestPermissions forwards them.
                        @Override
                        public void onStatus(int code, boolean start, String message) throws RemoteException {

                        }

                        @Override
                        public void onResult(final int code, final boolean start, final String message) throws RemoteException {
                            // Non-ending event: the flag is read but not cleared, so several
                            // results can arrive before the request ends.
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onPermissionResult(code, start, message);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSettingsRequest(final Intent intent) throws RemoteException {
                            // Here a settings screen request ends the whole request: the intent is
                            // handed over once through onIntentStarted and the listener is
                            // unregistered, unlike requestPermissions, where it does not end the
                            // request.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentStarted(intent);
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }

                        @Override
                        public void onActivityRequest(final Intent intent) throws RemoteException {
                            // Non-ending; forwards the intent to onIntentResult and keeps the
                            // listener registered for later events.
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentResult(intent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStarted(final int i) throws RemoteException {
                            // Forwarded only while the request is live; the index is passed
                            // through as given.
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            // Index 0 additionally fires onStarted first:
                                            // onStarted(0) becomes onStarted() then
                                            // onStepFailed(0), while onStarted(2) becomes only
                                            // onStepFailed(2).
                                            if (i == 0) {
                                                callback.onStarted();
                                            }
                                            callback.onStepFailed(i);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int max, final int i) throws RemoteException {
                            // Ending event reported as onFinished; both max and the index are
                            // ignored.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFinished();
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                } catch (RemoteException e) {
                    // The remote call itself failed, so the request ends as a failure with
                    // onStepChanged(0, 1), unless a cancel already cleared the flag.
                    if (requesting.compareAndSet(true, false)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onStepChanged(0,1);
                                }
                            }
                        });
                    }
                    PermissionServiceConnector.getInstance().unregister(holder.getListener());
                }
            }
        };
        // Set before register so that holder.getListener() already returns this listener when any
        // of its callbacks, or the stub's, calls it.
        holder.setListener(listener);
        // Registration is the last step; nothing reaches the service until the connector calls
        // onConnected.
        PermissionServiceConnector.getInstance().register(listener);
    }

    /**
     * Passes the fields in the order type, permission, reason, message, which is also the argument
     * order of PermissionParams.set, not the order in which the fields are declared.
     */
    public void showRationale(PermissionParams params) {
        InfoPaths.show(params.type, params.permission, params.reason, params.message);
    }

    public static class PermissionParams {
        public String type, permission, message, reason;

        /**
         * Arguments go in as type, permission, reason, message; swapping the last two would swap
         * what showRationale passes as reason and message.
         */
        public void set(String t, String p, String r, String m) {
            type = t;
            permission = p;
            reason = r;
            message = m;
        }
    }

    public interface PermissionCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Asks the service whether a permission type is granted and answers with onSuccess or
     * onFailure; it neither checks nor changes the requesting flag, so it can run alongside a
     * request, and it calls the callback directly instead of posting to the handler.
     */
    public void checkGranted(final int permissionType, final PermissionCallback callback) {
        PermissionServiceConnector.getInstance().register(new PermissionServiceConnector.ServiceStateListener() {
            @Override
            public void onConnected(IPermissionService service) {
                // Stays false when the remote call throws, so a RemoteException is reported as
                // onFailure.
                boolean isGranted = false;
                try {
                    isGranted = service.isGranted(permissionType);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Unregistered before the callback runs, so the listener is gone even if the
                // callback throws.
                PermissionServiceConnector.getInstance().unregister(this);
                if (callback != null) {
                    if (isGranted) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            }

            @Override
            public void onDisconnected() {
                // A disconnect counts as not granted.
                if (callback != null) {
                    callback.onFailure();
                }
                PermissionServiceConnector.getInstance().unregister(this);
            }
        });
    }

    /**
     * Requests a whole list of permissions through requestPermissions; failures report zero
     * progress against the list size, so for three permissions a busy or failed request yields
     * onStepChanged(0, 3).
     */
    public void requestPermissions(final List<String> permissions, final ProcessCallback callback) {
        handler = MonitorUtils.getValidHandler(null);
        // Same single-slot claim as the other request methods; the busy reply carries this call's
        // list size as total.
        if (!requesting.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStepChanged(0, permissions.size());
                }
            });
            return;
        }

        final Object token = new Object();
        currentRequest = token;

        // lets the nested callbacks unregister the listener that owns them
        final PermissionServiceConnector.CallbackHolder holder = new PermissionServiceConnector.CallbackHolder();

        final PermissionServiceConnector.ServiceStateListener listener = new PermissionServiceConnector.ServiceStateListener() {
            @Override
            public void onDisconnected() {
                if (requesting.compareAndSet(true, false)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, permissions.size());
                            }
                        }
                    });
                }
                PermissionServiceConnector.getInstance().unregister(holder.getListener());
            }

            @Override
            public void onConnected(IPermissionService service) {
                // Same staleness check as in requestPermission; the stale reply uses this
                // request's list size, not 1.
                if (!requesting.get() || currentRequest != token) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, permissions.size());
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                    return;
                }
                try {
                    // Unlike the single-permission variants, this path forwards status updates and
                    // treats a settings request as an ordinary event.
                    service.requestPermissions(permissions, new IPermissionRequestListener.Stub() {
                        @Override
                        public void onComplete(final int i, final int i1) throws RemoteException {
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onStepChanged(i, i1);
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }

                        @Override
                        public void onStatus(final int code, final boolean start, final String step) throws RemoteException {
                            // Status updates pass through only while the request is live and never
                            // end it.
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onPermissionStatus(code, start, step);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onResult(final int code, final boolean start, final String message) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onPermissionResult(code, start, message);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSettingsRequest(final Intent intent) throws RemoteException {
                            // Non-ending here: the intent is forwarded while the flag stays set,
                            // so later events such as onComplete or onProgress still reach the
                            // callback and the listener stays registered.
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentStarted(intent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onActivityRequest(final Intent intent) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentResult(intent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStarted(final int i) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            if (i == 0) {
                                                callback.onStarted();
                                            }
                                            callback.onStepFailed(i);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int max, final int i) throws RemoteException {
                            // Ending event reported as onFinished, ignoring the counts; like
                            // onComplete, it clears the flag so only the first of them is
                            // delivered.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFinished();
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                } catch (RemoteException e) {
                    // A failure to start the remote call ends the request with zero progress
                    // against the full list size.
                    if (requesting.compareAndSet(true, false)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onStepChanged(0, permissions.size());
                                }
                            }
                        });
                    }
                    PermissionServiceConnector.getInstance().unregister(holder.getListener());
                }
            }
        };
        holder.setListener(listener);
        PermissionServiceConnector.getInstance().register(listener);
    }

    /**
     * Requests one permission through requestPermissionsOnce; its event handling matches
     * requestPermission, including dropped status updates and a settings request ending the
     * request.
     */
    public void requestSinglePermission(String permission, final ProcessCallback callback) {
        handler = MonitorUtils.getValidHandler(null);
        if (!requesting.compareAndSet(false, true)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStepChanged(0, 1);
                }
            });
            return;
        }

        final Object token = new Object();
        currentRequest = token;

        final List<String> permissions = new ArrayList<>();
        permissions.add(permission);

        // lets the nested callbacks unregister the listener that owns them
        final PermissionServiceConnector.CallbackHolder holder = new PermissionServiceConnector.CallbackHolder();

        final PermissionServiceConnector.ServiceStateListener listener = new PermissionServiceConnector.ServiceStateListener() {
            @Override
            public void onDisconnected() {
                if (requesting.compareAndSet(true, false)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, 1);
                            }
                        }
                    });
                }
                PermissionServiceConnector.getInstance().unregister(holder.getListener());
            }

            @Override
            public void onConnected(IPermissionService service) {
                if (!requesting.get() || currentRequest != token) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onStepChanged(0, 1);
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                    return;
                }
                try {
                    // The service method differs from requestPermission, but the listener below
                    // handles every event the same way.
                    service.requestPermissionsOnce(permissions, new IPermissionRequestListener.Stub() {
                        @Override
                        public void onComplete(final int i, final int i1) throws RemoteException {
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onStepChanged(i, i1);
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }

                        // Status updates are dropped, as in requestPermission.
                        @Override
                        public void onStatus(int code, boolean start, String step) throws RemoteException {

                        }

                        @Override
                        public void onResult(final int code, final boolean start, final String message) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onPermissionResult(code, start, message);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSettingsRequest(final Intent intent) throws RemoteException {
                            // Ending event: the intent is delivered once through onIntentStarted
                            // and the listener is removed.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentStarted(intent);
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }

                        @Override
                        public void onActivityRequest(final Intent intent) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onIntentResult(intent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStarted(final int i) throws RemoteException {
                            if (requesting.get()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            if (i == 0) {
                                                callback.onStarted();
                                            }
                                            callback.onStepFailed(i);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onProgress(int max, final int i) throws RemoteException {
                            // Ending event reported as onFinished; any later event from the
                            // service finds the flag cleared and is not forwarded.
                            if (requesting.compareAndSet(true, false)) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            callback.onFinished();
                                        }
                                    }
                                });
                            }
                            PermissionServiceConnector.getInstance().unregister(holder.getListener());
                        }
                    });
                } catch (RemoteException e) {
                    // Remote failure ends the request with onStepChanged(0, 1), reported only if
                    // the flag was still set.
                    if (requesting.compareAndSet(true, false)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onStepChanged(0, 1);
                                }
                            }
                        });
                    }
                    PermissionServiceConnector.getInstance().unregister(holder.getListener());
                }
            }
        };
        holder.setListener(listener);
        // Only after this call can the connector deliver onConnected and start the remote request.
        PermissionServiceConnector.getInstance().register(listener);
    }
}
