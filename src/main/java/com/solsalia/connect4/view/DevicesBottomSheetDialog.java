/*
 * Hosts a RecyclerView adapter supplied by the caller in a bottom sheet with a title and a
 * vertical list. The adapter is stored by setAdapter and attached in onViewCreated. By then
 * ButterKnife has filled mRecyclerView and mTitleTextView through
 * DevicesBottomSheetDialog_ViewBinding. onDestroyView unbinds, which sets both fields back to
 * null.
 */
package com.solsalia.connect4.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solsalia.connect4.R;

public class DevicesBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Assigned by the binding class, so it is not private; null outside the view's lifetime.
     */
    protected RecyclerView mRecyclerView;
    protected TextView mTitleTextView;

    /**
     * Read only in onViewCreated, so setAdapter must be called before the sheet's view is created;
     * a later call does not reach the list.
     */
    private RecyclerView.Adapter adapter;

    private Unbinder unbinder;

    public static DevicesBottomSheetDialog newInstance(){
        Bundle args = new Bundle();
        DevicesBottomSheetDialog fragment = new DevicesBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // LinearLayoutManager built from a context alone lays the rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(adapter);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
