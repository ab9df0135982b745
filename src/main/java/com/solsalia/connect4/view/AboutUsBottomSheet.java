/*
 * Shows a bottom sheet of app information with three actions: a help dialog, an attribution dialog
 * with a clickable link, and a privacy policy page opened in another app. The layout is inflated
 * in onCreateView. Its click handlers are wired in onViewCreated through ButterKnife, which pairs
 * this class with AboutUsBottomSheet_ViewBinding, and that binding is released again in
 * onDestroyView. Each action closes the sheet after starting its dialog or activity.
 */
package com.solsalia.connect4.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solsalia.connect4.R;

public class AboutUsBottomSheet extends BottomSheetDialogFragment{

    private Unbinder unbinder;

    /**
     * Factory used in place of the constructor; the arguments bundle is empty, so the sheet needs
     * no input.
     */
    public static AboutUsBottomSheet newInstance(){
        Bundle args = new Bundle();
        AboutUsBottomSheet fragment = new AboutUsBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Null if the view was never created; unbinding removes the click listeners before the
        // views are torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_us_bottom_sheet, container, false);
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

    public void onClickAttribution(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        View attributionView = getLayoutInflater().inflate(R.layout.attribution_layout, null);
        alertDialog.setView(attributionView);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });

        TextView attributionTextView = attributionView.findViewById(R.id.attribution_text);

        attributionTextView.setText(Html.fromHtml("Avatars designed by <a href='http://www.freepik.com'> Freepik </a>"));
        attributionTextView.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        // LinkMovementMethod is what makes the anchor in the HTML text respond to taps; without it
        // the link is only styled text.
        attributionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog is built on the activity context from getContext(), not on this sheet, so it
        // stays open after the dismiss() that follows.
        alertDialog.create().show();
        dismiss();
    }

    public void onClickHelp(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        View helpView = getLayoutInflater().inflate(R.layout.about_game_help, null);
        alertDialog.setView(helpView);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
        });

        alertDialog.create().show();
        dismiss();
    }

    public void onClickPrivacy(View v){
        // ACTION_VIEW with an https URI hands the page to whichever app handles web links; if
        // there is none, startActivity throws ActivityNotFoundException.
        Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
        privacyIntent.setData(Uri.parse("https://docs.example/privacy-policy"));
        startActivity(privacyIntent);
        dismiss();
    }
}
