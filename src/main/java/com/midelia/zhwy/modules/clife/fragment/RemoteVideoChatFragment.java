/*
 * Shows a list of sent chat messages for a remote video session and sends new ones, either through
 * a presenter or straight through the tvbox API. onCreate builds the message list and an adapter
 * that wraps that same list, and onCreateView attaches the adapter and wires the send button. A
 * successful send appends a sent Msg to the shared list, tells the adapter, scrolls to the newest
 * row and clears the input; a failure shows a toast. When the fragment stops being visible to the
 * user, the soft keyboard is hidden from the input field's window.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.LfActivityManager;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.mvp.presenter.impl.RemoteVideoPresenterImpl;
import com.midelia.zhwy.util.Toasts;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
public class RemoteVideoChatFragment extends Fragment {

    private static final String TAG = "RemoteVideoChatFragment";
    private EditText et_input;
    private Context mContext;
    /**
     * The adapter holds this same list object, so adding here and then calling
     * notifyDataSetChanged is how a new row reaches the screen.
     */
    private ArrayList<Msg> mMsgList;
    private RecyclerView recyclerview;
    private MsgAdapter mMsgAdapter;
    /**
     * FamilyId and CustGlobalId are read only on the direct API path; with the presenter
     * constructor they stay empty.
     */
    private String FamilyId = "";
    private String CustGlobalId = "";
    private RemoteVideoPresenterImpl mPresenter;

    /**
     * With this constructor every send goes through the presenter, and the two id fields keep
     * their empty defaults.
     */
    public RemoteVideoChatFragment(RemoteVideoPresenterImpl mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the hidden case does any work; becoming visible leaves the keyboard alone.
        if (!isVisibleToUser){
            Context context = LfActivityManager.getInstance().getCurrentActivity().getActivityContext();
            if (context !=null){
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // et_input is null until onCreateView has run, so a hint change before the view
                // exists skips the hide.
                if (imm != null && et_input !=null){
                    imm.hideSoftInputFromWindow(et_input.getWindowToken(),0);
                }
            }
        }
    }

    /**
     * With this constructor mPresenter stays null, so sends take the direct API path using these
     * two ids.
     */
    public RemoteVideoChatFragment(String familyId, String custGlobalId) {
        FamilyId = familyId;
        CustGlobalId = custGlobalId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_chat_fragment, container, false);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        et_input = (EditText) view.findViewById(R.id.et_input);
        Button bt_send = (Button) view.findViewById(R.id.bt_send);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // mMsgAdapter was built in onCreate, which the fragment lifecycle runs before
        // onCreateView, so it is not null here.
        recyclerview.setAdapter(mMsgAdapter);


        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input made only of spaces is treated like empty input and nothing
                // is sent.
                final String content = et_input.getText().toString().trim();
                if (!content.isEmpty()) {
                    if (mPresenter !=null){
                        // With the presenter path the result comes back on the main thread once
                        // the request completes, and 0 means success; any other value shows the
                        // failure toast.
                        mPresenter.sendRemoteVideoMsg(content, result -> {
                            if (result == 0) {
                                mMsgList.add(new Msg(content, Msg.TYPE_SEND));
                                mMsgAdapter.notifyDataSetChanged();
                                // The list is zero-based, so after the third message the size is 3
                                // and the view scrolls to position 2.
                                recyclerview.scrollToPosition(mMsgList.size() - 1);

                                // The input is cleared only on success, so after a failure the
                                // text is still there to send again.
                                et_input.setText("");
                            } else {
                                Toasts.showShort("发送失败！");
                            }
                        });
                    }else {

                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread, because the handlers below touch views.
                        SelrorelFactory.getsTvboxApiSingleton().sendRemoteVideoMsg(content, FamilyId, CustGlobalId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ReturnValue>() {
                                    @Override
                                    public void call(ReturnValue value) {
                                        // Both the success flag and a code equal to
                                        // DataValue.SUCCESS are needed; if either fails, the
                                        // message is not added and the toast shows.
                                        if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                                            mMsgList.add(new Msg(content, Msg.TYPE_SEND));
                                            mMsgAdapter.notifyDataSetChanged();
                                            recyclerview.scrollToPosition(mMsgList.size() - 1);

                                            et_input.setText("");
                                        } else {
                                            Toasts.showShort("发送失败！");
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A thrown error gets the same toast as a refused send,
                                        // and its stack trace is printed through the desugar
                                        // runtime helper.
                                        Toasts.showShort("发送失败！");
                                        ThrowableExtension.printStackTrace(throwable);
                                    }
                                });
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initAdapter, otherwise the adapter would be built around a null
        // list.
        initData();
        initAdapter();
    }

    private void initAdapter() {
        mMsgAdapter = new MsgAdapter(mMsgList);
    }

    private void initData() {
        mMsgList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Draws each Msg as one row, showing either the receive text or the send text depending on the
     * message type.
     */
    public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

        private ArrayList<Msg> mMsgList;

        MsgAdapter(ArrayList<Msg> mMsgList) {
            this.mMsgList = mMsgList;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_receive;
            private TextView tv_send;

            ViewHolder(View itemView) {
                super(itemView);
                tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
                tv_send = (TextView) itemView.findViewById(R.id.tv_send);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.remotevideo_chat_item, null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Msg msg = mMsgList.get(position);
            // Both views are set on every bind because holders are reused; any type other than
            // TYPE_RECEIVE, including TYPE_SEND, takes the send branch.
            if (msg.type == Msg.TYPE_RECEIVE) {
                //接收
                holder.tv_receive.setVisibility(View.VISIBLE);
                holder.tv_send.setVisibility(View.GONE);
                holder.tv_receive.setText(msg.content);

            } else {
                //发送
                holder.tv_send.setVisibility(View.VISIBLE);
                holder.tv_receive.setVisibility(View.GONE);
                holder.tv_send.setText(msg.content);
            }
        }

        @Override
        public int getItemCount() {
            return mMsgList.size();
        }
    }

    /**
     * Holds one message's text and its type constant; this fragment itself only creates TYPE_SEND
     * messages.
     */
    public class Msg {
        static final int TYPE_RECEIVE = 1;
        static final int TYPE_SEND = 2;
        String content;
        int type;

        Msg(String content, int type) {
            this.content = content;
            this.type = type;
        }
    }
}
