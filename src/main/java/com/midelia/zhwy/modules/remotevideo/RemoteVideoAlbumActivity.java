/*
 * Shows an album of remote-video photos or videos in a three-column grid backed by a presenter.
 * onCreate fixes the show type, sets up the title bar and then asks the presenter to load that
 * type. initList reads the presenter's list, builds a fresh ShowFileAdapter and switches between
 * the grid and an empty message. The edit/done action flips delete mode, which is kept in a field
 * so that an adapter built later starts in the same mode.
 */
package com.midelia.zhwy.modules.remotevideo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.remotevideo.adapter.ShowFileAdapter;
import com.midelia.zhwy.modules.remotevideo.contract.IRemoteVideoAlbumContract;
import com.midelia.zhwy.modules.remotevideo.presenter.IRemoteVideoAlbumPresenter;
import com.midelia.zhwy.modules.remotevideo.presenter.RemoteVideoAlbumImpl;
import com.midelia.zhwy.vo.MediaFileItem;

import java.util.List;

/**
 * The photos ({@code ShowType} 1) or videos (any other value) taken during remote video calls, as
 * a grid, newest first. The title bar's action switches delete mode on and off.
 */
public class RemoteVideoAlbumActivity extends BaseActivity implements IRemoteVideoAlbumContract {
    /**
     * The intent extra key for the show type; 1 means photos.
     */
    public static final String SHOW_TYPE = "ShowType";

    private IRemoteVideoAlbumPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private BackTitleBar mBackTitleBar;
    private ShowFileAdapter mAdapter;
    private int mShowType;
    private boolean mIsDeleting;

    /**
     * mPresenter is assigned here as a side effect. onCreate and initList both use the field
     * directly, so it must already be set when onCreate calls loadData.
     */
    @Override
    protected IBaseActivityPresenter providePresenter() {
        mPresenter = new RemoteVideoAlbumImpl(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_video_album);
        // Any value other than 1 becomes 2, so 0 or 5 both give 2, and the rest of the class only
        // ever sees 1 or 2. A missing extra defaults to 1, the photos.
        mShowType = getIntent().getIntExtra(SHOW_TYPE, 1) == 1 ? 1 : 2;
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mTvEmpty = (TextView) findViewById(R.id.tv_album_empty);
        mBackTitleBar = (BackTitleBar) findViewById(R.id.backTitleBar);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mBackTitleBar.setTitle(getString(mShowType == 1 ? R.string.video_photos : R.string.video_videos));
        mBackTitleBar.setActionText(getString(R.string.video_edit));
        mBackTitleBar.setOnBackTitleListener(new BackTitleBar.OnBackTitleListener() {
            @Override
            public void onBack(BackTitleBar titleBar, TextView tvBack) {
                super.onBack(titleBar, tvBack);
                finishActivity();
            }

            @Override
            public void onActionTextClick(BackTitleBar titleBar, TextView tvAction) {
                super.onActionTextClick(titleBar, tvAction);
                // The first tap turns delete mode on and shows "done"; the next tap turns it off
                // and shows "edit" again.
                mIsDeleting = !mIsDeleting;
                titleBar.setActionText(getString(mIsDeleting ? R.string.video_done : R.string.video_edit));
                // The adapter is still null until initList has run; in that case the mode is
                // applied when initList builds the adapter.
                if (mAdapter != null) {
                    mAdapter.setIsShowDelete(mIsDeleting);
                }
            }
        });
        mPresenter.loadData(mShowType);
    }

    @Override
    public void initList() {
        List<MediaFileItem> items = mPresenter.getList();
        mAdapter = new ShowFileAdapter(this, mShowType, items);
        // Carries the current delete mode into the new adapter, so a reload during editing keeps
        // the delete controls shown.
        mAdapter.setIsShowDelete(mIsDeleting);
        mRecyclerView.setAdapter(mAdapter);
        // A null list counts as empty, even though the adapter above still received it as it is.
        boolean empty = items == null || items.isEmpty();
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
