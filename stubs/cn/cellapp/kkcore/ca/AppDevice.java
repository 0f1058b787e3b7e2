// Stand-in for cn.cellapp.kkcore's AppDevice (the maker's library, not on Maven Central).
package cn.cellapp.kkcore.ca;

/**
 * One device the user's sign-in is trusted on: its id and its name.
 */
public class AppDevice {

    private final long adId;
    private final String deviceName;

    public AppDevice(long adId, String deviceName) {
        this.adId = adId;
        this.deviceName = deviceName;
    }

    public long getAdId() {
        return adId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
