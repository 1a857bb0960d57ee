/*
 * Final step of phone registration, phone binding or WeChat registration: the user enters an SMS
 * code and a password, then one of three LoginHelper requests is sent according to the from
 * argument. Arguments written by of are read in initArguments during onCreateView, and views are
 * looked up from the inflated root. onViewCreated then wires the listeners, the resend countdown
 * and the agreement link. While the view exists, the fragment observes verify_code_time to refresh
 * the countdown. Results come back through RegisterLoginCallback and RegisterSmsCallback, and two
 * watchers keep the next-step and clear controls current.
 */
package amodule.fragment;

import acore.Logic.LoginHelper;
import acore.interfaces.override.AutoSeparateTextWatcher;
import acore.tools.ToolsDevice;

import amodule.fragment.base.LoginBaseFragment;
import amodule.model.WeChatUser;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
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

import java.util.LinkedHashMap;

import third.mobutil.SMSHelper;

public class RegisterFragment extends LoginBaseFragment implements IObserver {

    /**
     * Argument key plus the three values stored under it; submit picks its request by comparing
     * from with these constants.
     */
    public static final String FROM_KEY = "from";
    public static final String BIND_TYPE = "bind";
    public static final String REGIST_TYPE = "regist";
    public static final String THIRD_REGIST_TYPE = "thirdregist";

    /**
     * Key for the serialized WeChatUser, written only when of receives a non-null user.
     */
    public static final String WX_USER_KEY = "EXTRA_KEY_WX_USER";

    @interface FromSource {
    }

    @FromSource
    private String from;
    /**
     * Read only in THIRD_REGIST_TYPE mode, where submit uses its getters without a null check.
     */
    private WeChatUser wxUser;

    private View rootView;
    /**
     * Package-private so the watcher and callback classes in this package can reach these views.
     */
    ImageView showPwdIcon;
    TextView nextStepView, resendView, phoneNumView, protocolView, skipView;
    EditText pwdEdit, verifyEdit;
    ImageView cleanVerifyIcon, cleanPwdIcon;

    /**
     * Starts as "2" and is switched to "1" by the skip button; nothing shown sets it back, so
     * later submits keep "1".
     */
    private String checkCode = "2";

    /**
     * Selects next step only when both trimmed fields are non-empty. Both watchers call this, so
     * an edit to either field refreshes it; submit runs its own checks and does not read this
     * state.
     */
    final void updateNextStepState() {
        String verifyCode = verifyEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        nextStepView.setSelected(!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(pwd));
    }

    private void submit() {
        String pwd = pwdEdit.getText().toString().trim();
        String verifyCode = verifyEdit.getText().toString().trim();
        // With checkCode "2", returns early when the password fails the check or the code is
        // empty.
        if ("2".equals(checkCode) && (!isValidPassword(pwd) || TextUtils.isEmpty(verifyCode))) {
            return;
        }
        // Loading starts before the request, and RegisterLoginCallback ends it on both success and
        // failure.
        onLoadingStart();
        RegisterLoginCallback callback = new RegisterLoginCallback(this);
        // Every branch shares one callback, so each mode finishes the activity on a non-null user.
        if (BIND_TYPE.equals(from)) {
            //绑定手机号
            LoginHelper.bindPhone(phoneNum, countryCode, pwd, verifyCode, callback);
        } else if (REGIST_TYPE.equals(from)) {
            //注册
            LoginHelper.register(phoneNum, countryCode, pwd, verifyCode, callback);
        } else if (THIRD_REGIST_TYPE.equals(from)) {
            // LinkedHashMap keeps parameters in insertion order. wxUser must be non-null here,
            // which holds only when the four-argument of was given a user.
            LinkedHashMap<String, String> parameter = new LinkedHashMap<>();
            parameter.put("token", wxUser.getToken());
            parameter.put("openId", wxUser.getOpenId());
            parameter.put("type", wxUser.getType());
            parameter.put("nickName", wxUser.getWeChatNickName());
            parameter.put("headPortraitImage", wxUser.getWeChatHeadPortraitImage());
            parameter.put("sex", wxUser.getWeChatSex());
            parameter.put("unionid", wxUser.getUnionid());
            //添加验证码登录标识 1=未验证手机号绑定 2=已验证手机号绑定
            parameter.put("checkCode", checkCode);

            // With checkCode "1" from skip, the phone number, password and code are left out, and
            // the validation guard above was also passed over.
            if ("2".equals(checkCode)) {
                parameter.put("tel", phoneNum);
                parameter.put("pass", pwd);
                parameter.put("code", verifyCode);
            }
            LoginHelper.thirdRegister(parameter, callback);
        }
    }

    /**
     * Three-argument form for modes without a WeChat user; it passes null, so WX_USER_KEY is not
     * written.
     */
    public static RegisterFragment of(@FromSource String from,
                                      @NonNull String countryCode, @NonNull String phoneNum) {
        return of(from, countryCode, phoneNum, null);
    }

