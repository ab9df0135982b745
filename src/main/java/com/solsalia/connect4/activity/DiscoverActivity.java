/*
 * Searches for nearby devices and lets the player pick one to play against. DiscoverViewModel
 * reports each found device. The first one opens a bottom sheet whose DeviceAdapter list grows
 * with every later discovery. Tapping an entry asks the ViewModel to connect and closes the sheet.
 * When the connection status reports Player.CONNECTED, a GameState holding the settings opposite
 * to the advertising device plus the opponent details is sent to GameActivity, and this activity
 * finishes.
 */
package com.solsalia.connect4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import app.shared.core.Player;
import app.shared.core.viewmodel.DiscoverViewModel;
import app.nearby.ConnectionManager;
import app.game.GameState;

import butterknife.ButterKnife;

import com.solsalia.connect4.R;
import com.solsalia.connect4.view.DeviceAdapter;
import com.solsalia.connect4.view.DevicesBottomSheetDialog;

import java.util.ArrayList;

public class DiscoverActivity extends AppCompatActivity {

  private DeviceAdapter deviceAdapter;
  /**
   * Created when the activity is built and reused, so the sheet is added once and later devices
   * only extend its list.
   */
  private DevicesBottomSheetDialog devicesSheet = DevicesBottomSheetDialog.newInstance();
  private DiscoverViewModel discoverViewModel;
  /**
   * Passed to DeviceAdapter at creation. New devices are added through the adapter, not by this
   * activity.
   */
  public ArrayList<ConnectionManager.Device> devices = new ArrayList<>();
  private final GameState gameConfig = new GameState();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_discover);
    ButterKnife.bind(this);

    deviceAdapter = new DeviceAdapter(this, devices);
    // The listener reads discoverViewModel only when clicked. The field is set further down in
    // onCreate, before any click can arrive.
    deviceAdapter.setOnDeviceClickListener((view, device) -> {
      Log.d("DiscoverActivity", "clicked " + device.name);
      discoverViewModel.connectTo(device);
      devicesSheet.dismiss();
    });

    devicesSheet.setAdapter(deviceAdapter);
    // The sheet cannot be dismissed by the user. It closes only when a device is tapped.
    devicesSheet.setCancelable(false);

    discoverViewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);

    discoverViewModel.getDiscoveryState()
        .observe(this, discoveryState -> Log.v("DiscoverActivity", "Discovery State is " + discoveryState));

    discoverViewModel.getNewDevice().observe(this, discoveredDevice -> {
      Log.v("DiscoverActivity", "New Device found with name " + discoveredDevice.name);
      // The check stops a second show call on each later discovery while the sheet is already
      // attached.
      if (!devicesSheet.isAdded()) {
        Log.v("DiscoverActivity", "Show BottomSheet");
        devicesSheet.show(getSupportFragmentManager(), "DEVICES");
      }

      deviceAdapter.addDevice(discoveredDevice);
    });

    discoverViewModel.getConnectionStatus().observe(this, connectionStatus -> {
      Log.d("DiscoverActivity", "ConnectionStatus " + " is " + connectionStatus);
      if (connectionStatus.player == Player.CONNECTED) {
        Toast.makeText(this, "Connected", Toast.LENGTH_LONG).show();
        // The opposite of AdvertiseActivity: discs are swapped and rule 0 is 2 instead of 1, so
        // each device gets a different setting. All rules must be set before writeToBundle.
        gameConfig.setRule(2, 3);
        gameConfig.setRule(3, R.drawable.yellow_disc);
        gameConfig.setRule(4, R.drawable.red_disc);
        gameConfig.setRule(0, 2);
        // The opponent details come from the connection status, just as on the advertising side.
        gameConfig.setOpponentPlayerId(connectionStatus.playerId);
        gameConfig.setOpponentPlayerName(connectionStatus.playerName);
        gameConfig.setOpponentAvatarPos(connectionStatus.avatarPosition);
        gameConfig.setRule(1, 1);
        Intent intent = new Intent(this, GameActivity.class);
        Bundle bundle = new Bundle();
        gameConfig.writeToBundle(bundle);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing drops the discovery screen, so leaving the game does not return to it.
        finish();
      }
    });

    // Discovery starts only after the adapter, sheet and observers are ready.
    discoverViewModel.startDiscovery();
  }
}
