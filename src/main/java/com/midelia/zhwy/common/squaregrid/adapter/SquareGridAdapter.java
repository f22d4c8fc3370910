/*
 * Binds a list of SquareGridBean items into a RecyclerView grid, drawing each cell with either its
 * pressed or its normal icon, background and text color. The cell at position 2 is a toggle: a
 * click flips the bean's press flag, reports it to the listener and rebinds every cell. Every
 * other cell shows the pressed look only while a finger is down and reports on touch down, without
 * changing the bean.
 */
package com.midelia.zhwy.common.squaregrid.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.squaregrid.bean.SquareGridBean;
import com.midelia.zhwy.common.squaregrid.view.SquareRelativeLayout;

import java.util.List;

public class SquareGridAdapter extends RecyclerView.Adapter<SquareGridAdapter.MyHolder> {

    private Context mContext;
    private List<SquareGridBean> mDatas;
    private OnItemStateChangeListener mItemStateChangeListener;
    public static final String TAG = SquareGridAdapter.class.getSimpleName();

    public interface OnItemStateChangeListener {
        void onItemStateChange(View itemView, SquareGridBean bean, int pos);
    }

    public SquareGridAdapter(Context context, List<SquareGridBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e(TAG, "onCreateViewHolder");
        View view = LayoutInflater.from(mContext).inflate(R.layout.squaregrid_recyclerview_item,
                parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: " + position);
        final SquareGridBean bean = mDatas.get(position);
        holder.textView.setText(bean.getText());
        // The stored press flag picks the resource set, so a toggled cell keeps its pressed look
        // across rebinds.
        if (bean.isPress()) {
            holder.squareRelativeLayout.setBackgroundResource(bean.getPressGridBg());
            holder.imageView.setBackgroundResource(bean.getPressIcon());
            holder.textView.setTextColor(mContext.getResources().getColor(bean.getPressTextColor()));
        } else {
            holder.squareRelativeLayout.setBackgroundResource(bean.getNomalGridBg());
            holder.imageView.setBackgroundResource(bean.getNomalIcon());
            holder.textView.setTextColor(mContext.getResources().getColor(bean.getNomalTextColor()));
        }
        if (position == 2){
            // A recycled view may still carry the touch listener set for another position, which
            // returns true and would swallow the touches this click listener needs.
            holder.itemView.setOnTouchListener(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped before the listener runs so it sees the new state;
                    // notifyDataSetChanged then redraws this cell from the flipped flag.
                    bean.setPress(!bean.isPress());
                    if (mItemStateChangeListener != null) {
                        mItemStateChangeListener.onItemStateChange(v, bean, position);
                    }
                    notifyDataSetChanged();
                }
            });
        }else {
            // A view first bound at position 2 keeps its click listener after it is rebound
            // elsewhere; the touch listener below consumes every touch, so it never fires.
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e(TAG, "onTouch: " + event.getAction());
                    // Only the visuals change here; bean.isPress stays as it was, so the next bind
                    // draws the cell from the stored flag again.
                    switch (event.getAction()) {
                        // Cancel falls through to the up case so a gesture taken over by the
                        // parent, such as a scroll, still restores the normal look.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            holder.squareRelativeLayout.setBackgroundResource(bean.getNomalGridBg());
                            holder.imageView.setBackgroundResource(bean.getNomalIcon());
                            holder.textView.setTextColor(mContext.getResources().getColor(bean.getNomalTextColor()));
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // The listener fires on each touch down, before the pressed resources
                            // are applied.
                            if (mItemStateChangeListener != null) {
                                mItemStateChangeListener.onItemStateChange(v, bean, position);
                            }
                            holder.squareRelativeLayout.setBackgroundResource(bean.getPressGridBg());
                            holder.imageView.setBackgroundResource(bean.getPressIcon());
                            holder.textView.setTextColor(mContext.getResources().getColor(bean.getPressTextColor()));
                            break;
                        default:
                            break;
                    }
                    // Consuming the event keeps the rest of the gesture, up and cancel included,
                    // coming to this listener, and stops any click listener on the view from
                    // firing.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the three child views once per inflated item; the item layout must contain these ids
     * or the bind calls fail on null.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private SquareRelativeLayout squareRelativeLayout;
        private ImageView imageView;
        private TextView textView;

        public MyHolder(View view) {
            super(view);
            squareRelativeLayout = view.findViewById(R.id.squareRelativeLayout);
            imageView = view.findViewById(R.id.iv_img);
            textView = view.findViewById(R.id.tv_text);
        }
    }

    public void setOnItemStateChangeListener(OnItemStateChangeListener itemStateChangeListener) {
        mItemStateChangeListener = itemStateChangeListener;
    }
}
