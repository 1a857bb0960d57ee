/*
 * Collects the phone number to bind after a WeChat sign-in and checks whether that number is
 * already registered. The factory puts the source tag and the WeChatUser into the arguments, and
 * initArguments reads them back in onCreateView before the views are bound. PhoneTextWatcher marks
 * the next-step view selected when isValidPhoneLength passes. A click on the selected view stores
 * phoneNum, starts loading and passes the number to LoginHelper.checkRegPhone.
 * RegPhoneCheckCallback then ends the loading and either warns that the number is taken, or
 * requests an SMS code and opens RegisterFragment with the stored source, country code, number and
 * WeChatUser.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;
import amodule.model.WeChatUser;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

/**
 * 输入三方登录的手机号
 * 1、校验手机
 * 2、已被注册，提示
 * 3、未注册，请求验证码，进入注册页面
 */
public class BindPhoneNumFragment extends LoginBaseFragment {
    /**
     * Used both as the input cap and as the exact length required under the default country code.
     */
    public static final int MAX_PHONE_LENGTH = 11;
    public static final String WX_USER_EXTRA_KEY = "EXTRA_KEY_WX_USER";
    private View rootView;
    @RegisterFragment.FromSource
    String source;
    EditText phoneEdit;
    ImageView cleanPhoneView;
    TextView nextStepView;
    private TextView countryCodeView;
    WeChatUser wechatUser;

    /**
     * Values travel in the arguments Bundle, which Android keeps when it recreates the fragment,
     * so initArguments can read them back instead of relying on fields alone.
     */
    public static BindPhoneNumFragment of(@RegisterFragment.FromSource String from, WeChatUser wechatUser) {
        BindPhoneNumFragment fragment = new BindPhoneNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(RegisterFragment.FROM_KEY, from);
        bundle.putSerializable(WX_USER_EXTRA_KEY, wechatUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works only after onCreateView has assigned rootView; an earlier call fails on the null
     * rootView.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs first so source and wechatUser are set before any listener can use them.
        initArguments();
        // Set after initArguments so the length rule always starts from the default code.
        countryCode = DEFAULT_COUNTRY_CODE;
        rootView = inflater.inflate(R.layout.fragment_bind_phone_num_layout, container, false);
        nextStepView = findViewById(R.id.next_step);
        phoneEdit = findViewById(R.id.edit_phone);
        cleanPhoneView = findViewById(R.id.clean_phone);
        countryCodeView = findViewById(R.id.country_code);
        // Hides the keyboard before going back so it does not stay open over the previous screen.
        findViewById(R.id.ic_back).setOnClickListener(view -> {
            ToolsDevice.keyboardControl(false, activity, phoneEdit);
            activity.onBackPressed();
        });
        return rootView;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString(RegisterFragment.FROM_KEY);
            wechatUser = (WeChatUser) bundle.getSerializable(WX_USER_EXTRA_KEY);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countryCodeView.setOnClickListener(v -> {

        });
        cleanPhoneView.setOnClickListener(v -> {
            phoneEdit.setText("");
        });
        //最大11位
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        phoneEdit.requestFocus();
        ToolsDevice.keyboardControl(true, activity, phoneEdit);
        // The selected state is the enable flag kept by PhoneTextWatcher; clicks while it is
        // unselected do nothing.
        nextStepView.setOnClickListener(v -> {
            if (nextStepView.isSelected()) {
                phoneNum = phoneEdit.getText().toString();
                onLoadingStart();
                LoginHelper.checkRegPhone(phoneNum, new RegPhoneCheckCallback(this));
            }
        });
    }

    /**
     * Any length passes for a non-default country code. Under the default code only exactly 11
     * characters pass, so 10 digits gives false and 11 gives true. The length filter keeps the
     * text from going past 11.
     */
    boolean isValidPhoneLength(@NonNull String text) {
        return !DEFAULT_COUNTRY_CODE.equals(countryCode) || (DEFAULT_COUNTRY_CODE.equals(countryCode) && text.length() == MAX_PHONE_LENGTH);
    }
}
