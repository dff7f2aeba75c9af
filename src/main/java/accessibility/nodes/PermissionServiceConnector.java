package accessibility.nodes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tormerio.permission.IPermissionService;

import java.util.ArrayList;
import java.util.List;

import f.o.app.AppContext;

/**
 * Binds the app's permission service on the first registration and tells every registered
 * listener when it connects or disconnects. A listener registered while connected is told at once.
 */
public class PermissionServiceConnector {

    public interface ServiceStateListener {
        void onConnected(IPermissionService service);

        void onDisconnected();
    }

    /**
     * Lets a listener's own callbacks reach the listener object that owns them.
     */
    public static class CallbackHolder {
        private ServiceStateListener listener;

        public void setListener(ServiceStateListener listener) {
            this.listener = listener;
        }

        public ServiceStateListener getListener() {
            return listener;
        }
    }

    private static final PermissionServiceConnector INSTANCE = new PermissionServiceConnector();

    public static PermissionServiceConnector getInstance() {
        return INSTANCE;
    }

    private final List<ServiceStateListener> listeners = new ArrayList<>();
    private IPermissionService service;
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IPermissionService connected = IPermissionService.Stub.asInterface(binder);
            List<ServiceStateListener> targets;
            synchronized (PermissionServiceConnector.this) {
                binding = false;
                service = connected;
                targets = snapshot();
            }
            for (ServiceStateListener listener : targets) {
                listener.onConnected(connected);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            disconnected();
        }
    };

    public synchronized void register(ServiceStateListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (service != null) {
            listener.onConnected(service);
        } else if (!binding) {
            Context context = AppContext.getApplication();
            Intent intent = new Intent(IPermissionService.class.getName()).setPackage(context.getPackageName());
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!binding) {
                disconnected();
            }
        }
    }

    public synchronized void unregister(ServiceStateListener listener) {
        listeners.remove(listener);
    }

    private void disconnected() {
        binding = false;
        service = null;
        for (ServiceStateListener listener : snapshot()) {
            listener.onDisconnected();
        }
    }

    private synchronized List<ServiceStateListener> snapshot() {
        return new ArrayList<>(listeners);
    }
}
