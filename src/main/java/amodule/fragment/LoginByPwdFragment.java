/*
 * Password login for a number already entered on an earlier screen. The factory stores the country
 * code and number in the arguments, which initArguments reads in onCreateView. onViewCreated
 * focuses the field, adds the watcher and PwdInputFilter, and wires the buttons. Submit sends the
 * trimmed password with phoneNum to LoginHelper.loginByPass and LoginByPwdCallback. The code-login
 * and forgot-password links first request an SMS code and open their screen only when SMSHelper
 * accepts the request. The eye icon switches between masked and plain text without losing the
 * cursor.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.interfaces.override.PwdInputFilter;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.chu.R;

import me.yokeyword.fragmentation.ISupportFragment;

import third.mobutil.SMSHelper;

/**
 * 密码登录页
 */
public class LoginByPwdFragment extends LoginBaseFragment {
    private View rootView;
    TextView nextStepView;
    EditText pwdEdit;
    ImageView showPwdView;
    TextView forgetPwdView;
    TextView verifyCodeLoginView;
    ImageView cleanPwdView;

    /**
     * Values go through the arguments so they survive recreation; initArguments reads them back.
     */
    public static LoginByPwdFragment of(@NonNull String countryCode, @NonNull String phoneNum) {
        LoginByPwdFragment fragment = new LoginByPwdFragment();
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
        // Called before the views are bound so countryCode and phoneNum are available to every
        // click handler.
        initArguments();
        rootView = inflater.inflate(R.layout.fragment_input_pwd_layout, container, false);
        showPwdView = findViewById(R.id.show_pwd);
        nextStepView = findViewById(R.id.next_step);
        forgetPwdView = findViewById(R.id.forget_pwd);
        verifyCodeLoginView = findViewById(R.id.verify_code_login);
        pwdEdit = findViewById(R.id.edit_pwd);
        cleanPwdView = findViewById(R.id.clean_pwd);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cleanPwdView.setOnClickListener(v -> {
            pwdEdit.setText("");
        });
        pwdEdit.requestFocus();
        ToolsDevice.keyboardControl(true, activity, pwdEdit);
        pwdEdit.addTextChangedListener(new LoginByPwdWatcher(this));
        InputFilter[] pwdFilter = {new PwdInputFilter()};
        // Replaces any filters declared on the view with PwdInputFilter alone.
        pwdEdit.setFilters(pwdFilter);
        findViewById(R.id.ic_back).setOnClickListener(v -> {
            activity.onBackPressed();
        });
        verifyCodeLoginView.setOnClickListener(v -> {
            // Navigation happens only when requestVerifyCode returns true; with the null callback,
            // no SMS result is handled here.
            if (SMSHelper.requestVerifyCode(countryCode, phoneNum, null)) {
                // SINGLETASK reuses a code-login page already in the stack, so switching between
                // the two login pages does not keep stacking them.
                start(LoginByVerifyCodeFragment.of(countryCode, phoneNum), ISupportFragment.SINGLETASK);
            }
        });
        forgetPwdView.setOnClickListener(v -> {
            //全部走验证码校验
            if (SMSHelper.requestVerifyCode(countryCode, phoneNum, null)) {
                // Uses the standard launch mode, so each accepted request pushes a new reset page.
                start(ForgetPwdFragment.of(countryCode, phoneNum));
            }
        });
        showPwdView.setOnClickListener(v -> {
            // Saved because changing the transformation method can move the cursor; it is restored
            // after the switch.
            final int editorPosition = pwdEdit.getSelectionStart();
            boolean selected = !showPwdView.isSelected();
            showPwdView.setSelected(selected);
            pwdEdit.setTransformationMethod(selected ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            pwdEdit.getPaint().setFakeBoldText(true);
            pwdEdit.setSelection(editorPosition);
        });
        nextStepView.setOnClickListener(v -> {
            String input = pwdEdit.getText().toString().trim();
            // Empty or whitespace-only input is ignored without starting the loading state.
            if (TextUtils.isEmpty(input)) {
                return;
            }
            onLoadingStart();
            LoginHelper.loginByPass(phoneNum, input, new LoginByPwdCallback(this));
        });
    }
}
