/*
 * Activity that asks for a set of runtime permissions and reports the outcome as its result code.
 * Callers launch it only through the static startActivityForResult, which packs the permission
 * names into an extra. onCreate rejects any other launch and may show an overlay with
 * permissionTip. onResume asks PermissionsChecker whether anything is missing and either requests
 * the permissions or finishes at once with PERMISSIONS_GRANTED. onRequestPermissionsResult
 * finishes with PERMISSIONS_GRANTED or PERMISSIONS_DENIED_NO_FINISH.
 */
package com.lib.Tool.System.Permissions;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.quadafen.Tool.R;
import com.lib.Tool.Log.LogDebug;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * Key under which the requested permission names travel in the launching intent; onCreate
     * throws if it is absent.
     */
    private static final String EXTRA_PERMISSIONS = "me.chunyu.clwang.permission.extra_permission";
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    /**
     * Static text set by callers before launch and shown in the overlay when onCreate decides a
     * tip is needed; it persists across launches until changed.
     */
    public static String permissionTip = "";
    /**
     * Result codes seen by the caller's onActivityResult: 0 when everything is granted, 2 when the
     * request ends with any denial.
     */
    public static final int PERMISSIONS_DENIED = 1;
    public static final int PERMISSIONS_DENIED_NO_FINISH = 2;
    public static final int PERMISSIONS_GRANTED = 0;


    /**
     * Echoed back in onRequestPermissionsResult, which treats any other code as a denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    /**
     * Static switch set by callers; while it is true, the tip overlay is shown on every launch
     * whatever permissions are asked.
     */
    public static boolean isFirstQuery =false;

    private String TAG = "PermissionsChecker";
    private boolean isRequireCheck; // 是否需要系统权限检测
    private LinearLayout layout_permission;
    private TextView tv_permission_tip;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }

        setContentView(R.layout.activity_permissions);
        layout_permission=(LinearLayout) findViewById(R.id.layout_permission);
        tv_permission_tip=(TextView)findViewById(R.id.tv_permission_tip);
        for(String permission:getPermissions()) {
            // The overlay appears if any requested permission is a write-storage one, isFirstQuery
            // is set, or the system says a rationale should be shown; the rationale is checked
            // only on API 23 and above, where that method exists.
            if (permission.contains("WRITE_EXTERNAL_STORAGE") || isFirstQuery||(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(permission))){
                layout_permission.setBackgroundColor(Color.parseColor("#d8000000"));
                tv_permission_tip.setVisibility(View.VISIBLE);
                tv_permission_tip.setText(permissionTip);
            }
        }
        isRequireCheck = true;
        LogDebug.i(TAG, "PermissionsActivity - onCreate");

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            // Runs on each resume while isRequireCheck is true; if nothing is missing, the
            // activity finishes immediately with PERMISSIONS_GRANTED and no system prompt appears.
            String[] permissions = getPermissions();
            if (PermissionsChecker.getInstance(this).lacksPermissions(permissions)) {
                LogDebug.i(TAG, "PermissionsActivity:请求权限" );
                requestPermissions(permissions); // 请求权限
            } else {
                LogDebug.i(TAG, "PermissionsActivity: 全部权限都已获取");
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }

    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        // The compat helper makes the same call work below API 23, where the result callback still
        // arrives.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogDebug.i(TAG, "PermissionsActivity - onRequestPermissionsResult:" + requestCode);
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int grantResult = grantResults[i];
            }
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                int grantResult = grantResults[i];
            }
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                int grantResult = grantResults[i];
            }
            if (permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                int grantResult = grantResults[i];
            }
        }


        // 拒绝时退出
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            // Reached only for this activity's request code with a non-empty, all-granted result;
            // an empty array, which the platform delivers when the request is interrupted, falls
            // to the denial branch.
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // One denied permission is enough for this result: for example, CAMERA granted but
            // READ_PHONE_STATE denied still returns PERMISSIONS_DENIED_NO_FINISH.
            setResult(PERMISSIONS_DENIED_NO_FINISH);
            finish();
        }
    }


    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Returns true for an empty array; the caller rules that case out first.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog(final boolean isFinish, String permissionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage("当前应用缺少" + permissionName + "权限。\n请点击“设置”-“权限”打开所需权限。");
        // 拒绝
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isFinish) {
                    setResult(PERMISSIONS_DENIED);
                } else {
                    setResult(PERMISSIONS_DENIED_NO_FINISH);
                }
                LogDebug.i("startup", "finish");
                finish();
            }
        });
        // 同意
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startAppSettings();
            }
        });
        builder.show();
    }


    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

}
