/*
 * Runs a WeChat login screen with a toolbar and a login row whose clicks only show a toast while
 * the install check returns false. The screen listens on the event bus for the WeChat login
 * result. When that result arrives, the code from the bundle is sent to ApiService.loginWithCode,
 * the returned token, user id and user info are saved, and a success or failure toast follows.
 * Registering in onCreate is paired with unregistering in onDestroy, so results are received only
 * while the activity exists.
 */
package com.zensano.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zensano.cn.R;
import com.zensano.cn.http.bean.LoginUserBean;

import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.main.core.api.ApiService;
import api.call.Callback2;
import app.media.util.IconUtils;
import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, EventListener {

    /**
     * These static entry points are used by the login callback, and each forwards to the instance
     * method that shows the matching toast.
     */
    public static void onLoginFailed(LoginActivity activity, String message) {
        activity.showLoginFailure(message);
    }

    public static void onLoginSucceeded(LoginActivity activity) {
        activity.showLoginSuccess();
    }

    /**
     * Puts no extras into the intent, because the screen needs nothing from its caller.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the fullscreen flag brings the status bar back above the toolbar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(2131558522);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(2131886700);

        IconUtils.setupToolbar(this,toolbar,2131230961);
        // Registers for the WeChat result key only, and onReceive checks that key again before
        // acting.
        EventBus.register("notification_we_chat_login_result",this);
        LinearLayout loginLL = (LinearLayout) findViewById(R.id.fl_login_wechat);
        loginLL.setOnClickListener(this);
        // Sets a ripple background in the given ARGB colour, with its 21 dp size converted to
        // pixels for the screen density.
        loginLL.setBackground(DrawableUtils.createRippleBackground(0xff19ad3c,
                ScreenMetrics.dpToPx(21.0F), true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding or calling this activity after it is
        // destroyed.
        EventBus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes the screen, and every other item goes to the default
        // handling.
        if(id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.fl_login_wechat){
            // Because the check returns false, each click on the login row ends in this toast and
            // nothing else.
            if(!isWeChatInstalled(this)){
                Toast.makeText(this,
                        "您手机暂未安装微信，请重试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Always reports WeChat as not installed.
    public boolean isWeChatInstalled(Context context) {
        return false;
    }

    @Override
    public void onReceive(String key, BundleStore value) {
        if (!"notification_we_chat_login_result".equals(key)) {
            return;
        }
        // The code is passed to the login request as it is, with no null or empty check.
        String code = value.getString("bundle_login_result_code");
        ApiService.getInstance()
                .loginWithCode(code, new Callback2<LoginUserBean>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        onLoginFailed(LoginActivity.this,errorMessage);
                    }

                    @Override
                    public void onResponse(LoginUserBean response) {
                        // The token is saved only when user info exists, because the user id is
                        // taken from it.
                        if (response != null && response.getUser_info() != null) {
                            ApiService.getInstance()
                                    .saveToken(response.getToken(), response.getUser_info().getUser_id());
                        }
                        // Any non-null response counts as success, even when its user info is
                        // null, and that null is then passed to saveUserInfo.
                        if (response != null) {
                            ApiService.getInstance().saveUserInfo(response.getUser_info());
                            onLoginSucceeded(LoginActivity.this);
                        } else {
                            // A null response fails with an empty message, so the failure toast
                            // shows only its fixed prefix.
                            onLoginFailed(LoginActivity.this, "");
                        }
                    }
                });
        // Runs right after the request is issued, without waiting for either callback, and both
        // callbacks still use LoginActivity.this.
        finish();
    }

    /**
     * Appends the server message to a fixed prefix and shows the result as a long toast.
     */
    public final void showLoginFailure(String message) {
        Toast.makeText(this,
                "登录失败, "+message,Toast.LENGTH_LONG).show();
    }

    public final void showLoginSuccess() {
        Toast.makeText(this,
                "登录成功",Toast.LENGTH_LONG).show();
    }
}
