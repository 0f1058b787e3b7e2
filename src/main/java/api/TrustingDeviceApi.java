/*
 * Both requests take their arguments as a loose name-to-value map. fetchDevices answers with
 * TrustingDevices and kickOut with an Integer, each wrapped in the NetResponse handed to
 * ResponseCallback.
 */
package api;

import base.ResponseCallback;

import cn.cellapp.account.model.trusting.TrustingDevices;

import java.util.Map;

/**
 * The account service's calls for the devices trusted with the user's sign-in. Each call is sent
 * when enqueued and answers through the callback.
 */
public interface TrustingDeviceApi {

    Call<TrustingDevices> fetchDevices(Map<String, Object> params);

    /**
     * Signs out the device whose id is under "kickOutAppDeviceId".
     */
    Call<Integer> kickOut(Map<String, Object> params);

    /**
     * One prepared request.
     */
    interface Call<T> {
        void enqueue(ResponseCallback<T> callback);
    }
}
