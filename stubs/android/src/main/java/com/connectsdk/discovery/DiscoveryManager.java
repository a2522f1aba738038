/*
 * Stand-in for ConnectSDK (com.connectsdk, not served by any registry): a plain replacement with only
 * the members the app calls. No network: devices are the ones a test adds through
 * DiscoveryManager.getInstance().addDevice(...), and their renderer plays nothing but keeps state and position.
 */
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the known devices and tells its listeners (on the main thread) while started. Devices come
 * only from addDevice (a test's own call); a device is reported when one of its services
 * is of a registered service type.
 */
public class DiscoveryManager {
    private static DiscoveryManager instance;

    private final Map<Class<? extends DeviceService>, Class<? extends DiscoveryProvider>> registered = new LinkedHashMap<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private boolean started;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) instance = new DiscoveryManager();
        return instance;
    }

    public synchronized void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<? extends DiscoveryProvider> providerClass) {
        registered.put(serviceClass, providerClass);
    }

    public synchronized void addListener(DiscoveryManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(DiscoveryManagerListener listener) { listeners.remove(listener); }

    /** Starts reporting: every compatible device already known is reported as added. */
    public synchronized void start() {
        if (started) return;
        started = true;
        for (ConnectableDevice device : getCompatibleDevices().values()) notifyListeners(device, false);
    }

    public synchronized void stop() { started = false; }

    public synchronized Map<String, ConnectableDevice> getCompatibleDevices() {
        Map<String, ConnectableDevice> compatible = new LinkedHashMap<>();
        for (Map.Entry<String, ConnectableDevice> entry : devices.entrySet()) {
            if (isCompatible(entry.getValue())) compatible.put(entry.getKey(), entry.getValue());
        }
        return compatible;
    }

    /** A device found on the network; a device with the same id replaces the earlier one (updated). */
    public synchronized void addDevice(ConnectableDevice device) {
        boolean known = devices.containsKey(device.getId());
        devices.put(device.getId(), device);
        if (started && isCompatible(device)) notifyListeners(device, known);
    }

    private boolean isCompatible(ConnectableDevice device) {
        for (DeviceService service : device.getServices()) {
            if (registered.containsKey(service.getClass())) return true;
        }
        return false;
    }

    private void notifyListeners(final ConnectableDevice device, final boolean updated) {
        final List<DiscoveryManagerListener> targets = new ArrayList<>(listeners);
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : targets) {
                if (updated) listener.onDeviceUpdated(this, device);
                else listener.onDeviceAdded(this, device);
            }
        });
    }
}
