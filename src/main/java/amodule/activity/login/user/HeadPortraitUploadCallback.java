/*
 * Uploaded avatar files report here: on success the returned image URL is saved to the profile as
 * headPortraitImage, and no result callback is passed.
 */
package amodule.activity.login.user;

import org.json.JSONObject;

import plug.basic.upload.SimpleUploadCallBack;

class HeadPortraitUploadCallback extends SimpleUploadCallBack {

    final UserInfoFragment fragment;

    HeadPortraitUploadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String imageUrl, String key, JSONObject jsonobj) {
        fragment.updateUserData("headPortraitImage", imageUrl, null);
    }

}
