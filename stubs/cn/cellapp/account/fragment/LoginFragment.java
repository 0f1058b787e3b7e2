// Stand-in for cn.cellapp.account's LoginFragment (the maker's account library, not on Maven
// Central). There is no account server: logging in is local.
package cn.cellapp.account.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.cellapp.account.model.AppUserInfo;

import component.AppComponent;

/**
 * A screen to type an account and a password and log in. With no server to ask, any non-empty
 * account and password are accepted: the account becomes the signed-in user of the app's
 * UserManager (its nickname too), and the screen closes.
 */
public class LoginFragment extends Fragment {

    private EditText accountInput;
    private EditText passwordInput;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = dp(24);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);

        TextView title = new TextView(requireContext());
        title.setText("登录");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTextColor(Color.rgb(51, 51, 51));
        title.setPadding(0, 0, 0, dp(16));
        root.addView(title);

        accountInput = new EditText(requireContext());
        accountInput.setHint("账号");
        accountInput.setSingleLine(true);
        root.addView(accountInput);

        passwordInput = new EditText(requireContext());
        passwordInput.setHint("密码");
        passwordInput.setSingleLine(true);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(passwordInput);

        Button loginButton = new Button(requireContext());
        loginButton.setText("登录");
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        root.addView(loginButton);
        return root;
    }

    private void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(requireContext(), "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(requireContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        AppUserInfo user = new AppUserInfo();
        // A local id derived from the account, the same on every login with that account.
        user.setUserId(account.hashCode() & 0x7fffffffL);
        user.setAccount(account);
        user.setNickname(account);
        AppComponent appComponent = (AppComponent) requireContext().getApplicationContext();
        appComponent.userSession().login(user);
        Toast.makeText(requireContext(), "登录成功", Toast.LENGTH_SHORT).show();
        requireActivity().onBackPressed();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
