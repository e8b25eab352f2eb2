/*
 * Builds the channel grid by filtering Live's fixed channel list down to the entries whose youtube
 * field is non-empty, and hands the filtered list to the Music adapter in a three-column grid. A
 * tap pauses the shared audio player and opens VideoWebviewActivity on the channel's videos page,
 * formed by appending "/videos" to the stored page address. Each new view gets a freshly built and
 * filtered list.
 */
package com.media.gujaratinews.gujaratinews.RecentVideos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.gujaratinews.gujaratinews.AudioPlayerManager;
import com.media.gujaratinews.gujaratinews.Live;
import com.media.gujaratinews.gujaratinews.R;
import com.media.gujaratinews.gujaratinews.VideoWebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Live TV tab's Gujarati channels that have a YouTube page, in the same grid as HindiFragment.
 */
public class GujaratiFragment extends Fragment {
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recent_videos_hindi, container, false);
        recyclerView = view.findViewById(R.id.recent_recycler_view);

        // Live's list holds the fixed page links; channels with an empty one have no videos page.
        List<Live.Data> channels = new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as empty, so a channel with either value is
        // left out.
        for (Live.Data data : new Live().fill_with_data()) {
            if (!TextUtils.isEmpty(data.youtube)) {
                channels.add(data);
            }
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new Music(channels));
        return view;
    }

    /**
     * Positions index the filtered list, not Live's full list, so row 0 is the first channel that
     * has a page.
     */
    class Music extends RecyclerView.Adapter<Music.ViewHolder> {
        private final List<Live.Data> channels;

        Music(List<Live.Data> channels) {
            this.channels = channels;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_menu, parent, false);
            return new ViewHolder(itemview);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // imageId is a drawable resource, so the logo comes from the app itself and no network
            // load or placeholder is needed.
            holder.imageView.setImageResource(channels.get(position).imageId);
            holder.textView.setText(channels.get(position).txt);

            holder.imageView.setOnClickListener(v -> {
                // Pauses the shared radio audio so it does not play over the video; nothing in
                // this fragment resumes it.
                AudioPlayerManager.getSharedInstance(getActivity()).pausePlayer();
                Intent intent = new Intent(getActivity(), VideoWebviewActivity.class);
                // For a stored page address P, the extra is "P/videos"; an address that already
                // ends in a slash would give a double slash.
                intent.putExtra("video", channels.get(position).youtube + "/videos");
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView textView;

            private ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageview);
                textView = itemView.findViewById(R.id.txtview);
            }
        }
    }
}
