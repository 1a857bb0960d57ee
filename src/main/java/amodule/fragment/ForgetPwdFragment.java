/*
 * Resets the password of a known phone number using an SMS code. The factory stores the country
 * code and number in the arguments, which initArguments loads in onCreateView. onViewCreated
 * starts the resend countdown, focuses the code field and wires the watchers and buttons.
 * Countdown updates arrive as ObserverManager "verify_code_time" events handled in notify;
 * registration happens in onViewCreated and removal in onDestroyView. Resend asks SMSHelper for
 * another code with ForgetPwdSmsCallback. Submit calls LoginHelper.resetPwd with
 * ForgetPwdLoginCallback once the password passes isValidPassword and a code has been entered.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import third.mobutil.SMSHelper;

/**
 * 密码重置
 */
public class ForgetPwdFragment extends LoginBaseFragment implements IObserver {
    private View rootView;
    ImageView showPwdView;
    TextView resendView;
    EditText pwdEdit;
    EditText verifyEdit;
    TextView nextStepView;
    ImageView cleanVerifyView;
    ImageView cleanPwdView;

    /**
     * Marks submit as ready only when both trimmed fields are non-empty, so a code of only spaces
     * counts as empty.
     */
    final void updateSubmitState() {
        String verifyCode = verifyEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd);
        nextStepView.setSelected(enable);
    }

    /**
     * Both values go into the arguments so initArguments can read them after the fragment is
     * recreated.
     */
    public static ForgetPwdFragment of(@NonNull String countryCode, @NonNull String phoneNum) {
        ForgetPwdFragment fragment = new ForgetPwdFragment();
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
        // Must run before the click handlers are wired, because resend and submit read countryCode
        // and phoneNum.
        initArguments();
        rootView = inflater.inflate(R.layout.fragment_forget_pwd_layout, container, false);
        nextStepView = findViewById(R.id.next_step);
        showPwdView = findViewById(R.id.show_pwd);
        resendView = findViewById(R.id.resend);
        pwdEdit = findViewById(R.id.edit_pwd);
        verifyEdit = findViewById(R.id.edit_verify);
        cleanVerifyView = findViewById(R.id.clean_verify);
        cleanPwdView = findViewById(R.id.clean_pwd);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the countdown from SMSHelper, so a code requested before this screen opened (as
        // LoginByPwdFragment does) shows at once.
        setResendCountdown(resendView, (int) SMSHelper.getCurrentTime());
        verifyEdit.requestFocus();
        ToolsDevice.keyboardControl(true, activity, verifyEdit);
        findViewById(R.id.ic_back).setOnClickListener(v -> {
            ToolsDevice.keyboardControl(false, activity, verifyEdit);
            activity.onBackPressed();
        });
        pwdEdit.addTextChangedListener(new ForgetPwdTextWatcher(this));
        showPwdView.setOnClickListener(v -> {
            // Saved because switching the transformation method can move the cursor; the position
            // is restored after the switch.
            final int editorPosition = pwdEdit.getSelectionStart();
            boolean selected = !showPwdView.isSelected();
            // Selected means the password is shown as plain text; unselected means it is masked.
            showPwdView.setSelected(selected);
            pwdEdit.setTransformationMethod(selected ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            pwdEdit.getPaint().setFakeBoldText(true);
            pwdEdit.setSelection(editorPosition);
        });
        resendView.setOnClickListener(v -> {
            // Disabled before the request so repeated taps do not send more codes.
            resendView.setEnabled(false);
            SMSHelper.requestVerifyCode(countryCode, phoneNum, new ForgetPwdSmsCallback(this));
        });
        nextStepView.setOnClickListener(v -> {
            String pwd = pwdEdit.getText().toString().trim();
            String verifyCode = verifyEdit.getText().toString().trim();
            // Without a valid password and a non-empty code the click is ignored and no loading
            // starts.
            if (isValidPassword(pwd) && !TextUtils.isEmpty(verifyCode)) {
                onLoadingStart();
                LoginHelper.resetPwd(phoneNum, pwd, verifyCode, new ForgetPwdLoginCallback(this));
            }
        });
        cleanVerifyView.setOnClickListener(v -> {
            verifyEdit.setText("");
        });
        cleanPwdView.setOnClickListener(v -> {
            pwdEdit.setText("");
        });
        verifyEdit.addTextChangedListener(new ForgetPwdVerifyWatcher(this));
        pwdEdit.addTextChangedListener(new ForgetPwdPwdWatcher(this));
        // Registered after resendView is bound, because notify writes to it.
        ObserverManager.registerObserver(this, "verify_code_time");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops notify from updating views of a destroyed layout.
        ObserverManager.unRegisterObserver(this);
    }

    @Override
    public void notify(Event event) {
        if (event != null && event.name != null && "verify_code_time".equals(event.name)) {
            // The event carries milliseconds as a Long. intValue followed by integer division
            // drops the remainder, so 59999 becomes 59 seconds. An extra of any other type fails
            // the cast.
            int seconds = ((Long) event.extra).intValue() / 1000;
            setResendCountdown(resendView, seconds);
        }
    }
}
