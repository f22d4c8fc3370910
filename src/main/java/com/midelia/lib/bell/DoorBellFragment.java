/*
 * Inflates the state text and a history link, and listens for ring broadcasts only while resumed.
 * Each ring first checks the shared DoorGuardStatus flag. If no dialog is up, it shows the caller,
 * sets the flag and opens a DoorGuardDialog, and either dialog button clears the flag and updates
 * the state text.
 */
package com.midelia.lib.bell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The doorbell panel inside BellView: the door's state, and the history of stored photos and
 * videos. A visitor's call ({@link #ACTION_RING}, sent on the local broadcast manager) opens the
 * DoorGuardDialog unless one is already showing (DoorGuardStatus); ignoring or looking closes it.
 */
public class DoorBellFragment extends Fragment {
    public static final String ACTION_RING = "com.midelia.lib.bell.action.RING";
    public static final String EXTRA_VISITOR = "visitor";

    private TextView tvState;

    private final BroadcastReceiver ringReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The local broadcast manager delivers each ring on the main thread, so the views can
            // be touched here.
            onVisitorCall(intent.getStringExtra(EXTRA_VISITOR));
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doorbell, container, false);
        tvState = (TextView) view.findViewById(R.id.tv_door_state);
        tvState.setText(R.string.bell_state_idle);
        view.findViewById(R.id.tv_door_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LocalResourcesActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means rings sent while the fragment is
        // paused are dropped, not queued.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(ringReceiver, new IntentFilter(ACTION_RING));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(ringReceiver);
    }

    private void onVisitorCall(String visitor) {
        // A second ring while a dialog shows is ignored, so only one dialog is open at a time.
        if (DoorGuardStatus.getInstance().isShowing()) {
            return;
        }
        // A ring with no visitor extra shows the calling text with an empty name.
        tvState.setText(getString(R.string.bell_state_calling, visitor == null ? "" : visitor));
        DoorGuardDialog dialog = new DoorGuardDialog(getActivity(), 0);
        dialog.setButtonCallback(new DoorGuardDialog.PressCallback() {
            @Override
            public void onPressIgnore() {
                // Both buttons clear the flag so the next ring can open a new dialog.
                DoorGuardStatus.getInstance().setDoorGuardStatus(false);
                tvState.setText(R.string.bell_state_ignored);
            }

            @Override
            public void onPressOpen() {
                DoorGuardStatus.getInstance().setDoorGuardStatus(false);
                tvState.setText(R.string.bell_state_looking);
            }
        });
        // The flag is set before showing, so a ring arriving meanwhile is already blocked.
        DoorGuardStatus.getInstance().setDoorGuardStatus(true);
        dialog.show();
    }
}
