/*
 * Makes this device findable for a nearby game and swaps names and avatars with whoever connects.
 * startAdvertising wires the nearby ConnectionManager's listeners through exchangeNames, then
 * advertises and reports success or failure on getAdvertiseState. The friend arrives as a
 * connected PlayerInfo on getConnectionStatus, and onCleared stops advertising. DiscoverViewModel
 * reuses exchangeNames and SERVICE_CODE for the searching side.
 */
package app.shared.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.nearby.ConnectionManager;
import app.nearby.ConnectionType;
import app.nearby.SendCallback;
import app.net.message.Message;
import app.net.message.PlayerInfo;
import app.net.message.PlayerNameMessage;
import app.protocol.MessageCodec;
import app.settings.PlayerPrefs;
import app.shared.core.Player;

/**
 * Makes this device findable by nearby players under the player's name. Once one connects, both
 * send their name and avatar, and the friend's arrive as a connected PlayerInfo.
 */
public class AdvertiseViewModel extends AndroidViewModel {

    // The one service code under which devices advertise and discover this game.
    static final String SERVICE_CODE = "com.solsalia.connect4";

    private final MutableLiveData<Boolean> advertiseState = new MutableLiveData<>();
    private final MutableLiveData<PlayerInfo> connectionStatus = new MutableLiveData<>();

    public AdvertiseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * True once this device is findable, false if advertising failed.
     */
    public LiveData<Boolean> getAdvertiseState() {
        return advertiseState;
    }

    public LiveData<PlayerInfo> getConnectionStatus() {
        return connectionStatus;
    }

    public void startAdvertising() {
        // The listeners are set before advertising starts, so a connection that comes in at once
        // already triggers the name exchange.
        ConnectionManager connectionManager = exchangeNames(getApplication(), connectionStatus);
        String playerName = PlayerPrefs.getInstance(getApplication()).getPlayerName();
        // The name passed here is the one nearby searchers see in their list.
        connectionManager.startAdvertising(playerName, SERVICE_CODE, new SendCallback() {
            @Override
            public void onFailure() {
                // setValue, not postValue, so LiveData requires this callback to run on the main
                // thread.
                advertiseState.setValue(false);
            }

            @Override
            public void onSuccess() {
                advertiseState.setValue(true);
            }
        });
    }

    // Leaving the waiting screen ends advertising, so that no one joins a player who has left.
    @Override
    protected void onCleared() {
        ConnectionManager.get(ConnectionType.NEARBY, getApplication()).stopAdvertising();
    }

    /**
     * The nearby connection manager, set to send the player's name and avatar once a connection
     * reports the friend's endpoint id, and to post the friend's, when they arrive, to
     * connectionStatus.
     */
    static ConnectionManager exchangeNames(Application application,
            MutableLiveData<PlayerInfo> connectionStatus) {
        ConnectionManager connectionManager = ConnectionManager.get(ConnectionType.NEARBY, application);
        PlayerPrefs prefs = PlayerPrefs.getInstance(application);
        // Name and avatar are read from prefs when the listener fires, not when it is set, so the
        // profile at connection time is what gets sent.
        connectionManager.setMessageListener(endpointId -> connectionManager.sendBytes(endpointId,
                MessageCodec.encodeName(prefs.getPlayerName(), prefs.getAvatarPosition())));
        connectionManager.setBytesListener((endpointId, payload) -> {
            // decode gives null for short, unknown or malformed frames, and null fails the
            // instanceof test, so such payloads are dropped; other message types are ignored here
            // as well.
            Message message = MessageCodec.decode(payload);
            if (message instanceof PlayerNameMessage) {
                PlayerNameMessage friend = (PlayerNameMessage) message;
                // The sender's endpoint id is kept with the name, so later messages can be
                // addressed to it.
                connectionStatus.setValue(new PlayerInfo(endpointId, friend.playerName,
                        friend.avatarPosition, Player.CONNECTED));
            }
        });
        return connectionManager;
    }
}
