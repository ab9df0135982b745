/*
 * Runs the searching side of a nearby game. startDiscovery wires the connection manager through
 * AdvertiseViewModel.exchangeNames, searches under the shared service code, reports whether the
 * search started and posts each found endpoint as a Device. connectTo then asks the chosen device
 * for a connection, and the name exchange ends in a connected PlayerInfo on getConnectionStatus.
 */
package app.shared.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.nearby.ConnectCallback;
import app.nearby.ConnectionManager;
import app.net.message.PlayerInfo;
import app.settings.PlayerPrefs;

/**
 * Searches for devices that advertise this game and connects to the one the user picks. Then both
 * send their name and avatar, and the friend's arrive as a connected PlayerInfo.
 */
public class DiscoverViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> discoveryState = new MutableLiveData<>();
    private final MutableLiveData<ConnectionManager.Device> newDevice = new MutableLiveData<>();
    private final MutableLiveData<PlayerInfo> connectionStatus = new MutableLiveData<>();
    /**
     * Null until startDiscovery runs.
     */
    private ConnectionManager connectionManager;

    public DiscoverViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * True once the search runs, false if it could not start.
     */
    public LiveData<Boolean> getDiscoveryState() {
        return discoveryState;
    }

    public LiveData<ConnectionManager.Device> getNewDevice() {
        return newDevice;
    }

    public LiveData<PlayerInfo> getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Asks the device for a connection under the player's name.
     */
    public void connectTo(ConnectionManager.Device device) {
        // Valid only after startDiscovery, which sets connectionManager; device.id is the endpoint
        // id that discovery reported.
        connectionManager.requestConnection(PlayerPrefs.getInstance(getApplication()).getPlayerName(), device.id);
    }

    public void startDiscovery() {
        // exchangeNames runs first, so the listeners are in place before any connection is made.
        connectionManager = AdvertiseViewModel.exchangeNames(getApplication(), connectionStatus);
        connectionManager.startDiscovery(AdvertiseViewModel.SERVICE_CODE, new ConnectCallback() {
            @Override
            public void onSuccess() {
                discoveryState.setValue(true);
            }

            @Override
            public void onFailure() {
                discoveryState.setValue(false);
            }
        }, (endpointName, endpointId) -> newDevice.setValue(new ConnectionManager.Device(endpointName, endpointId)));
    }
}
