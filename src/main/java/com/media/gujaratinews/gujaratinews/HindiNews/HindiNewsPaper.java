package com.media.gujaratinews.gujaratinews.HindiNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.LiveNews;
import com.media.gujaratinews.gujaratinews.R;

/**
 * Grid of Hindi newspapers from Constant.HindiNewsPaper, which HindiNewsLive fills before it
 * adds this tab.
 */
public class HindiNewsPaper extends Fragment {

    RecyclerView recyclerView;

    public HindiNewsPaper() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hindi_news_paper, container, false);

        recyclerView = v.findViewById(R.id.paper_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new Paper());
        return v;
    }

    class Paper extends RecyclerView.Adapter<Paper.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vertical_menu, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Glide needs an attached activity; a detached row is left unbound.
            if (getActivity() == null)
                return;
            Glide.with(getActivity())
                    .load(Constant.HindiNewsPaper.get(position).get("image"))
                    .placeholder(R.drawable.waterfall)
                    .into(holder.imageView);
            holder.textView.setText(Constant.HindiNewsPaper.get(position).get("title"));

            // Opens the paper's site in a Chrome tab, as the other newspaper screens do.
            holder.imageView.setOnClickListener(view ->
                    LiveNews.news(getActivity(), Constant.HindiNewsPaper.get(position).get("url")));
        }

        @Override
        public int getItemCount() {
            return Constant.HindiNewsPaper.size();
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
