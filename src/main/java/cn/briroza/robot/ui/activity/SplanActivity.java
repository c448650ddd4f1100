/*
 * Runs the launch screen. It fetches an advert setting, then either shows a splash ad or waits two
 * seconds before moving on. mHandler, jump and jumpWhenCanClick all choose the destination by the
 * same rule: MainActivity when the stored login info reports a login and has a mobile number,
 * otherwise LoginActivity. The ad is requested only when the saved dialogproto flag is true and
 * StatusUtil allows it, and its callbacks report events through uploadlog. canJumpImmediately ties
 * the ad-closed callback to onResume and onPause, so a close seen while paused is acted on at the
 * next resume.
 */
package cn.briroza.robot.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briroza.robot.R;
import cn.briroza.robot.common.Const;
import cn.briroza.robot.logic.bean.LoginInfoBean;
import cn.briroza.robot.logic.persistent.APPDataPersistent;
import cn.briroza.robot.netty.SharedPreferencesUtils;
import cn.briroza.robot.ui.MainActivity;
import cn.briroza.robot.utils.LogUtil;
import cn.briroza.robot.utils.RequestData;
import cn.briroza.robot.utils.StatusUtil;
import cn.briroza.xframework.core.common.utils.PackageUtil;

import com.adhub.ads.AdListener;
import com.adhub.ads.SplashAd;
import com.gyf.immersionbar.ImmersionBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SplanActivity extends AppCompatActivity {


    TextView skip;

    ImageView splan;
    private FrameLayout adsParent;
    private SplashAd splashAd;

    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * activity. Any message, whatever its what value, navigates and finishes this screen.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginInfoBean loginInfoBean = APPDataPersistent.getInstance().getLoginInfoBean();

            Intent intent = null;
            // Both conditions must hold: hasLogin() true with a null getMobile() still leads to
            // LoginActivity.
            if (loginInfoBean.hasLogin() && loginInfoBean.getMobile()!=null) {
                intent =new Intent(SplanActivity.this, MainActivity.class);
            }else{
                intent = new Intent(SplanActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        APPDataPersistent.getInstance().getLoginInfoBean();
        getadvert();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        setContentView(R.layout.activity_splan);

        adsParent = findViewById(R.id.adsFl);
        // dialogproto defaults to false when it was never saved, so in that case the ad is skipped
        // and the two-second path is taken.
        boolean dialogproto = (boolean) SharedPreferencesUtils.getParam(this,"dialogproto",false);
        if (dialogproto && StatusUtil.isShowadvert(this,"AdHubSDK")){
            // reqType 1 is sent before the ad is requested, 2 when it loads and 3 when it is
            // clicked.
            uploadlog(1);
            splashAd = new SplashAd(this, adsParent, null, "104037", new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i("AdHubsDemo", "onAdLoaded");
                            uploadlog(2);
                }

                @Override
                public void onAdShown() {
                    Log.i("AdHubsDemo", "onAdShown");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i("AdHubsDemo", "onAdFailedToLoad:" + errorCode);
                    // Error code 10000 falls back to the same two-second delayed message as the
                    // no-ad path, and any other code leaves at once through jump.
                    if (errorCode == 10000) {
                       mHandler.sendEmptyMessageDelayed(0,2000);
                    } else {
                        jump();
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.i("AdHubsDemo", "onAdClosed");
                    // Closing does not navigate directly. jumpWhenCanClick defers the jump while
                    // the activity is paused.
                    jumpWhenCanClick();
                }

                @Override
                public void onAdClicked() {
                    Log.i("AdHubsDemo", "onAdClick");
                    uploadlog(3);
                }

                @Override
                public void onAdTick(long millisUntilFinished) {

                }
            }, 5 * 1000);
        }else{
            mHandler.sendEmptyMessageDelayed(0,2000);
        }

    }
    public void jump(){
        LoginInfoBean loginInfoBean = APPDataPersistent.getInstance().getLoginInfoBean();

        Intent intent = null;
        if (loginInfoBean.hasLogin() && loginInfoBean.getMobile()!=null) {
            intent =new Intent(SplanActivity.this, MainActivity.class);
        }else{
            intent = new Intent(SplanActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
    /**
     * False at creation and after every onPause, true after every onResume. The ad-closed path
     * sets it too, so a close while paused is remembered.
     */
    public boolean canJumpImmediately = false;

    /**
     * A true flag means the activity is resumed, so it navigates now. Otherwise it sets the flag
     * so the next onResume does the jump. Example: the ad closes while paused (flag false), the
     * flag becomes true, and onResume then sees true and calls back here, which navigates.
     */
    private void jumpWhenCanClick() {
        Log.d("AdHubsDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            LoginInfoBean loginInfoBean = APPDataPersistent.getInstance().getLoginInfoBean();

            Intent intent = null;
            if (loginInfoBean.hasLogin() && loginInfoBean.getMobile()!=null) {
                intent =new Intent(SplanActivity.this, MainActivity.class);
            }else{
                intent = new Intent(SplanActivity.this, LoginActivity.class);
            }
            startActivity(intent);
            finish();

        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("AdHubsDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // On the first resume the flag is false, so this only arms it. A later resume finds it
        // true only if an ad close arrived while the activity was paused.
        if (canJumpImmediately){
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("AdHubsDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key presses so the splash cannot be left by them.
        // All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME ) { //拦截返回键和主页键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clearing all pending messages stops a delayed two-second navigation from firing after
        // destruction. The ad is cancelled only if one was created.
        mHandler.removeCallbacksAndMessages(null);
        if (splashAd != null) {
            splashAd.cancel(SplanActivity.this);
        }
        super.onDestroy();
    }

    /**
     * Posts a JSON body with key baby-advert-config to Const.USERAGREEMENT, using the current time
     * in milliseconds as the request number. On success the url under data is saved as
     * Closeadvert. A response with no data object changes nothing, and a failure is only logged.
     */
    public void getadvert() {
        String urls = Const.USERAGREEMENT;
        String reqnum = System.currentTimeMillis() + "";
        String token = "";
        JSONObject params=new JSONObject();
        // put with a non-null key and a String value does not throw here, so the catch only prints
        // and the request is still sent.
        try {
            params.put("key","baby-advert-config");
        } catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RequestData.OKHttpPostJson(urls, reqnum, token, requestbody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject response) {
                LogUtil.debug("getadvert onSuccess"+response.toString());
                JSONObject data = response.optJSONObject("data");
                if (data != null){
                    String url = data.optString("url");
                    SharedPreferencesUtils.setParam(SplanActivity.this,"Closeadvert",url);
                }
            }

            @Override
            public void onFailure(JSONObject error) {
                LogUtil.debug("getadvert failed" + error.toString());
            }
        });
    }

    /**
     * Sends the event number (1, 2 or 3 from onCreate's ad flow) with the OS name and the app's
     * version name to Const.UPLOADSPLASHLOG. Both outcomes are only logged and never affect
     * navigation.
     */
    public void uploadlog(int reqtype) {
        LogUtil.debug("uploadlog "+reqtype);
        String urls = Const.UPLOADSPLASHLOG;
        String reqnum = System.currentTimeMillis() + "";
        String token = "";
        JSONObject params=new JSONObject();
        try {
            params.put("os","android");
            params.put("reqType",reqtype);
            params.put("vcode", PackageUtil.getAppVersionName(this));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        RequestData.OKHttpPostJson(urls, reqnum, token, requestbody, new RequestData.CallBackResult() {
            @Override
            public void onSuccess(JSONObject response) {
                LogUtil.debug("uploadlog onSuccess"+response.toString());
            }

            @Override
            public void onFailure(JSONObject error) {
                LogUtil.debug("uploadlog failed" + error.toString());
            }
        });

    }

}
