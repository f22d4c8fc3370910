/*
 * Shows the share requests the device cloud returns for the signed-in user and lets a row's button
 * accept one. The view is built in code. onResume calls load, which asks MiotManager's device
 * manager for the requests, refills mRequests in place and notifies the adapter. A row's button
 * reaches accept through OnButtonClick, and a successful reply runs load again so the list shows
 * the new state. Answers that arrive after the fragment has lost its activity change nothing.
 */
package com.mimemex.viomidevice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.api.MiotManager;
import com.lanvirel.common.exception.MiotException;
import com.lanvirel.common.share.SharedRequest;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.adapter.DeviceAcceptManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices other users shared to the signed-in user; a pending one is accepted with its
 * row's button, after which it joins the user's devices.
 */
public class DeviceAcceptFragment extends Fragment {

    /**
     * Lets the adapter hand a row's request back to the fragment, which routes it to accept.
     */
    public interface OnButtonClick {
        void onAcceptShare(SharedRequest request);
    }

    /**
     * Final, so one list serves the fragment's whole life; load clears and refills it rather than
     * assigning a new one.
     */
    private final List<SharedRequest> mRequests = new ArrayList<>();
    private DeviceAcceptManagerAdapter mAdapter;
    private TextView mEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setTextSize(16);
        title.setText(R.string.text_share_received);
        root.addView(title);
        // Stays visible, showing the no-shares text, until the first load has answers and hides
        // it.
        mEmptyView = new TextView(getActivity());
        mEmptyView.setText(R.string.text_share_none);
        root.addView(mEmptyView);
        ListView listView = new ListView(getActivity());
        // Height 0 with weight 1 gives the list all the height left under the title and the empty
        // text.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mAdapter = new DeviceAcceptManagerAdapter(getActivity(), mRequests, new OnButtonClick() {
            @Override
            public void onAcceptShare(SharedRequest request) {
                accept(request);
            }
        });
        listView.setAdapter(mAdapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while the fragment was not shown.
        load();
    }

    private void load() {
        try {
            MiotManager.getDeviceManager().querySharedRequests(new DeviceManager.SharedRequestsHandler() {
                @Override
                public void onSucceed(List<SharedRequest> requests) {
                    // The answer is asynchronous and can come after the fragment has been
                    // detached; with no activity the views are left alone.
                    if (getActivity() == null) {
                        return;
                    }
                    mRequests.clear();
                    mRequests.addAll(requests);
                    mEmptyView.setVisibility(mRequests.isEmpty() ? View.VISIBLE : View.GONE);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int errCode, String description) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.toast_http_result_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MiotException e) {
            // The call itself threw instead of reporting a failure, and that is shown as needing
            // sign-in.
            Toast.makeText(getActivity(), R.string.text_need_login, Toast.LENGTH_SHORT).show();
        }
    }

    private void accept(SharedRequest request) {
        try {
            // Passing true accepts the request.
            MiotManager.getDeviceManager().replySharedRequest(request, true, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    // Fetches the requests again so the accepted one shows its new state.
                    load();
                }

                @Override
                public void onFailed(int errCode, String description) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.toast_http_result_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (MiotException e) {
            Toast.makeText(getActivity(), R.string.text_need_login, Toast.LENGTH_SHORT).show();
        }
    }
}
