package com.solsalia.connect4.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

/**
 * Connects ChooseGameTypeActivity's click handlers to seven views found by id in the given root
 * view. Each view gets a DebouncingOnClickListener that calls the matching public method on the
 * target, so quick repeated taps are not handled twice. Each view is kept in a field only so
 * unbind can detach its listener later. The target field doubles as the bound flag: unbind clears
 * it, and a second unbind throws.
 */
public class ChooseGameTypeActivity_ViewBinding implements Unbinder {
    private ChooseGameTypeActivity target;
    private View nearbyHelpView;
    private View aiCardView;
    private View localCardView;
    private View aiHelpView;
    private View nearbyCardView;
    private View twoPlayerHelpView;
    private View aboutGameView;

    /**
     * findRequiredView fails when an id is missing from source, and its description names the
     * handler in the error. Renaming a handler means changing both the call and that text.
     */
    public ChooseGameTypeActivity_ViewBinding(ChooseGameTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.nearby_card_view, "method 'nearbyChosen'");
        nearbyCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.nearbyChosen(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_card_view, "method 'AiChosen'");
        aiCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.AiChosen(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.local_card_view, "method 'LocalChoosen'");
        localCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.LocalChoosen(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_help, "method 'aiHelp'");
        aiHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.aiHelp(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.two_player_help, "method 'twoPlayerHelp'");
        twoPlayerHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.twoPlayerHelp(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearby_help, "method 'nearbyHelp'");
        nearbyHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.nearbyHelp(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_game, "method 'AboutGame'");
        aboutGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.AboutGame(clicked);
            }
        });
    }

    /**
     * Clears target first, so a repeat call takes the else branch. Listeners are set to null so
     * the views stop holding the activity.
     */
    public void unbind() {
        if (target != null) {
            target = null;

            nearbyCardView.setOnClickListener(null);
            nearbyCardView = null;
            aiCardView.setOnClickListener(null);
            aiCardView = null;
            localCardView.setOnClickListener(null);
            localCardView = null;
            aiHelpView.setOnClickListener(null);
            aiHelpView = null;
            twoPlayerHelpView.setOnClickListener(null);
            twoPlayerHelpView = null;
            nearbyHelpView.setOnClickListener(null);
            nearbyHelpView = null;
            aboutGameView.setOnClickListener(null);
            aboutGameView = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
