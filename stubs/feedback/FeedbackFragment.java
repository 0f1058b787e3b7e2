// Stand-in for the maker's feedback screen (not on Maven Central). Nothing is sent anywhere.
package feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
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

/**
 * A text box for feedback and a send button, which thanks the user and closes the screen.
 */
public class FeedbackFragment extends Fragment {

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
        title.setText("意见反馈");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTextColor(Color.rgb(51, 51, 51));
        title.setPadding(0, 0, 0, dp(16));
        root.addView(title);

        EditText feedbackInput = new EditText(requireContext());
        feedbackInput.setHint("请输入您的意见或建议");
        feedbackInput.setGravity(Gravity.TOP | Gravity.START);
        feedbackInput.setMinLines(5);
        root.addView(feedbackInput);

        Button sendButton = new Button(requireContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(requireContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
                requireActivity().onBackPressed();
            }
        });
        root.addView(sendButton);
        return root;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
