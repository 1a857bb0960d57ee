/*
 * Gives the login screens shared helpers: reading the country code and phone number from the
 * fragment arguments, showing a resend countdown, checking passwords and changing view visibility.
 * Subclasses are expected to call initArguments, which also sets the horizontal slide animation.
 */
package amodule.fragment.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.xiao.chu.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

public class LoginBaseFragment extends LoadingViewFragment {
    public static final String DEFAULT_COUNTRY_CODE = "86";
    public static String countryCodeKey = "countryCode";
    public static String phoneNumKey = "phoneNum";
    public String phoneNum;
    public String countryCode;

    /**
     * A positive countdown shows the formatted wait text, greys the button and disables it. For
     * example, 0 or any negative value restores the enabled resend label in the primary colour.
     */
    protected void setResendCountdown(TextView textView, int countdown) {
        if (textView == null) return;
        if (countdown > 0) {
            textView.setText(String.format(getString(R.string.resend_str), String.valueOf(countdown)));
            textView.setEnabled(false);
            textView.setTextColor(Color.parseColor("#B8B9BB"));
        } else {
            textView.setText("重新发送");
            textView.setTextColor(Color.parseColor(getString(R.color.colorPrimary)));
            textView.setEnabled(true);
        }
    }

    /**
     * matches() requires the whole string to fit, so only 6 to 16 ASCII letters or digits pass.
     * For example, "abc12" fails on length and "abc12!" fails on the symbol.
     */
    protected boolean isValidPassword(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;
        Pattern p = Pattern.compile("[a-zA-Z0-9]{6,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }


    /**
     * With no arguments bundle, or with a key missing, the fields stay or become null. No default
     * country code is applied here.
     */
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            countryCode = bundle.getString(countryCodeKey);
            phoneNum = bundle.getString(phoneNumKey);
        }
        setFragmentAnimator(new DefaultHorizontalAnimator());
    }

    /**
     * Only GONE and VISIBLE are acted on, and only when the view's current state differs. Passing
     * INVISIBLE changes nothing.
     */
    public void setViewVisibility(View view, int visibility) {
        if (view == null) return;
        if (visibility == View.GONE && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        } else if (visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
