/*
 * Robolectric tests of TrustingDeviceViewModel's kick-out and device loading. setUp gets the view
 * model through the activity's default factory. The tests call it directly, read its answers from
 * LiveData, and put Failing in place of the component to make the service answer with an error or
 * a null response. load collects every value posted during one loadTrustingDevices call, which is
 * how the cached value shown first is told apart from the fresh one that follows.
 */
package app.trusting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.UserManager;
import api.TrustingDeviceApi;
import base.ResponseCallback;
import cn.cellapp.account.model.trusting.TrustingDevices;
import cn.cellapp.kkcore.ca.AppDevice;
import cn.lordafen.luck.app.UiDriver;
import component.AppComponent;

/**
 * TrustingDeviceViewModel as the program makes it (MainActivity's view model factory binds it to
 * the application), against the local device service; an answering-with-error service stands in
 * for the account server's failures.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustingDeviceViewModelTest {

    private UiDriver ui;
    private TrustingDeviceViewModel viewModel;

    @Before
    public void setUp() {
        ui = new UiDriver();
        // A ViewModelProvider on the activity returns the same instance for as long as the
        // activity lives.
        viewModel = new ViewModelProvider(ui.activity, ui.activity.getDefaultViewModelProviderFactory())
                .get(TrustingDeviceViewModel.class);
    }

    @Test
    public void kickOutAnswersOneZeroOrMinusOne() {
        // getValue is read immediately, so the answer must already be posted when kickOutDevice
        // returns; device 3 exists on the first call.
        assertEquals(1, (int) viewModel.kickOutDevice(new AppDevice(3, "iPad")).getValue());
        // Gone now: the service answers a failed response.
        assertEquals(0, (int) viewModel.kickOutDevice(new AppDevice(3, "iPad")).getValue());

        // A response that is null with no error counts as failure and is answered 0.
        TrustingDeviceViewModelBinder.setAppComponent(viewModel, new Failing(null));
        assertEquals(0, (int) viewModel.kickOutDevice(new AppDevice(1, "本机")).getValue());
        // An error, here an IOException, is answered -1, which tells a failed call apart from a
        // failed response.
        TrustingDeviceViewModelBinder.setAppComponent(viewModel, new Failing(new IOException("offline")));
        assertEquals(-1, (int) viewModel.kickOutDevice(new AppDevice(1, "本机")).getValue());
    }

    @Test
    public void cachedDevicesAreShownFirstAndOnlyAFailureReplacesThemWithNull() {
        // A kick-out drops the cache, so the next load shows only the service's answer.
        viewModel.kickOutDevice(new AppDevice(2, "华为 P40"));
        // After the kick-out only the service's answer arrives: this device and iPad, without the
        // kicked device.
        List<TrustingDevices> shown = load();
        assertEquals(1, shown.size());
        assertEquals("本机", shown.get(0).getDevices().get(0).getDeviceName());
        assertEquals("iPad", shown.get(0).getDevices().get(1).getDeviceName());

        TrustingDevices cached = shown.get(0);
        List<TrustingDevices> again = load();
        // The second load posts twice: first the cached answer, the very same object, then a fresh
        // one listing two devices.
        assertEquals(2, again.size());
        assertSame(cached, again.get(0));
        assertEquals(2, again.get(1).getDevices().size());

        TrustingDeviceViewModelBinder.setAppComponent(viewModel, new Failing(new IOException("offline")));
        List<TrustingDevices> failed = load();
        // On an error the last good answer is shown first, and then null replaces it.
        assertSame(again.get(1), failed.get(0));
        assertNull(failed.get(1));
        TrustingDeviceViewModelBinder.setAppComponent(viewModel, new Failing(null));
        // The failures kept the cache.
        failed = load();
        // A null response gives the same two values as the error did, so the last good answer
        // still leads.
        assertSame(again.get(1), failed.get(0));
        assertNull(failed.get(1));
    }

    private List<TrustingDevices> load() {
        final List<TrustingDevices> shown = new ArrayList<>();
        MutableLiveData<TrustingDevices> liveData = new MutableLiveData<>();
        // observeForever needs no lifecycle owner; the list records every value in posting order,
        // nulls included.
        liveData.observeForever(shown::add);
        // The list is returned right away, so it holds only the values delivered during this call.
        viewModel.loadTrustingDevices(liveData);
        return shown;
    }

    /** The account server failing: every call answers the given error, or a null response. */
    private final class Failing implements AppComponent, TrustingDeviceApi {
        private final Throwable error;

        Failing(Throwable error) {
            this.error = error;
        }

        /**
         * Each Call answers inside enqueue on the calling thread, so results are posted before the
         * view model's method returns.
         */
        private <T> Call<T> fail() {
            return new Call<T>() {
                @Override
                public void enqueue(ResponseCallback<T> callback) {
                    if (error != null) {
                        callback.onError(error);
                    } else {
                        // With no error, the callback gets a success whose value is null.
                        callback.onSuccess(null);
                    }
                }
            };
        }

        @Override
        public Call<TrustingDevices> fetchDevices(Map<String, Object> params) {
            return fail();
        }

        @Override
        public Call<Integer> kickOut(Map<String, Object> params) {
            return fail();
        }

        @Override
        public UserManager userSession() {
            return null;
        }

        @Override
        public Context getAppContext() {
            // A real application context, for any code that needs one.
            return ui.activity.getApplicationContext();
        }

        @Override
        public <T> T getService(Class<T> serviceClass) {
            // cast throws ClassCastException for any service interface that Failing does not
            // implement.
            return serviceClass.cast(this);
        }

        @Override
        public Object getConfig() {
            return null;
        }
    }
}
