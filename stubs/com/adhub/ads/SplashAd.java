// Stand-in for the AdHub ad SDK (not served): a solid placeholder ad that reports loaded and shown,
// ticks each second, reports taps as clicks and closes when the time given runs out. It fetches nothing.
package com.adhub.ads;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {

    private final AdListener listener;
    private final CountDownTimer timer;

    public SplashAd(Context context, ViewGroup container, View skip, String posId, AdListener adListener, long timeout) {
        listener = adListener;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setBackgroundColor(0xFFFFC107);
        ad.setOnClickListener(v -> listener.onAdClicked());
        timer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onAdClosed();
            }
        };
        container.post(() -> {
            container.addView(ad);
            listener.onAdLoaded();
            listener.onAdShown();
            timer.start();
        });
    }

    public void cancel(Context context) {
        timer.cancel();
    }
}
