/*
 * Collects the player's name and avatar, saves both to PlayerPrefs, then opens
 * ChooseGameTypeActivity and finishes so back does not return here. submitButtonClicked is wired
 * to the submit button by ProfileActivity_ViewBinding. The avatar choice is not tracked through
 * the listener. It is read from AvatarPicker only at submit time.
 */
package com.solsalia.connect4.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;

import app.shared.core.viewmodel.AvatarPicker;
import app.settings.PlayerPrefs;

import butterknife.ButterKnife;

import com.solsalia.connect4.R;

public class ProfileActivity extends AppCompatActivity {
  private AvatarPicker avatarPicker;
  protected EditText mNameEditText;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.create_profile_layout);
    ButterKnife.bind(this);

    GridLayout gridLayout = findViewById(R.id.avatar_grid);
    avatarPicker = new AvatarPicker(gridLayout, new AvatarPicker.AvatarSelectionListener() {
      @Override public void onAvatarSelected(int selection) {

      }
    });
  }

  /**
   * The name is checked first, then the avatar, and a toast names whichever is missing. An empty
   * name is rejected, but a name of only spaces is accepted. Position -1 means no avatar has been
   * picked.
   */
  protected void submitButtonClicked() {
    String name = mNameEditText.getText().toString();
    int position = avatarPicker.getSelectedPosition();

    if (name == null || name.length() == 0) {
      Toast.makeText(this, "Please enter a name before proceeding", Toast.LENGTH_LONG).show();
    } else if (position == -1) {
      Toast.makeText(this, "Please select an avatar before proceeding", Toast.LENGTH_LONG).show();
    } else {
      // Both values are written before ChooseGameTypeActivity starts, and GameActivity later reads
      // them for player 1.
      PlayerPrefs.getInstance(getApplicationContext()).setPlayerName(name);
      PlayerPrefs.getInstance(getApplicationContext()).setAvatarPosition(position);
      startActivity(new Intent(this, ChooseGameTypeActivity.class));
      finish();
    }
  }
}
