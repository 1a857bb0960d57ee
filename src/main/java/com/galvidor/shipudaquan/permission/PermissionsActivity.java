/*
 * Host activity for the permission flow that Welcome starts and whose result it reads. In onCreate
 * it creates a PermissionsManager in direct request mode and starts the check. Activity results,
 * back presses, permission results and destruction are all forwarded to that manager, which owns
 * the decisions.
 */
package com.galvidor.shipudaquan.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Button;

public class PermissionsActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private PermissionsManager manager;
    private Button requestButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the manager alone decides what back does.
        manager.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("PermissionA", " onConfigurationChanged");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any of the forwarding callbacks that use it can run.
        manager = new PermissionsManager(PermissionsActivity.this,PermissionsManager.directRequestMode);
        manager.executeCheckPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, so the manager sees the same request code, permissions and grant
        // results.
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
