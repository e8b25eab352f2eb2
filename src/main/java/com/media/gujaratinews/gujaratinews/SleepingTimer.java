package com.media.gujaratinews.gujaratinews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Sleep timer: after the entered number of minutes the radio stops. The remaining time goes to
 * Constant.runningTimer and MainActivity's timer bar while it counts.
 */
public class SleepingTimer extends AppCompatActivity {

    /**
     * Static so that MainActivity can cancel it, and so that it outlives this screen.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sleeping_timer);

        findViewById(R.id.timer_back).setOnClickListener(view -> finish());

        EditText minutes = findViewById(R.id.timer_minutes);
        findViewById(R.id.timer_start).setOnClickListener(view -> {
            String entry = minutes.getText().toString().trim();
            if (TextUtils.isEmpty(entry) || Integer.parseInt(entry) == 0) {
                Toast.makeText(this, "Please enter the sleep time in minutes", Toast.LENGTH_SHORT).show();
                return;
            }
            // A new time replaces the one that is running.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(Integer.parseInt(entry) * 60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.US, "%02d:%02d",
                            millisUntilFinished / 60000, millisUntilFinished / 1000 % 60);
                    Constant.runningTimer = time;
                    if (MainActivity.live_timer_time != null) {
                        MainActivity.live_timer_time.setText(time);
                    }
                    if (MainActivity.linearLayout != null) {
                        MainActivity.linearLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinish() {
                    stopRadio();
                }
            }.start();
        });

        findViewById(R.id.timer_cancel).setOnClickListener(view -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            stopRadio();
        });
    }

    /**
     * Uses the application context, because the timer may end after this screen is gone.
     */
    private void stopRadio() {
        Context context = getApplicationContext();
        AudioPlayerManager.getSharedInstance(context).stopPlayer();
        context.stopService(new Intent(context, ExoPlayerService.class));
        Constant.runningTimer = "";
        if (MainActivity.linearLayout != null) {
            MainActivity.linearLayout.setVisibility(View.GONE);
        }
    }
}
