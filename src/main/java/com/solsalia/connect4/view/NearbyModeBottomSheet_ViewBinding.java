/*
 * Binds the nearby sheet's advertise and discover views to their handlers on the target and undoes
 * that in unbind. Each view is found by id and stored so unbind can reach it. Each also gets a
 * debouncing listener that forwards the click. unbind clears the target first, so a second call
 * throws.
 */
package com.solsalia.connect4.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

public class NearbyModeBottomSheet_ViewBinding implements Unbinder {
    private NearbyModeBottomSheet target;
    private View advertiseView;
    private View discoverView;

    public NearbyModeBottomSheet_ViewBinding(final NearbyModeBottomSheet target, View source) {
        this.target = target;

        View view;
        // Throws with this handler name in the message if the layout has no such id.
        view = Utils.findRequiredView(source, R.id.advertise, "method 'onClickAdvertise'");
        advertiseView = view;
        // Debouncing keeps a fast double tap from starting the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdvertise(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.discover, "method 'onClickDiscover'");
        discoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDiscover(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners drops their hold on the fragment once its view is destroyed.
        advertiseView.setOnClickListener(null);
        advertiseView = null;
        discoverView.setOnClickListener(null);
        discoverView = null;
    }
}
