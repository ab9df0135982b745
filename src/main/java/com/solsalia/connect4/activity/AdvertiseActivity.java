/*
 * Waits for a nearby device to connect while showing a ripple animation, then starts a game
 * against it. AdvertiseViewModel does the advertising; this activity only observes its two
 * LiveData streams. The advertise state is only logged. When a connection status reports
 * Player.CONNECTED, the activity fills a GameState with this device's rules and the opponent's
 * details. It passes that state to GameActivity as Bundle extras and finishes itself.
 */
package com.solsalia.connect4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.shared.core.Player;
import app.shared.core.viewmodel.AdvertiseViewModel;
import app.game.GameState;

import butterknife.ButterKnife;

import com.skyfishjy.library.RippleBackground;
import com.solsalia.connect4.R;

public class AdvertiseActivity extends AppCompatActivity {

  private AdvertiseViewModel advertiseViewModel;
  /**
   * Built once per activity instance and filled only in the connection callback, so it holds
   * defaults until a peer connects.
   */
  private final GameState gameConfig = new GameState();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_advertise);
    ButterKnife.bind(this);

    RippleBackground rippleBackground = findViewById(R.id.content);
    rippleBackground.startRippleAnimation();

    // Scoped to this activity, so the same AdvertiseViewModel and its advertising survive a
    // configuration change instead of being created again.
    advertiseViewModel = ViewModelProviders.of(this).get(AdvertiseViewModel.class);

    advertiseViewModel.getAdvertiseState()
        .observe(this, advertiseState -> Log.v("AdvertiseActivity", "The advertising state is " + advertiseState));

    advertiseViewModel.getConnectionStatus().observe(this, connectionStatus -> {
      Log.d("AdvertiseActivity", "ConnectionStatus " + " is " + connectionStatus);
      // Other statuses are only logged. The game starts only once the peer is reported as
      // connected.
      if (connectionStatus.player == Player.CONNECTED) {
        Toast.makeText(this, "Connected", Toast.LENGTH_LONG).show();
        // Rules 3, 4 and 0 mirror DiscoverActivity, which swaps the discs and sets rule 0 to 2
        // instead of 1, so the two devices get opposite settings. All of them must be set before
        // writeToBundle copies them.
        gameConfig.setRule(2, 3);
        gameConfig.setRule(3, R.drawable.red_disc);
        gameConfig.setRule(4, R.drawable.yellow_disc);
        gameConfig.setRule(0, 1);
        // Opponent id, name and avatar come straight from the connection status, so GameActivity
        // can show the peer without another lookup.
        gameConfig.setOpponentPlayerId(connectionStatus.playerId);
        gameConfig.setOpponentPlayerName(connectionStatus.playerName);
        gameConfig.setOpponentAvatarPos(connectionStatus.avatarPosition);
        gameConfig.setRule(1, 1);
        Intent intent = new Intent(this, GameActivity.class);
        Bundle bundle = new Bundle();
        gameConfig.writeToBundle(bundle);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes the advertising screen, so leaving the game returns to the screen
        // below it, not to this one.
        finish();
      }
    });

    // Called last, after both observers are registered.
    advertiseViewModel.startAdvertising();
  }
}
