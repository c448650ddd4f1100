/*
 * Shows an agreement dialog on each create until the dialogproto flag is stored, then logs in
 * locally. The trimmed mobile number is saved through APPDataPersistent, and MainActivity replaces
 * this screen. No request is sent, and any non-empty text is accepted.
 */
package cn.briroza.robot.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import cn.briroza.robot.R;
import cn.briroza.robot.logic.bean.LoginInfoBean;
import cn.briroza.robot.logic.persistent.APPDataPersistent;
import cn.briroza.robot.netty.SharedPreferencesUtils;
import cn.briroza.robot.ui.MainActivity;

/**
 * Logs in with a mobile number; asks for agreement to the user agreement until given.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only the positive button sets the flag, so closing the dialog any other way leaves it
        // false and the dialog shows again on the next create.
        if (!(boolean) SharedPreferencesUtils.getParam(this, "dialogproto", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.agreement)
                    .setPositiveButton(R.string.agree, (dialog, which) -> SharedPreferencesUtils.setParam(this, "dialogproto", true))
                    .show();
        }
        findViewById(R.id.login).setOnClickListener(v -> login());
    }

    private void login() {
        String mobile = ((EditText) findViewById(R.id.mobile)).getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as empty and gets the
        // toast.
        if (mobile.isEmpty()) {
            Toast.makeText(this, R.string.mobile_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        loginInfoBean.setHasLogin(true);
        loginInfoBean.setMobile(mobile);
        APPDataPersistent.getInstance().setLoginInfoBean(loginInfoBean);
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen, so Back from MainActivity does not return here.
        finish();
    }
}
