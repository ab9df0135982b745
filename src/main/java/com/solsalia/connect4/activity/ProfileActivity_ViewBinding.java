package com.solsalia.connect4.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

/**
 * Sets ProfileActivity's name field and connects the submit button to submitButtonClicked through
 * a debouncing listener, so a quick double tap saves only once. unbind clears the field and the
 * listener. The target field is the bound flag, so calling unbind twice throws.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;
    private View submitProfileView;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing or the view is not an EditText, naming the field in the
        // error.
        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_profile, "method 'submitButtonClicked'");
        submitProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.submitButtonClicked();
            }
        });
    }

    public void unbind() {
        // The field is cleared before the old target is used, so any later unbind takes the else
        // branch.
        ProfileActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.mNameEditText = null;
            submitProfileView.setOnClickListener(null);
            submitProfileView = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
