/*
 * Typed by the payload inside NetResponse; TrustingDeviceApi.Call.enqueue takes one of these.
 */
package base;

import cn.cellapp.kkcore.ca.net.NetResponse;

/**
 * Receives the outcome of one account service call: the response, or the error that kept it from
 * arriving.
 */
public interface ResponseCallback<T> {

    void onError(Throwable t);

    void onSuccess(NetResponse<T> response);
}
