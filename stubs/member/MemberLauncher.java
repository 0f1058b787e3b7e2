// Stand-in for the maker's membership purchase (billing, not on Maven Central). No purchase can
// be made: the answer is always unpaid, unless a test sets it.
package member;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Opens the membership purchase. The stand-in has no store, so it tells the user the purchase is
 * not available and the user stays unpaid.
 */
public final class MemberLauncher {

    private static boolean paid;

    private MemberLauncher() {
    }

    public static void launch(Fragment fragment) {
        Toast.makeText(fragment.requireContext(), "暂无法购买会员", Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether membership has been paid for: false, unless a test has set it.
     */
    public static boolean isPaid() {
        return paid;
    }

    /**
     * For tests only.
     */
    public static void setPaidForTest(boolean value) {
        paid = value;
    }
}
