/*
 * Inflates the shared newspaper grid layout and fills it with maps that
 * NewspaperAdapter.fromArrays builds from two string-array resources, one of names and one of
 * addresses; NewspaperAdapter then draws each paper and opens its address when tapped.
 */
package com.media.gujaratinews.gujaratinews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "News Paper" tab: the Gujarati newspapers of res/values/newspapers.xml in a three-column
 * grid like Live's.
 */
public class Newspaper extends Fragment {
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newspaper, container, false);
        recyclerView = view.findViewById(R.id.newspaper_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // fromArrays pairs the two arrays by index over the names array's length, so it needs at
        // least as many urls as names, or it throws; extra urls are ignored.
        recyclerView.setAdapter(new NewspaperAdapter(NewspaperAdapter.fromArrays(getActivity(),
                R.array.gujarati_newspaper_names, R.array.gujarati_newspaper_urls), getActivity()));
        return view;
    }
}
