package com.media.gujaratinews.gujaratinews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of newspapers shared by the News Paper tab and EnglishNewsPaper. Each map holds title, url
 * and image; a tap opens the url the way LiveNews opens a link.
 */
public class NewspaperAdapter extends RecyclerView.Adapter<NewspaperAdapter.ViewHolder> {
    private final List<HashMap<String, String>> papers;
    private final Context context;

    public NewspaperAdapter(List<HashMap<String, String>> papers, Context context) {
        this.papers = papers;
        this.context = context;
    }

    /**
     * Pairs the names and addresses of two parallel string arrays; image stays empty, so the
     * placeholder logo shows.
     */
    public static ArrayList<HashMap<String, String>> fromArrays(Context context, int namesId, int urlsId) {
        String[] names = context.getResources().getStringArray(namesId);
        String[] urls = context.getResources().getStringArray(urlsId);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", names[i]);
            map.put("url", urls[i]);
            map.put("image", "");
            list.add(map);
        }
        return list;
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
        HashMap<String, String> paper = papers.get(position);
        // Glide keeps the placeholder when the image is empty or fails to load.
        Glide.with(context)
                .load(paper.get("image"))
                .placeholder(R.drawable.newspaper_logo)
                .into(holder.imageView);
        holder.textView.setText(paper.get("title"));
        holder.imageView.setOnClickListener(view -> LiveNews.news(context, paper.get("url")));
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            textView = itemView.findViewById(R.id.txtview);
        }
    }
}
