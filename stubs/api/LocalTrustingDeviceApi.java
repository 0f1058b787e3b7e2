// Stand-in for the maker's account server (trusted devices), which is not part of this build.
package api;

import base.ResponseCallback;

import cn.cellapp.account.model.trusting.TrustingDevices;
import cn.cellapp.kkcore.ca.AppDevice;
import cn.cellapp.kkcore.ca.net.NetResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account server's trusted-device service, which belongs to the app's maker and
 * is not part of this build. It keeps a small list of devices in memory for the life of the
 * process; a kick-out removes one. Each call answers at once, on the caller's thread.
 */
public class LocalTrustingDeviceApi implements TrustingDeviceApi {

    private final List<AppDevice> devices = new ArrayList<>();

    public LocalTrustingDeviceApi() {
        devices.add(new AppDevice(1, "本机"));
        devices.add(new AppDevice(2, "华为 P40"));
        devices.add(new AppDevice(3, "iPad"));
    }

    @Override
    public Call<TrustingDevices> fetchDevices(Map<String, Object> params) {
        return new Call<TrustingDevices>() {
            @Override
            public void enqueue(ResponseCallback<TrustingDevices> callback) {
                // A copy, so a list already handed out does not change on a later kick-out.
                TrustingDevices trustingDevices = new TrustingDevices(new ArrayList<>(devices));
                callback.onSuccess(new NetResponse<>(true, trustingDevices));
            }
        };
    }

    /**
     * Answers 1 when the device was found and removed; an unknown id gives a failed response.
     */
    @Override
    public Call<Integer> kickOut(final Map<String, Object> params) {
        return new Call<Integer>() {
            @Override
            public void enqueue(ResponseCallback<Integer> callback) {
                Object deviceId = params.get("kickOutAppDeviceId");
                Iterator<AppDevice> iterator = devices.iterator();
                while (iterator.hasNext()) {
                    AppDevice device = iterator.next();
                    if (deviceId != null && deviceId.equals(device.getAdId())) {
                        iterator.remove();
                        callback.onSuccess(new NetResponse<>(true, 1));
                        return;
                    }
                }
                callback.onSuccess(new NetResponse<>(false, 0));
            }
        };
    }
}
