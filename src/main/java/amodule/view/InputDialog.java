/*
 * Full-screen text input dialog. The constructor inflates the content view at match-parent size.
 * onCreate stretches the window, attaches the emoji and special-character filters to the input and
 * wires the buttons, and show opens the soft keyboard. Cancel hides the keyboard, runs the cancel
 * callback and cancels the dialog. Sure hides the keyboard and hands the text to the sure
 * callback, gated by the optional check callback, and the setters return the dialog so they can be
 * chained.
 */
package amodule.view;

import acore.tools.Tools;
import acore.tools.ToolsDevice;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.xiao.chu.R;

public class InputDialog extends AppCompatDialog implements View.OnClickListener {
    private OnCancelCallback cancelCallback;
    private OnSureCallback sureCallback;
    private OnCheckResultCallback checkResultCallback;
    private View              contentView;
    private EditText inputView;

    public InputDialog(Context context) {
        super(context, R.style.CommonDialog);
        // The no-title feature is requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_layout,null);
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView,layoutParams);
    }

    public InputFilter getInputFilterProhibitEmoji() {
        return new EmojiInputFilter(this);
    }

    public InputFilter getInputFilterProhibitSP() {
        return new SpecialCharInputFilter(this);
    }

    public InputDialog setEditHint(){

        return this;
    }

    /**
     * Returns true for any char outside the listed ranges. A char is 16 bits, so characters beyond
     * the basic plane arrive as surrogate halves (0xD800–0xDFFF), which fall in no range. For
     * example, U+1F600 is 0xD83D 0xDE00 and both halves return true, as do control chars such as
     * 0x1.
     */
    public boolean getIsEmoji(char codePoint) {
        return !(codePoint == 0x0 ||
                codePoint == 0x9 ||
                codePoint == 0xA ||
                codePoint == 0xD ||
                (codePoint >= 0x20 && codePoint <= 0xD7FF) ||
                (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
                (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }

    public boolean getIsSp(char codePoint) {
        // Character types above LETTER_NUMBER cover other numbers, separators, controls,
        // surrogates, punctuation and symbols: '!' or a space returns true, while 'a' or '5'
        // returns false.
        return Character.getType(codePoint) > Character.LETTER_NUMBER;
    }

    @Override
    public void onClick(View v) {
        if (v == null)return;
        switch (v.getId()){
            case R.id.cancel:
                ToolsDevice.keyboardControl(false,getContext(),inputView);
                if (cancelCallback != null) cancelCallback.onCancel();
                cancel();
                break;

            case R.id.sure:
                ToolsDevice.keyboardControl(false,getContext(),inputView);
                String content = inputView.getText().toString();
                // A missing check callback counts as passing; when the check returns false the
                // sure callback is skipped. This branch does not dismiss the dialog.
                if (checkResultCallback == null || checkResultCallback.onCheckResult(content)){
                    if (sureCallback!=null)sureCallback.onSure(content);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        inputView = findViewById(R.id.input);
        InputFilter[] filters = new InputFilter[2];
        filters[0] = getInputFilterProhibitEmoji();
        filters[1] = getInputFilterProhibitSP();
        inputView.setFilters(filters);
        // A click listener on content_layout makes it consume taps, so only taps on the
        // surrounding contentView reach the listener below and cancel the dialog.
        findViewById(R.id.content_layout).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.sure).setOnClickListener(this);
        setOnCancelListener(dialog ->{
            ToolsDevice.keyboardControl(false,getContext(),inputView);

        });
        this.setCancelable(true);
        contentView.setOnClickListener(v -> {
            ToolsDevice.keyboardControl(false,getContext(),inputView);
            cancel();
        });

    }

    public InputDialog setOnCancelCallback(OnCancelCallback callback){
        cancelCallback = callback;
        return this;
    }

    public InputDialog setOnCheckResultCallback(OnCheckResultCallback resultCallback){
        checkResultCallback = resultCallback;
        return this;
    }

    public InputDialog setOnSureCallback(OnSureCallback callback){
        sureCallback = callback;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // inputView is looked up in onCreate, which runs during the first super.show(), so the
        // keyboard call has to come after it.
        Tools.keyboardShow(getContext(),inputView);
    }

    public interface OnCancelCallback{
        void onCancel();
    }

    public interface OnCheckResultCallback{
        boolean onCheckResult(String value);
    }

    public interface OnSureCallback{
        void onSure(String value);
    }
}
