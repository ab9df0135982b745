/*
 * Wires the difficulty sheet's easy, medium and hard views to onClickEasy, onClickMedium and
 * onClickHard, and removes that wiring in unbind. Each view is looked up by id and kept in a field
 * so unbind can reach it. Each also gets a debouncing listener that calls the target. unbind may
 * run once; after it, the target and views are cleared.
 */
package com.solsalia.connect4.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

public class AiDifficultyBottomSheetDialog_ViewBinding implements Unbinder {
    private AiDifficultyBottomSheetDialog target;
    private View easyView;
    private View mediumView;
    private View hardView;

    public AiDifficultyBottomSheetDialog_ViewBinding(final AiDifficultyBottomSheetDialog target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks this id; the text names the handler in the error message.
        view = Utils.findRequiredView(source, R.id.easy, "method 'onClickEasy'");
        easyView = view;
        // Debouncing keeps a fast double tap from starting two game activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEasy(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.medium, "method 'onClickMedium'");
        mediumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMedium(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hard, "method 'onClickHard'");
        hardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHard(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind after the bindings have already been released.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each listener drops the fragment reference captured by the anonymous class.
        easyView.setOnClickListener(null);
        easyView = null;
        mediumView.setOnClickListener(null);
        mediumView = null;
        hardView.setOnClickListener(null);
        hardView = null;
    }
}
