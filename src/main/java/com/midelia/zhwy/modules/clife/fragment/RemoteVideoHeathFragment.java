/*
 * Shows the latest health readings for one customer id: body fat figures, blood pressure and
 * pulse, weight, and body temperature. onCreateView takes the id from the presenter when there is
 * one, otherwise from saved state, then starts four separate API queries and binds the views with
 * ButterKnife. Each query runs on the io scheduler and delivers on the main thread, where it
 * writes the first entry of the returned list into its views, or placeholder text when the code is
 * not "200" or the list is empty. The id is saved in onSaveInstanceState so a recreated instance
 * can run the same queries again.
 */
package com.midelia.zhwy.modules.clife.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorel.lib.restapi.vo.core.DataPageValue;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBpVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnBtVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnFatVo;
import com.selrorel.lib.restapi.vo.tvbox.HealthDetectOnWgtVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.mvp.presenter.impl.RemoteVideoPresenterImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用于远程视屏健康数据界面
 */


@SuppressLint("ValidFragment")
public class RemoteVideoHeathFragment extends Fragment {
    @Bind(R.id.tv_fatPercent)
    TextView mTvFatPercent;

    @Bind(R.id.tv_waterPercent)
    TextView mTvWaterPercent;

    @Bind(R.id.tv_musclePercent)
    TextView mTvMusclePercent;

    @Bind(R.id.tv_viscusFatLevel)
    TextView mTvViscusFatLevel;

    @Bind(R.id.textView3)
    TextView mTextView3;

    @Bind(R.id.tv_diastolicPress)
    TextView mTvDiastolicPress;

    @Bind(R.id.tv_systolicPress)
    TextView mTvSystolicPress;

    @Bind(R.id.tv_pulse)
    TextView mTvPulse;

    @Bind(R.id.tv_weight)
    TextView mTvWeight;

    @Bind(R.id.tv_temperature)
    TextView mTvTemperature;
    private RecyclerView mRecyclerView;
    /**
     * Empty by default; it is filled by the string constructor, by the presenter, or from saved
     * state.
     */
    private String custGlobalId ="";
    private RemoteVideoPresenterImpl mPresenter;

    /**
     * With this constructor the id is read from the presenter each time onCreateView runs, not
     * stored here.
     */
    public RemoteVideoHeathFragment(RemoteVideoPresenterImpl presenter) {
        this.mPresenter = presenter;
    }

    public RemoteVideoHeathFragment(String custGlobalId) {
        this.custGlobalId = custGlobalId;
    }

