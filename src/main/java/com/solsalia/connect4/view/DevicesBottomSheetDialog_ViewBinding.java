/*
 * Fills the devices sheet's list and title fields from the inflated layout and clears them again
 * on unbind. It writes straight into the target's fields, and unbind may run only once.
 */
package com.solsalia.connect4.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsalia.connect4.R;

public class DevicesBottomSheetDialog_ViewBinding implements Unbinder {
    private DevicesBottomSheetDialog target;

    public DevicesBottomSheetDialog_ViewBinding(DevicesBottomSheetDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        DevicesBottomSheetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleTextView = null;
    }
}
