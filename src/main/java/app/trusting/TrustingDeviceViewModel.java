/*
 * Fetches the trusted-device list and removes devices through TrustingDeviceApi, reporting results
 * through LiveData. loadTrustingDevices first replays the value held in the base-class cache, then
 * replaces it with the network result. kickOutDevice returns a new LiveData that receives a status
 * code. appComponent must be set through TrustingDeviceViewModelBinder before either method or
 * getContext is called.
 */
package app.trusting;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import api.TrustingDeviceApi;

import base.BaseViewModel;
import base.ResponseCallback;

import cn.cellapp.account.model.trusting.TrustingDevices;
import cn.cellapp.kkcore.ca.AppDevice;
import cn.cellapp.kkcore.ca.net.NetResponse;

import component.AppComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 信任的设备
 */
public class TrustingDeviceViewModel extends BaseViewModel {

  AppComponent appComponent;

  @Override
  public Context getContext() {
    return appComponent.getAppContext();
  }

  public void loadTrustingDevices(final MutableLiveData<TrustingDevices> liveData) {
    // A cached list is shown at once and the network reply below then overwrites it, so observers
    // may be notified twice.
    final TrustingDevices cachedValue = (TrustingDevices) getCachedValue();
    if (cachedValue != null) {
      liveData.setValue(cachedValue);
    }
    TrustingDeviceApi trustingDeviceApi = appComponent.getService(TrustingDeviceApi.class);
    trustingDeviceApi.fetchDevices(new HashMap<String, Object>()).enqueue(new ResponseCallback<TrustingDevices>() {
      @Override
      public void onError(Throwable t) {
        // Null means failure, both here and for an unsuccessful response below.
        liveData.setValue(null);
      }

      @Override
      public void onSuccess(NetResponse<TrustingDevices> response) {
        if (response != null && response.isSuccess()) {
          TrustingDevices devices = response.getData();
          liveData.setValue(devices);
          cacheValue(devices);
        } else {
          liveData.setValue(null);
        }
      }
    });
  }

  public MutableLiveData<Integer> kickOutDevice(AppDevice appDevice) {
    final MutableLiveData<Integer> result = new MutableLiveData<>();
    TrustingDeviceApi trustingDeviceApi = appComponent.getService(TrustingDeviceApi.class);
    Map<String, Object> requestMap = new HashMap<>();
    requestMap.put("kickOutAppDeviceId", appDevice.getAdId());
    trustingDeviceApi.kickOut(requestMap).enqueue(new ResponseCallback<Integer>() {
      @Override
      public void onError(Throwable t) {
        result.setValue(-1);
      }

      @Override
      public void onSuccess(NetResponse<Integer> response) {
        // Status codes are -1 for a transport error, 0 for a null or server-reported failure, and
        // 1 for success.
        int status = (response != null && response.isSuccess()) ? 1 : 0;
        // Dropping the cache keeps the next load from first showing a list that still holds the
        // removed device.
        if (status == 1) clearCachedValue();
        result.setValue(status);
      }
    });
    return result;
  }
}
