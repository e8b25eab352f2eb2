package com.media.gujaratinews.gujaratinews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the radio stations of a {"details":[...]} JSON, as Remote Config's gujarathi_FM gives
 * them. A tap opens FMCircleActivity for that station. FMBookMark reuses this screen with the
 * saved stations.
 */
public class FmActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_activity);

        TextView title = findViewById(R.id.fm_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.fm_back).setOnClickListener(view -> finish());

        recyclerView = findViewById(R.id.fm_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Loaded here rather than in onCreate, so that coming back from the player shows the list as
     * it now is (FMBookMark loses a station removed there).
     */
    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.setAdapter(new StationAdapter(parseStations(stationsJson())));
    }

    /**
     * The JSON this screen lists. FMBookMark overrides it with the saved stations.
     */
    String stationsJson() {
        return Live.Gujarathi_FM;
    }

    /**
     * An empty or malformed value gives an empty list, so the screen shows no stations.
     */
    static List<Details> parseStations(String json) {
        try {
            Stations stations = new Gson().fromJson(json, Stations.class);
            if (stations != null && stations.details != null) {
                return stations.details;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Gson shape of the whole value: only the "details" array is read.
     */
    static class Stations {
        List<Details> details;
    }

    class StationAdapter extends RecyclerView.Adapter<StationAdapter.ViewHolder> {
        private final List<Details> stations;

        StationAdapter(List<Details> stations) {
            this.stations = stations;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Details station = stations.get(position);
            Glide.with(FmActivity.this)
                    .load(station.getRadioImg())
                    .placeholder(R.drawable.waterfall)
                    .into(holder.imageView);
            holder.textView.setText(station.getRadioTitle());

            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(FmActivity.this, FMCircleActivity.class);
                intent.putExtra("title", station.getRadioTitle());
                intent.putExtra("image", station.getRadioImg());
                intent.putExtra("url", station.getRadioUrl());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return stations.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            ViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageview);
                textView = view.findViewById(R.id.txtview);
            }
        }
    }
}
