/*
 * Offers three AI difficulty choices in a bottom sheet and starts a game against the AI at the
 * chosen level. Each click handler passes a level to startGame. startGame fills a GameState with
 * the game settings, writes it into the extras of an Intent for GameActivity and starts that
 * activity, and the sheet then dismisses itself. Click wiring comes from
 * AiDifficultyBottomSheetDialog_ViewBinding, bound in onViewCreated and released in onDestroyView.
 */
package com.solsalia.connect4.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.game.GameState;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solsalia.connect4.R;
import com.solsalia.connect4.activity.GameActivity;

public class AiDifficultyBottomSheetDialog extends BottomSheetDialogFragment {

    private Unbinder unbinder;

    public static AiDifficultyBottomSheetDialog newInstance(){
        Bundle args = new Bundle();
        AiDifficultyBottomSheetDialog fragment = new AiDifficultyBottomSheetDialog();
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
        return inflater.inflate(R.layout.ai_difficult_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * ai_level is stored unchanged as rule 1; the handlers below pass 0 for easy, 1 for medium and
     * 2 for hard.
     */
    public void startGame(int ai_level){
        // rule keys: 2 game mode, 3/4 player discs, 0 turn, 1 AI level
        GameState gameState = new GameState();
        // Mode 2 is the value Connect4BasicBoard treats as an AI game; it uses this value to name
        // the opponent and to choose the losing message.
        gameState.setRule(2, 2);
        // Player 1 gets red and the AI yellow; the board later compares rule 3 with red_disc to
        // pick the winning highlight colour.
        gameState.setRule(3, R.drawable.red_disc);
        gameState.setRule(4, R.drawable.yellow_disc);
        // Turn 1 lets the human player move first, matching the indicator Connect4BasicBoard shows
        // for turn 1.
        gameState.setRule(0, 1);
        gameState.setRule(1, ai_level);

        Intent iGameInit = new Intent(getContext(), GameActivity.class);
        Bundle extras = new Bundle();
        // The settings reach GameActivity only through these extras, so a rule set after this line
        // would not be passed on.
        gameState.writeToBundle(extras);
        iGameInit.putExtras(extras);
        startActivity(iGameInit);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onClickEasy(View v) {
        Log.d("AiDifficultyBottomSheet", "Easy Selected");
        startGame(0);
        // startGame runs before dismiss, so the launch happens while the fragment is still
        // attached and getContext() is not null.
        dismiss();
    }

    public void onClickHard(View v) {
        Log.d("AiDifficultyBottomSheet", "Hard Selected");
        startGame(2);
        dismiss();
    }

    public void onClickMedium(View v) {
        Log.d("AiDifficultyBottomSheet", "Medium Selected");
        startGame(1);
        dismiss();
    }
}
