// Stand-in for the XLink cloud that the XLink CDK reaches, which no registry here serves: the
// devices registered on it, each with the password a subscription must give, its product id and
// device type, whether it is online, and the state of its services (one JSON object per service).
package Studio.Core.XLinkService;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class XCloud {
    static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();

    private XCloud() {
    }

    /** A device on the cloud. */
    public static final class Device {
        final String id;
        final String password;
        final int productId;
        final int deviceType;
        volatile boolean online = true;
        final JSONObject services = new JSONObject();

        Device(String id, String password, int productId, int deviceType) {
            this.id = id;
            this.password = password;
            this.productId = productId;
            this.deviceType = deviceType;
        }
    }

    /** Registers a device (or replaces the one with the same id); it comes up online. */
    public static void addDevice(String id, String password, int productId, int deviceType) {
        DEVICES.put(id, new Device(id, password, productId, deviceType));
    }

    /** Takes a device off or on line; subscribers hear of it. */
    public static void setOnline(String id, boolean online) {
        Device device = DEVICES.get(id);
        if (device != null && device.online != online) {
            device.online = online;
            CDK.deviceStateChanged(device);
        }
    }

    /** The current state of one service of a device, or null. */
    public static JSONObject service(String id, String service) {
        Device device = DEVICES.get(id);
        return device == null ? null : device.services.getJSONObject(service);
    }
}
