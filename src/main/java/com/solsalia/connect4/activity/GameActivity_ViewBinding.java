/*
 * Fills GameActivity's four header views by id, checking each one's type, and clears them again on
 * unbind. findRequiredViewAsType fails when an id is missing or the view is not the expected
 * class. The target field is the bound flag, so calling unbind twice throws.
 */
package com.solsalia.connect4.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

public class GameActivity_ViewBinding implements Unbinder {
    private GameActivity target;

    public GameActivity_ViewBinding(GameActivity target, View source) {
        this.target = target;

        target.mPlayer1Image = Utils.findRequiredViewAsType(source, R.id.player1_disc, "field 'mPlayer1Image'", ImageView.class);
        target.mPlayer2Image = Utils.findRequiredViewAsType(source, R.id.player2_disc, "field 'mPlayer2Image'", ImageView.class);
        target.mPlayer1Name = Utils.findRequiredViewAsType(source, R.id.player1_name, "field 'mPlayer1Name'", TextView.class);
        target.mPlayer2Name = Utils.findRequiredViewAsType(source, R.id.player2_name, "field 'mPlayer2Name'", TextView.class);
    }

    public void unbind() {
        // A local copy is used so the field can be cleared first and the old target's fields still
        // nulled.
        GameActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.mPlayer1Image = null;
            target.mPlayer2Image = null;
            target.mPlayer1Name = null;
            target.mPlayer2Name = null;

        } else {
            throw new IllegalStateException("Bindings already cleared."); 
        }
    }
}
