/*
 * Connects the about sheet's three clickable views to its handler methods and undoes that on
 * request. The constructor looks up each view in the inflated layout and stores it. It then
 * installs a debouncing listener that forwards the click to the matching method on the target.
 * unbind clears the target, removes each listener and drops the stored views, and it may run only
 * once.
 */
package com.solsalia.connect4.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

public class AboutUsBottomSheet_ViewBinding implements Unbinder {
    private AboutUsBottomSheet target;
    private View gameHelpView;
    private View attributionView;
    private View privacyView;

    public AboutUsBottomSheet_ViewBinding(final AboutUsBottomSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the string names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.game_help, "method 'onClickHelp'");
        gameHelpView = view;
        // The debouncing listener filters a rapid repeat click, so one tap starts one dialog or
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHelp(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.attribution, "method 'onClickAttribution'");
        attributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAttribution(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onClickPrivacy'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrivacy(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here, since the first call has already cleared the target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed because each anonymous listener holds a reference to the fragment
        // through target.
        gameHelpView.setOnClickListener(null);
        gameHelpView = null;
        attributionView.setOnClickListener(null);
        attributionView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
