package com.media.gujaratinews.gujaratinews.englishNewsPaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.NewspaperAdapter;
import com.media.gujaratinews.gujaratinews.R;

/**
 * Shows the English newspapers held in Constant.English_News_Paper as a grid; a tap opens the
 * paper's site.
 */
public class EnglishNewsPaper extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.english_news_paper);
        // The shared list is filled from the shipped arrays once and kept for the process.
        if (Constant.English_News_Paper.isEmpty()) {
            Constant.English_News_Paper.addAll(NewspaperAdapter.fromArrays(this,
                    R.array.english_newspaper_names, R.array.english_newspaper_urls));
        }
        RecyclerView recyclerView = findViewById(R.id.english_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new NewspaperAdapter(Constant.English_News_Paper, this));
        findViewById(R.id.english_back).setOnClickListener(v -> finish());
    }
}
