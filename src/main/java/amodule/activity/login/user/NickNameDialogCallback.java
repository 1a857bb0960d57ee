/*
 * Handles the nickname result from the input dialog. The dialog is cancelled as soon as a result
 * arrives, even a null one, and then the returned nickName is shown.
 */
package amodule.activity.login.user;

import acore.interfaces.OnResultCallback;

import amodule.view.InputDialog;

import java.util.Map;

class NickNameDialogCallback implements OnResultCallback<Map<String, String>> {

    final UserInfoFragment fragment;
    final InputDialog dialog;

    NickNameDialogCallback(UserInfoFragment fragment, InputDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        dialog.cancel();
        if (result != null) {
            fragment.setViewText(fragment.nickNameView, result.get("nickName"));
        }
    }

    /**
     * A failure leaves the dialog open.
     */
    @Override
    public void onFailed() {

    }
}
