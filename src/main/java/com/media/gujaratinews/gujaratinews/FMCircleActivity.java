package com.media.gujaratinews.gujaratinews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays one station, given by the extras "title", "image" and "url", and lets the user pause,
 * resume and save it as a favourite.
 */
public class FMCircleActivity extends AppCompatActivity {

    /**
     * Static so that AudioPlayerManager's listener can show and hide them. station is the
     * "not responding" message: hidden while buffering, shown after a player error.
     */
    public static ProgressBar progressBar;
    public static TextView station;
    public static ImageView pause, play;

    private TextView favourite;
    private DatabaseAdapter databaseAdapter;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_circle);

        name = getIntent().getStringExtra("title");
        final String image = getIntent().getStringExtra("image");
        final String url = getIntent().getStringExtra("url");

        progressBar = findViewById(R.id.circle_progress);
        station = findViewById(R.id.circle_station);
        pause = findViewById(R.id.circle_pause);
        play = findViewById(R.id.circle_play);
        favourite = findViewById(R.id.circle_favourite);

        TextView title = findViewById(R.id.circle_title);
        title.setText(name);
        ImageView logo = findViewById(R.id.circle_logo);
        Glide.with(this).load(image).placeholder(R.drawable.waterfall).into(logo);
        findViewById(R.id.circle_back).setOnClickListener(view -> finish());

        AudioPlayerManager.getSharedInstance(this).playStream(url);
        // The service posts the ongoing notification that names the station.
        Intent service = new Intent(this, ExoPlayerService.class);
        service.putExtra("title", name);
        startService(service);

        pause.setOnClickListener(view -> {
            AudioPlayerManager.getSharedInstance(this).pausePlayer();
            pause.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
        });
        play.setOnClickListener(view -> {
            AudioPlayerManager.getSharedInstance(this).resumePlayer();
            play.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
        });

        databaseAdapter = new DatabaseAdapter(this).open();
        showFavourite();
        favourite.setOnClickListener(view -> {
            if (databaseAdapter.fav_total_idbased(name) > 0) {
                databaseAdapter.delete(name);
            } else {
                DatabaseAdapter.insert(image, url, name);
            }
            showFavourite();
        });
    }

    private void showFavourite() {
        favourite.setText(databaseAdapter.fav_total_idbased(name) > 0
                ? "Remove from Favorite" : "Add to Favorite");
    }
}
