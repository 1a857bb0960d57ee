/*
 * First login screen, where the user enters a phone number or signs in with WeChat when WeChat is
 * installed. onCreateView binds the views and shows the WeChat entry only if the WeChat package is
 * found. onViewCreated adds the length cap, CheckPhoneNumWatcher and the last used number, and
 * onLazyInitView focuses the field and opens the keyboard. A click on the selected next-step view
 * records phoneNum, starts loading and passes the number to LoginHelper.checkRegPhone with
 * CheckPhoneNumCallback. The WeChat button chains WeChatLoginCallback and ThirdLoginCallback,
 * which either open BindPhoneNumFragment or close the activity.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

/**
 * 输入手机号
 */
public class CheckPhoneNumFragment extends LoginBaseFragment {
    private View rootView;
    private static final String EXTRA_SHOW_LAST_PHONE = "EXTRA_SHOW_LAST_PHONE";
    public static final int MAX_PHONE_LENGTH = 11;
    EditText phoneEdit;
    ImageView cleanPhoneView;
    TextView nextStepView;
    private TextView countryCodeView;

    public static CheckPhoneNumFragment of() {
        return new CheckPhoneNumFragment();
    }

    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No arguments are read here, so the country code always starts at the default.
        countryCode = DEFAULT_COUNTRY_CODE;
        rootView = inflater.inflate(R.layout.fragment_input_phone_num_layout, container, false);
        nextStepView = findViewById(R.id.next_step);
        phoneEdit = findViewById(R.id.edit_phone);
        cleanPhoneView = findViewById(R.id.clean_phone);
        countryCodeView = findViewById(R.id.country_code);
        findViewById(R.id.ic_back).setOnClickListener(view -> {
            ToolsDevice.keyboardControl(false, activity, phoneEdit);
            activity.onBackPressed();
        });
        // A non-zero result from isAppInPhone counts as installed; on zero, both the title and the
        // button are removed from the layout.
        boolean wxInstalled = ToolsDevice.isAppInPhone(activity, "com.tencent.mm") != 0;
        findViewById(R.id.other_login_title).setVisibility(wxInstalled ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_wechat).setVisibility(wxInstalled ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_wechat).setOnClickListener(view -> LoginHelper.WeChatLogin(activity, new WeChatLoginCallback(this)));
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Posted so focus and the keyboard are requested after the view is attached and laid out,
        // not during setup.
        phoneEdit.post(() -> {
            phoneEdit.requestFocus();
            ToolsDevice.keyboardControl(true, activity, phoneEdit);
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countryCodeView.setOnClickListener(v -> {

        });
        cleanPhoneView.setOnClickListener(v -> {
            phoneEdit.setText("");
        });
        // setFilters replaces any filters set on the view with the length cap alone.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        // Added before the prefill below, so setting the saved number also updates the clear and
        // next-step views.
        phoneEdit.addTextChangedListener(new CheckPhoneNumWatcher(this));
        String lastPhoneNum = LoginHelper.getLastPhoneNum();
        if (!TextUtils.isEmpty(lastPhoneNum)) {
            phoneEdit.setText(lastPhoneNum);
            // Puts the cursor after the last digit of the prefilled number.
            phoneEdit.setSelection(lastPhoneNum.length());
        }
        nextStepView.setOnClickListener(v -> {
            if (nextStepView.isSelected()) {
                phoneNum = phoneEdit.getText().toString();
                onLoadingStart();
                LoginHelper.checkRegPhone(phoneNum, new CheckPhoneNumCallback(this));
            }
        });
    }

    /**
     * Same rule as in BindPhoneNumFragment: a non-default country code accepts any length, while
     * the default code needs exactly 11 characters.
     */
    boolean isValidPhoneLength(@NonNull String text) {
        return !DEFAULT_COUNTRY_CODE.equals(countryCode) || (DEFAULT_COUNTRY_CODE.equals(countryCode) && text.length() == MAX_PHONE_LENGTH);
    }
}
