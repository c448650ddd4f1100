/*
 * Sends a JSON POST with one shared OkHttpClient. The call is queued, so the caller never waits.
 * The outcome goes to a CallBackResult on the main thread through a Handler.
 */
package cn.briroza.robot.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to the app's server with OkHttp; answers on the main thread.
 */
public class RequestData {

    /**
     * One client serves every request, so connections and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface CallBackResult {
        void onSuccess(JSONObject response);

        void onFailure(JSONObject error);
    }

    /** Failures go to onFailure as {"msg":...}. */
    public static void OKHttpPostJson(String url, String reqnum, String token, RequestBody body, final CallBackResult callBack) {
        // reqnum and token go out as headers; header replaces any earlier value with the same
        // name.
        Request request = new Request.Builder().url(url).header("reqnum", reqnum).header("token", token).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callBack, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string reads the whole body and closes it, whatever the status turns out to be.
                String text = response.body().string();
                // A non-2xx status becomes a failure carrying only the code, such as HTTP 404; the
                // body text is dropped.
                answer(callBack, response.isSuccessful(), response.isSuccessful() ? text : "HTTP " + response.code());
            }
        });
    }

    private static void answer(final CallBackResult callBack, final boolean success, final String text) {
        // OkHttp calls onFailure and onResponse on its own threads, so posting to the main looper
        // lets callbacks touch views.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (success) {
                    callBack.onSuccess(new JSONObject(text));
                } else {
                    callBack.onFailure(new JSONObject().put("msg", text));
                }
            } catch (JSONException e) {
                // A 2xx body that is not a JSON object comes back through here as a failure whose
                // msg is the parse error.
                answer(callBack, false, e.toString());
            }
        });
    }
}
