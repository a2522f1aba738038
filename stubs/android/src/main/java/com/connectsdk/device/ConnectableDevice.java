/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

/**
 * A device on the network with its services (protocols). Connecting connects every service and tells
 * the listeners on the main thread; a device without a service can't connect.
 */
public class ConnectableDevice {
    private final String ipAddress;
    private final String friendlyName;
    private final List<DeviceService> services = new ArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();

    public ConnectableDevice(String ipAddress, String friendlyName) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
    }

    public String getId() { return ipAddress; }
    public String getFriendlyName() { return friendlyName; }

    public synchronized void addService(DeviceService service) {
        if (service != null && !services.contains(service)) services.add(service);
    }

    public synchronized List<DeviceService> getServices() { return new ArrayList<>(services); }

    public synchronized void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(ConnectableDeviceListener listener) { listeners.remove(listener); }

    public synchronized boolean isConnected() {
        for (DeviceService service : services) if (service.isConnected()) return true;
        return false;
    }

    public synchronized void connect() {
        final List<ConnectableDeviceListener> targets = new ArrayList<>(listeners);
        if (services.isEmpty()) {
            final ServiceCommandError error = new ServiceCommandError(0, "No service to connect to", null);
            Util.runOnUI(() -> { for (ConnectableDeviceListener l : targets) l.onConnectionFailed(this, error); });
            return;
        }
        for (DeviceService service : services) service.connect();
        Util.runOnUI(() -> { for (ConnectableDeviceListener l : targets) l.onDeviceReady(this); });
    }

    public synchronized void disconnect() {
        final List<ConnectableDeviceListener> targets = new ArrayList<>(listeners);
        for (DeviceService service : services) service.disconnect();
        Util.runOnUI(() -> { for (ConnectableDeviceListener l : targets) l.onDeviceDisconnected(this); });
    }

    /** The first connected service that offers the capability, else the first that offers it, else null. */
    public synchronized <T> T getCapability(Class<T> capability) {
        T offered = null;
        for (DeviceService service : services) {
            if (!capability.isInstance(service)) continue;
            if (service.isConnected()) return capability.cast(service);
            if (offered == null) offered = capability.cast(service);
        }
        return offered;
    }

    /** The names of the connected services, comma separated. */
    public synchronized String getConnectedServiceNames() {
        StringBuilder names = new StringBuilder();
        for (DeviceService service : services) {
            if (!service.isConnected()) continue;
            if (names.length() > 0) names.append(", ");
            names.append(service.getServiceName());
        }
        return names.toString();
    }

    @Override
    public String toString() { return friendlyName != null ? friendlyName : String.valueOf(ipAddress); }
}
