package com.media.gujaratinews.gujaratinews.HindiNews;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.media.gujaratinews.gujaratinews.Constant;
import com.media.gujaratinews.gujaratinews.NewspaperAdapter;
import com.media.gujaratinews.gujaratinews.R;

/**
 * Grid of Hindi newspapers from Constant.HindiNewsPaper, which HindiNewsLive fills before it
 * adds this tab; a tap opens the paper's site, as the other newspaper screens do.
 */
public class HindiNewsPaper extends Fragment {

    RecyclerView recyclerView;

    public HindiNewsPaper() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.newspaper, container, false);

        recyclerView = v.findViewById(R.id.newspaper_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new NewspaperAdapter(Constant.HindiNewsPaper, getActivity()));
        return v;
    }
}
