// Stand-in for cn.cellapp.account's AccountSettingFragment (the maker's account library, not on
// Maven Central).
package cn.cellapp.account.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.trusting.TrustingDeviceViewModel;

import cn.cellapp.account.model.AppUserInfo;
import cn.cellapp.account.model.trusting.TrustingDevices;
import cn.cellapp.kkcore.ca.AppDevice;

import component.AppComponent;

/**
 * The signed-in account, the devices its sign-in is trusted on (each can be removed) and a
 * log-out button. The devices come from TrustingDeviceViewModel, made by the activity's view
 * model factory, which binds it to the application's component.
 */
public class AccountSettingFragment extends Fragment {

    private AppComponent appComponent;
    private TrustingDeviceViewModel viewModel;
    private final MutableLiveData<TrustingDevices> devices = new MutableLiveData<>();
    private LinearLayout deviceList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        appComponent = (AppComponent) requireContext().getApplicationContext();
        // The activity's view model factory is the program's: it makes the model and binds it to
        // the application's component.
        viewModel = new ViewModelProvider(this, requireActivity().getDefaultViewModelProviderFactory())
                .get(TrustingDeviceViewModel.class);

        int padding = dp(24);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        root.addView(createText("账号设置", 22));
        AppUserInfo user = appComponent.userSession().getUserInfo();
        if (user != null) {
            root.addView(createText("账号：" + user.getAccount(), 16));
            root.addView(createText("昵称：" + user.getNickname(), 16));
        }
        TextView devicesTitle = createText("信任的设备", 18);
        devicesTitle.setPadding(0, dp(16), 0, dp(8));
        root.addView(devicesTitle);

        deviceList = new LinearLayout(requireContext());
        deviceList.setOrientation(LinearLayout.VERTICAL);
        root.addView(deviceList);

        Button logoutButton = new Button(requireContext());
        logoutButton.setText("退出登录");
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appComponent.userSession().logout();
                requireActivity().onBackPressed();
            }
        });
        root.addView(logoutButton);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        devices.observe(getViewLifecycleOwner(), new Observer<TrustingDevices>() {
            @Override
            public void onChanged(TrustingDevices trustingDevices) {
                showDevices(trustingDevices);
            }
        });
        viewModel.loadTrustingDevices(devices);
    }

    /**
     * One row per device with a button that removes it; null means the devices could not be
     * loaded.
     */
    private void showDevices(@Nullable TrustingDevices trustingDevices) {
        deviceList.removeAllViews();
        if (trustingDevices == null) {
            deviceList.addView(createText("设备加载失败", 14));
            return;
        }
        if (trustingDevices.getDevices().isEmpty()) {
            deviceList.addView(createText("暂无设备", 14));
            return;
        }
        for (final AppDevice device : trustingDevices.getDevices()) {
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(createText(device.getDeviceName(), 16),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button removeButton = new Button(requireContext());
            removeButton.setText("移除");
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    kickOut(device);
                }
            });
            row.addView(removeButton);
            deviceList.addView(row);
        }
    }

    private void kickOut(AppDevice device) {
        viewModel.kickOutDevice(device).observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                if (result == 1) {
                    Toast.makeText(requireContext(), "已移除", Toast.LENGTH_SHORT).show();
                    viewModel.loadTrustingDevices(devices);
                } else {
                    Toast.makeText(requireContext(), "移除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private TextView createText(String text, int sizeSp) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.rgb(51, 51, 51));
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
