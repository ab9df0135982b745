/*
 * Lets the player pick one of two nearby-play roles from a bottom sheet: advertising or
 * discovering. Each choice starts its own activity, AdvertiseActivity or DiscoverActivity, with no
 * extras, and then dismisses the sheet. The clicks reach onClickAdvertise and onClickDiscover
 * through NearbyModeBottomSheet_ViewBinding, which is bound when the view is created and unbound
 * when it is destroyed.
 */
package com.solsalia.connect4.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solsalia.connect4.R;
import com.solsalia.connect4.activity.AdvertiseActivity;
import com.solsalia.connect4.activity.DiscoverActivity;

public class NearbyModeBottomSheet extends BottomSheetDialogFragment{

    private Unbinder unbinder;

    /**
     * The arguments bundle is empty; the sheet takes no input.
     */
    public static NearbyModeBottomSheet newInstance(){
        Bundle args = new Bundle();
        NearbyModeBottomSheet fragment = new NearbyModeBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never created, so unbind is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nearby_mode_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClickAdvertise(View v) {
        Log.d("NearbyModeBottomSheet", "Advertise Selected");
        // getContext() is the hosting activity while the sheet is attached, and the new activity
        // is launched before dismiss removes the sheet.
        startActivity(new Intent(getContext(), AdvertiseActivity.class));
        dismiss();
    }

    public void onClickDiscover(View v) {
        Log.d("NearbyModeBottomSheet", "Discover Selected");
        startActivity(new Intent(getContext(), DiscoverActivity.class));
        dismiss();
    }
}
