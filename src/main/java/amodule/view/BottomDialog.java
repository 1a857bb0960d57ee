/*
 * Shows a sheet of stacked text buttons over a window-sized layout. The constructor inflates the
 * layout and finds the button column, and callers then chain addButton. onCreate sizes the window
 * to the screen and wires the cancel view. Tapping any button, the cancel view or the background
 * cancels the dialog.
 */
package amodule.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiao.chu.R;

public class BottomDialog extends AppCompatDialog implements View.OnClickListener {

    LinearLayout contentLayout;

    public BottomDialog(Context context) {
        super(context, R.style.BottomDialog);
        // Window features have to be requested before setContentView adds content, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_layout, null);
        root.setLayoutParams(params);
        setContentView(root, params);
        setCancelable(true);

        root.setOnClickListener(v -> {
            cancel();
        });

        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
    }

    /**
     * Returns this for chaining. A divider goes in only when the column already holds a child, so
     * three buttons come out as button, line, button, line, button. With a null listener the
     * button still cancels.
     */
    public BottomDialog addButton(String title, View.OnClickListener listener) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_button, contentLayout, false);
        view.setText(title);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            cancel();
        });

        if (contentLayout.getChildCount() > 0) {
            View line = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_line, contentLayout, false);
            contentLayout.addView(line);
        }
        contentLayout.addView(view);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;

        do {
            if (v.getId() == R.id.cancel) {
                cancel();
                break;
            }
        } while (false);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Matching the parent on both sides makes the window span the screen, so the root's click
        // handler covers the area around the buttons.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        // This is wired at creation rather than in the constructor. The layout has to contain
        // R.id.cancel, or findViewById returns null here.
        findViewById(R.id.cancel).setOnClickListener(this);
    }
}
