/*
 * Menu screen where the player picks how to play. ChooseGameTypeActivity_ViewBinding wires the
 * cards and help icons to the public handlers here. A local game is set up and started right away
 * with a GameState passed to GameActivity. The AI, nearby and about choices open bottom sheets
 * instead. The nearby choice first needs location permission. Its request uses code 1, and
 * onRequestPermissionsResult either opens the nearby sheet or explains why the permission is
 * needed.
 */
package com.solsalia.connect4.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.solsalia.connect4.R;
import com.solsalia.connect4.view.AboutUsBottomSheet;
import com.solsalia.connect4.view.AiDifficultyBottomSheetDialog;
import com.solsalia.connect4.view.NearbyModeBottomSheet;

import app.game.GameState;

public class ChooseGameTypeActivity extends AppCompatActivity {

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_type);
    ButterKnife.bind(this);
  }

  /**
   * Rule 2 = 1 marks a local friend for GameActivity. No opponent id, name or avatar is set. This
   * activity is not finished, so backing out of the game returns here.
   */
  public void LocalChoosen(View view) {
    GameState gameConfig = new GameState();
    gameConfig.setRule(2, 1);
    gameConfig.setRule(3, R.drawable.red_disc);
    gameConfig.setRule(4, R.drawable.yellow_disc);
    gameConfig.setRule(0, 1);
    Intent intent = new Intent(this, GameActivity.class);
    Bundle bundle = new Bundle();
    gameConfig.writeToBundle(bundle);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  public void AiChosen(View view) {
    AiDifficultyBottomSheetDialog.newInstance().show(getSupportFragmentManager(), "AI_DIFFICULTY");
  }

  /**
   * The dialog cannot be cancelled, so the user must pick OK, which asks for the permission again,
   * or LATER. A second denial brings this dialog back through onRequestPermissionsResult.
   */
  private void showLocationPermissionDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);

    dialog.setTitle("Permission not granted");
    dialog.setMessage("We need location permission in order to find out nearby devices. Please Grant Permission.");
    dialog.setCancelable(false);

    dialog.setPositiveButton("OK", (dialogInterface, which) -> requestLocationPermission());
    dialog.setNegativeButton("LATER", (dialogInterface, which) -> dialogInterface.dismiss());

    AlertDialog alert = dialog.show();
    alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
  }

  /**
   * Request code 1 must match the check in onRequestPermissionsResult, or the result is ignored.
   */
  private void requestLocationPermission() {
    ActivityCompat.requestPermissions(this, new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    }, 1);
  }

  public void nearbyChosen(View view) {
    // Only fine location is checked, though both location permissions are requested.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      requestLocationPermission();
    } else {
      NearbyModeBottomSheet.newInstance().show(getSupportFragmentManager(), "NEARBY");
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1) {
      // Only the first result is read. It belongs to ACCESS_FINE_LOCATION, the first entry in the
      // array passed by requestLocationPermission. An empty result array counts as denied.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        NearbyModeBottomSheet.newInstance().show(getSupportFragmentManager(), "NEARBY");
      } else {
        showLocationPermissionDialog();
      }
    }
  }

  /**
   * The three help dialogs differ only in the layout they inflate. It is inflated with no parent
   * because the dialog hosts it.
   */
  public void twoPlayerHelp(View view) {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View layout = getLayoutInflater().inflate(R.layout.two_player_help, null);

    builder.setView(layout);

    builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.dismiss());
    builder.create().show();
  }

  public void aiHelp(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View layout = getLayoutInflater().inflate(R.layout.single_player_help, null);

    builder.setView(layout);

    builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.dismiss());

    builder.create().show();
  }

  public void nearbyHelp(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View layout = getLayoutInflater().inflate(R.layout.near_by_help, null);
    builder.setView(layout);

    builder.setPositiveButton("OK", (dialogInterface, i) -> dialogInterface.dismiss());
    builder.create().show();
  }

  public void AboutGame(View view) {
    AboutUsBottomSheet.newInstance().show(getSupportFragmentManager(), "ABOUT_GAME");
  }
}
