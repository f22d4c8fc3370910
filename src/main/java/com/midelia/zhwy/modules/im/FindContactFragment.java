package com.midelia.zhwy.modules.im;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.im.adapter.FindContactListAdapter;
import com.midelia.zhwy.ui.interfaceui.IParent;
import com.midelia.zhwy.util.IMLoginHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches the IM directory by user id, lists what it finds and adds the chosen user to the
 * contacts.
 */
public class FindContactFragment extends Fragment {
    private final List<YWProfileInfo> mResults = new ArrayList<>();
    private FindContactListAdapter mAdapter;
    private TextView mResultView;
    private Button mAddButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_contact, container, false);
        final EditText input = (EditText) view.findViewById(R.id.find_contact_input);
        mResultView = (TextView) view.findViewById(R.id.find_contact_result);
        mAddButton = (Button) view.findViewById(R.id.find_contact_add);
        mAdapter = new FindContactListAdapter(mResults, getActivity());
        ((ListView) view.findViewById(R.id.find_contact_list)).setAdapter(mAdapter);
        view.findViewById(R.id.find_contact_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
        mAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
        return view;
    }

    private YWIMKit kit() {
        return IMLoginHelper.getInstance().getIMKit();
    }

    private void search(String userId) {
        mResults.clear();
        mAdapter.notifyDataSetChanged();
        mAddButton.setVisibility(View.GONE);
        YWIMKit imKit = kit();
        if (TextUtils.isEmpty(userId) || imKit == null) {
            mResultView.setText(imKit == null ? IMLoginHelper.OFFLINE_TIP : getString(R.string.im_input_user_id));
            return;
        }
        imKit.getContactService().fetchUserProfile(Collections.singletonList(userId), new IWxCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object... result) {
                if (!isAdded()) {
                    return;
                }
                mResults.addAll((List<YWProfileInfo>) result[0]);
                mAdapter.notifyDataSetChanged();
                mResultView.setText(mResults.isEmpty() ? getString(R.string.im_user_not_found) : "");
            }

            @Override
            public void onError(int code, String info) {
                mResultView.setText(info);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Tells the host whether the picked user is already one of the contacts.
     */
    public void checkIfHasContact(YWProfileInfo info) {
        YWIMKit imKit = kit();
        ((IParent) getActivity()).setHasContactAlready(imKit != null && imKit.getContactService().isMyContact(info.userId));
    }

    /**
     * Shows the picked user, with the add button unless the user is a contact already.
     */
    public void showSearchResult(YWProfileInfo info) {
        IParent parent = (IParent) getActivity();
        parent.setYWProfileInfo(info);
        mResultView.setText(info.nick);
        mAddButton.setVisibility(parent.isHasContactAlready() ? View.GONE : View.VISIBLE);
        mAddButton.setText(parent.isHasContactAlready() ? R.string.im_contact_already : R.string.im_add_contact);
    }

    private void addContact() {
        IParent parent = (IParent) getActivity();
        YWIMKit imKit = kit();
        if (imKit == null || parent.getYWProfileInfo() == null) {
            return;
        }
        imKit.getContactService().addContact(parent.getYWProfileInfo());
        parent.setHasContactAlready(true);
        mAddButton.setVisibility(View.GONE);
        mResultView.setText(getString(R.string.im_contact_added, parent.getYWProfileInfo().nick));
    }
}
