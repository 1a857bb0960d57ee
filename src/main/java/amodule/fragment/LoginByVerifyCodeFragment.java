/*
 * SMS-code login for a known number. The factory puts the country code and number in the
 * arguments, which initArguments reads in onCreateView. onViewCreated seeds the resend countdown
 * and wires the watcher and buttons. It also registers for "verify_code_time" events, which notify
 * turns into countdown updates until onDestroyView unregisters. Submit sends the trimmed code with
 * phoneNum to LoginHelper.loginByCode and LoginByVerifyCodeCallback. Resend asks SMSHelper for a
 * new code with LoginByVerifyCodeSmsCallback, and the password link switches to
 * LoginByPwdFragment.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysaro.observer.Event;
import com.sysaro.observer.IObserver;
import com.sysaro.observer.ObserverManager;
import com.xiao.chu.R;

import me.yokeyword.fragmentation.ISupportFragment;

import third.mobutil.SMSHelper;

/**
 * 验证码输入页
 * 1、请求验证码
 * 2、输入验证码，登录
 */
public class LoginByVerifyCodeFragment extends LoginBaseFragment implements IObserver {
    private View rootView;
    EditText verifyEdit;
    TextView nextStepView;
    TextView resendView;
    TextView pwdLoginView;
    ImageView cleanVerifyView;

    /**
     * The arguments keep both values across recreation; initArguments reads them back.
     */
    public static LoginByVerifyCodeFragment of(String countryCode, String phoneNum) {
        LoginByVerifyCodeFragment fragment = new LoginByVerifyCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(countryCodeKey, countryCode);
        bundle.putString(phoneNumKey, phoneNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before view setup so the click handlers see the country code and number.
        initArguments();
        rootView = inflater.inflate(R.layout.fragment_input_verify_code_layout, container, false);
        nextStepView = findViewById(R.id.next_step);
        resendView = findViewById(R.id.resend);
        pwdLoginView = findViewById(R.id.pwd_login);
        verifyEdit = findViewById(R.id.edit_verify);
        findViewById(R.id.ic_back).setOnClickListener(view -> {
            ToolsDevice.keyboardControl(false, activity, verifyEdit);
            activity.onBackPressed();
        });
        cleanVerifyView = findViewById(R.id.clean_verify);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the countdown from SMSHelper, so a code requested before this page opened shows at
        // once.
        setResendCountdown(resendView, (int) SMSHelper.getCurrentTime());
        cleanVerifyView.setOnClickListener(v -> {
            verifyEdit.setText("");
        });
        verifyEdit.requestFocus();
        verifyEdit.addTextChangedListener(new LoginByVerifyCodeWatcher(this));
        pwdLoginView.setOnClickListener(v -> {
            // SINGLETASK reuses a password page already in the stack instead of adding another.
            start(LoginByPwdFragment.of(countryCode, phoneNum), ISupportFragment.SINGLETASK);
        });
        resendView.setOnClickListener(v -> {
            // Disabled first so further taps cannot fire more requests while this one is pending.
            resendView.setEnabled(false);
            SMSHelper.requestVerifyCode(countryCode, phoneNum, new LoginByVerifyCodeSmsCallback(this));
        });
        nextStepView.setOnClickListener(v -> {
            String input = verifyEdit.getText().toString().trim();
            // Blank input leaves the page unchanged and starts no loading.
            if (TextUtils.isEmpty(input)) {
                return;
            }
            onLoadingStart();
            LoginHelper.loginByCode(phoneNum, input, new LoginByVerifyCodeCallback(this));
        });
        // Registered after resendView is bound, because notify writes to it; it is paired with the
        // unregister in onDestroyView.
        ObserverManager.registerObserver(this, "verify_code_time");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ObserverManager.unRegisterObserver(this);
    }

    @Override
    public void notify(Event event) {
        if (event != null && event.name != null && "verify_code_time".equals(event.name)) {
            // The extra is a Long of milliseconds, and integer division rounds down, so 1500 gives
            // 1 second.
            int time = ((Long) event.extra).intValue() / 1000;
            setResendCountdown(resendView, time);
        }
    }
}