    /**
     * Valid only after onCreateView has set rootView; earlier calls throw NullPointerException.
     */
    public final <T extends View> T findViewById(@IdRes int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void notify(Event event) {
        // Events without a name are ignored; only verify_code_time is acted on.
        if (event == null || event.name == null) return;
        String key = event.name;
        if ("verify_code_time".equals(key)) {
            // event.extra must be a Long, or the cast throws. The int cast applies before the
            // division, so 59500 ms gives 59 seconds.
            long millis = (Long) event.extra;
            int time = (int) millis / 1000;
            setResendCountdown(resendView, time);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before inflation, so from and wxUser are set before onViewCreated and
        // submit use them.
        initArguments();
        rootView = inflater.inflate(R.layout.fragment_registe_layout, container, false);
        showPwdIcon = findViewById(R.id.show_pwd);
        nextStepView = findViewById(R.id.next_step);
        resendView = findViewById(R.id.resend);
        pwdEdit = findViewById(R.id.edit_pwd);
        verifyEdit = findViewById(R.id.edit_verify);
        phoneNumView = findViewById(R.id.phone_num);
        protocolView = findViewById(R.id.login_protocol);
        cleanVerifyIcon = findViewById(R.id.clean_verify);
        cleanPwdIcon = findViewById(R.id.clean_pwd);
        skipView = findViewById(R.id.skip);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration at the end of onViewCreated, so countdown events stop
        // reaching views that are gone.
        ObserverManager.unRegisterObserver(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById(R.id.ic_back).setOnClickListener(v -> {
            //软键盘收起
            ToolsDevice.keyboardControl(false, activity, verifyEdit);
            activity.onBackPressed();
        });
        // Seeds the resend view from SMSHelper's current countdown value before any event arrives.
        setResendCountdown(resendView, (int) SMSHelper.getCurrentTime());
        // Builds "+", country code, then phone number, split into groups of 3, 3, 4 and 4 with
        // spaces.
        String phone = "+" + countryCode + phoneNum;
        phoneNumView.setText(AutoSeparateTextWatcher.handleText(phone, new int[]{3, 3, 4, 4}, ' '));
        verifyEdit.requestFocus();
        //软键盘弹出
        ToolsDevice.keyboardControl(true, activity, verifyEdit);
        // LinkMovementMethod lets the span receive clicks; the fully transparent highlight hides
        // the tap flash.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setHighlightColor(Color.parseColor("#00FFFFFF"));
        //设置隐私协议部分样式和点击事件
        String protocol = getString(R.string.login_protocol);
        SpannableString ss = new SpannableString(protocol);
        // The span runs from the first 《 to the end, so the string must contain 《; otherwise
        // indexOf gives -1 and setSpan rejects the negative start.
        ss.setSpan(new ProtocolClickSpan(this), protocol.indexOf("《"), protocol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        protocolView.setText(ss);
        findViewById(R.id.ic_back).setOnClickListener(v -> activity.onBackPressed());
        showPwdIcon.setOnClickListener(v -> {
            // The cursor position is saved and restored around the transformation change, which
            // can reset it; fake bold is reapplied on each toggle.
            int index = pwdEdit.getSelectionStart();
            boolean isShowPwd = !showPwdIcon.isSelected();
            showPwdIcon.setSelected(isShowPwd);
            pwdEdit.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            pwdEdit.getPaint().setFakeBoldText(true);
            pwdEdit.setSelection(index);
        });
        resendView.setOnClickListener(v -> {
            // Disabled to block repeat taps; the only re-enable here comes from
            // RegisterSmsCallback after a failed send.
            resendView.setEnabled(false);
            SMSHelper.requestVerifyCode(countryCode, phoneNum, new RegisterSmsCallback(this));
            boolean isRegisterWeChat = THIRD_REGIST_TYPE.equals(from);
            // The skip button appears only in WeChat registration mode, and only after a code has
            // been requested.
            if (isRegisterWeChat) {
                skipView.setVisibility(View.VISIBLE);
            }
        });
        skipView.setOnClickListener(v -> {
            // Switches to "1" before submitting, so submit skips the password and code check.
            checkCode = "1";
            submit();
        });
        nextStepView.setOnClickListener(v -> submit());
        cleanVerifyIcon.setOnClickListener(v -> verifyEdit.setText(""));
        cleanPwdIcon.setOnClickListener(v -> pwdEdit.setText(""));
        verifyEdit.addTextChangedListener(new RegisterVerifyWatcher(this));
        pwdEdit.addTextChangedListener(new RegisterPwdWatcher(this));
        // Registered last, after every view is wired, for the countdown event handled in notify.
        ObserverManager.registerObserver(this, "verify_code_time");
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        Bundle bundle = getArguments();
        // Without arguments, from and wxUser stay null.
        if (bundle != null) {
            from = bundle.getString(FROM_KEY);
            wxUser = (WeChatUser) bundle.getSerializable(WX_USER_KEY);
        }
    }

    public static RegisterFragment of(@FromSource String from,
                                      @NonNull String countryCode, @NonNull String phoneNum, WeChatUser wxUser) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_KEY, from);
        // Country code and phone number are stored under key fields not declared in this class,
        // inherited with LoginBaseFragment.
        bundle.putString(countryCodeKey, countryCode);
        bundle.putString(phoneNumKey, phoneNum);
        if (wxUser != null) {
            bundle.putSerializable(WX_USER_KEY, wxUser);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