    /**
     * With this constructor custGlobalId stays empty, unless restored from saved state, and the
     * queries are sent with it.
     */
    public RemoteVideoHeathFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_heath_fragment, container, false);
        // The presenter takes priority, so a saved id is only used when there is no presenter, as
        // with the constructors that take a string or nothing.
        if (mPresenter !=null){
            custGlobalId = mPresenter.getReceiptGlobalId();
        } else if (savedInstanceState != null) {
            // If the key is missing from the bundle, the current value is kept, which for the
            // no-argument constructor is the empty string.
            custGlobalId = savedInstanceState.getString("custGlobalId", custGlobalId);
        }
        // Querying before bind is fine: results are posted to the main thread, so they only run
        // after onCreateView returns, by which time the fields are bound.
        queryHeathValue();
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void queryHeathValue() {
        // Only the first entry of the returned list is shown; the two numeric arguments are passed
        // the same way to all four queries.
        SelrorelFactory.getsTvboxApiSingleton().queryFats(custGlobalId,1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DataPageValue<HealthDetectOnFatVo> data)->{
                    // The code is compared as the string "200"; any other code shows placeholder
                    // text in all four fat views and logs the response's description.
                    if (data.getCode().equals("200")){
                        if (data.getDataList().size()>0){
                            HealthDetectOnFatVo vo = data.getDataList().get(0);
                            mTvFatPercent.setText(vo.getFatPercent().toString()+"%");
                            mTvWaterPercent.setText(vo.getWaterPercent().toString()+"%");
                            // The fat and water values get a percent sign, while the muscle value
                            // is shown with a kg suffix.
                            mTvMusclePercent.setText(vo.getMusclePercent().toString()+"kg");
                            mTvViscusFatLevel.setText(vo.getViscusFatLevel().toString());
                        }else {
                            mTvFatPercent.setText("暂无数据");
                            mTvWaterPercent.setText("暂无数据");
                            mTvMusclePercent.setText("暂无数据");
                            mTvViscusFatLevel.setText("暂无数据");
                        }
                    }else {
                        mTvFatPercent.setText("暂无数据");
                        mTvWaterPercent.setText("暂无数据");
                        mTvMusclePercent.setText("暂无数据");
                        mTvViscusFatLevel.setText("暂无数据");
                        Log.e("RemoteVideoHeathFragment", "queryHeathValue(RemoteVideoHeathFragment.java:56)" +data.getDesc());
                    }
                },err->{

                });

        // Blood pressure fills three views, diastolic, systolic and pulse, following the same
        // success, empty and failure rules as the fat query.
        SelrorelFactory.getsTvboxApiSingleton().queryBloodPressures(custGlobalId,1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DataPageValue<HealthDetectOnBpVo> data)->{
                    if (data.getCode().equals("200")){
                        if (data.getDataList().size()>0){
                            HealthDetectOnBpVo vo = data.getDataList().get(0);
                            mTvDiastolicPress.setText(vo.getDiastolicPress().toString());
                            mTvSystolicPress.setText(vo.getSystolicPress().toString());
                            mTvPulse.setText(vo.getPulse().toString());
                        }else {
                            mTvDiastolicPress.setText("暂无数据");
                            mTvSystolicPress.setText("暂无数据");
                            mTvPulse.setText("暂无数据");
                        }
                    }else {
                        mTvDiastolicPress.setText("暂无数据");
                        mTvSystolicPress.setText("暂无数据");
                        mTvPulse.setText("暂无数据");
                        Log.e("RemoteVideoHeathFragment", "queryHeathValue(RemoteVideoHeathFragment.java:56)" +data.getDesc());
                    }
                },err->{

                });

        // Weight always gets a kg suffix; the detect result decides whether it is highlighted.
        SelrorelFactory.getsTvboxApiSingleton().queryWeights(custGlobalId,1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DataPageValue<HealthDetectOnWgtVo> data)->{
                    if (data.getCode().equals("200")){
                        if (data.getDataList().size()>0){
                            HealthDetectOnWgtVo vo = data.getDataList().get(0);
                            // A detect result of "2" turns the text red and adds an up arrow after
                            // the unit; any other result shows the plain weight.
                            if (vo.getDetectResult().equals("2")){
                                mTvWeight.setTextColor(mTvWeight.getResources().getColor(R.color.md_red_400));
                                mTvWeight.setText(vo.getWeight().toString()+"kg "+" "+"↑");
                            }else {
                                mTvWeight.setText(vo.getWeight().toString()+"kg");
                            }

                        }else {
                            mTvWeight.setText("暂无数据");
                        }
                    }else {
                        mTvWeight.setText("暂无数据");
                        Log.e("RemoteVideoHeathFragment", "queryHeathValue(RemoteVideoHeathFragment.java:56)" +data.getDesc());
                    }
                },err->{

                });


        // Body temperature is shown with a degree Celsius sign and follows the same success, empty
        // and failure rules.
        SelrorelFactory.getsTvboxApiSingleton().queryBodyTemps(custGlobalId,1,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((DataPageValue<HealthDetectOnBtVo> data)->{
                    if (data.getCode().equals("200")){
                        if (data.getDataList().size()>0){
                            HealthDetectOnBtVo vo = data.getDataList().get(0);
                            mTvTemperature.setText(vo.getTemperature().toString()+"℃");
                        }else {
                            mTvTemperature.setText("暂无数据");
                        }
                    }else {
                        mTvTemperature.setText("暂无数据");
                        Log.e("RemoteVideoHeathFragment", "queryHeathValue(RemoteVideoHeathFragment.java:56)" +data.getDesc());
                    }
                },err->{

                });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onCreateView, or a recreated fragment would query
        // with an empty id.
        outState.putString("custGlobalId", custGlobalId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound TextView fields back to null once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
