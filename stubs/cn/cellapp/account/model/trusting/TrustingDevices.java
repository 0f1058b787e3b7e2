// Stand-in for cn.cellapp.account's TrustingDevices (the maker's account library, not on Maven
// Central).
package cn.cellapp.account.model.trusting;

import cn.cellapp.kkcore.ca.AppDevice;

import java.util.List;

/**
 * The devices the user's sign-in is trusted on.
 */
public class TrustingDevices {

    private final List<AppDevice> devices;

    public TrustingDevices(List<AppDevice> devices) {
        this.devices = devices;
    }

    public List<AppDevice> getDevices() {
        return devices;
    }
}
