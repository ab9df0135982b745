/*
 * Lists devices by name in a RecyclerView, one button per device, and reports a tapped device to
 * an optional listener. The adapter keeps the list it was given, so addDevice appends to the
 * caller's list and then asks the view to redraw every row. Each view holder registers itself as
 * its button's click listener and, when tapped, looks up the device at its current adapter
 * position.
 */
package com.solsalia.connect4.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.nearby.ConnectionManager;

import com.solsalia.connect4.R;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {


    private LayoutInflater inflater;
    private List<ConnectionManager.Device> devices;
    private OnDeviceClickListener listener;

    /**
     * The list is kept by reference, not copied, and addDevice needs it to support add.
     */
    public DeviceAdapter(Context context, List<ConnectionManager.Device> devices) {
        inflater = LayoutInflater.from(context);
        this.devices = devices;
    }



    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View view = inflater.inflate(R.layout.bottom_sheet_item_row, viewGroup, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        String deviceName = devices.get(position).name;

        holder.deviceButton.setText(deviceName);

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void addDevice(ConnectionManager.Device device){
        devices.add(device);
        // notifyDataSetChanged refreshes all rows, not just the new one at the end.
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; null turns click reporting off.
     */
    public void setOnDeviceClickListener(OnDeviceClickListener listener) {this.listener = listener;}


    /* A simple ViewHolder for the button showing a device's name */

    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Button deviceButton;

        DeviceViewHolder(View itemView) {
            super(itemView);
            deviceButton = itemView.findViewById(R.id.device);
            deviceButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the device matches the row's current place in
            // the list.
            if(listener != null) listener.onDeviceClick(view, devices.get(getAdapterPosition()));
        }
    }

    // Lets device click events be sent to a listener
    public interface OnDeviceClickListener {
        void onDeviceClick(View view, ConnectionManager.Device device);
    }
}
