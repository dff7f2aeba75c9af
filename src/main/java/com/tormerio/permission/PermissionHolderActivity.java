package com.tormerio.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity that requests one runtime permission and closes as soon as any result arrives.
 */
public class PermissionHolderActivity extends AppCompatActivity {

    public String permission;

    public static void start(Context context, String permission) {
        Intent intent = new Intent(context, PermissionHolderActivity.class);
        intent.putExtra("permission", permission);
        // NEW_TASK allows starting from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permission = getIntent().getStringExtra("permission");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes on any result, whatever the request code or outcome.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one. Request code 1 is never inspected.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);

    }
}
