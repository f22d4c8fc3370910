/*
 * Shows the houses linked to the logged-in user as a single-choice list and lets the user switch
 * the current one. On create, the stored user info supplies the global id used to fetch the house
 * list, plus the project name and house number that mark the checked row. Picking a different row
 * saves that house into the stored user info and requests fresh login data for it. On success it
 * saves the merged result and fetches the door password for the new house. Rows are matched to the
 * current selection only by project name and house number text.
 */
package com.midelia.zhwy.modules.other;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrorel.lib.core.PreferencesLoader;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.property.LoginUserVo;
import com.selrorel.lib.restapi.vo.property.UserHouseVo;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.impl.LoginProviderImpl;
import com.midelia.zhwy.data.ro.GetLoginUserInfoRo;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.util.BLog;
import com.midelia.zhwy.util.Beans;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.midelia.zhwy.vo.OpenDoorPwd;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectNameChangeActivity extends ToolbarActivity {
    private static final String TAG = "ProjectNameChangeActivi";

    @Bind(R.id.tv_nodata_tip)
    TextView tvNodataTip;
    @Bind(R.id.projectNameListView)
    ListView projectNameListView;

    /**
     * Backing list for the adapter; it is replaced wholesale by the fetched list or the stored
     * one, so the adapter is notified after each replacement.
     */
    private List<UserHouseVo> HouseList = new ArrayList<>();
    /**
     * Together with the project name below, identifies the checked row; both start empty, so no
     * row is checked until initData copies them from the stored house.
     */
    private String currentHouseNumString = "";
    private String currrentProjectNameString = "";


    private BaseAdapter baseAdapter = new BaseAdapter() {


        @Override
        public int getCount() {
            return HouseList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int positionLocal = position;
            final Holder holder;
            // Recycled rows keep their Holder in the view tag, so inflating and view lookups
            // happen only for newly created rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_project_name_change, parent, false);
                holder = new Holder();
                TextView itemTextView = (TextView) convertView.findViewById(R.id.itemTextView);
                RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.itemRadioButton);
                holder.itemTextView = itemTextView;
                holder.radioButton = radioButton;
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.itemTextView.setText(HouseList.get(position).getProjectName() + " " + HouseList.get(position).getHouseNum());
            // Both parts must match: with current project ProjA and house 12, the row ProjA 12 is
            // checked but ProjA 13 is not. The checked row gets dark gray text, the others black.
            if (currrentProjectNameString.equals(HouseList.get(position).getProjectName()) && currentHouseNumString.equals(HouseList.get(position).getHouseNum())) {
                holder.radioButton.setChecked(true);
                holder.itemTextView.setTextColor(Color.rgb(59, 59, 59));
            } else {
                holder.radioButton.setChecked(false);
                holder.itemTextView.setTextColor(Color.rgb(0, 0, 0));
            }
            // Listeners are set on every bind because a recycled row may now show a different
            // position.
            final Holder clickHolder = holder;
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the selection back from the shown text: "ProjA 12" splits into "ProjA"
                    // and "12". onItemClick runs only if either part differs from the current
                    // pair, so tapping the already checked row does nothing.
                    if (!clickHolder.itemTextView.getText().toString().trim().split(" ")[0].equals(currrentProjectNameString) || !clickHolder.itemTextView.getText().toString().trim().split(" ")[1].equals(currentHouseNumString)) {
                        onItemClick(clickHolder, positionLocal);
                    }
                }
            });
            // Same check as the radio button, so tapping anywhere on the row selects it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickHolder.itemTextView.getText().toString().trim().split(" ")[0].equals(currrentProjectNameString) || !clickHolder.itemTextView.getText().toString().trim().split(" ")[1].equals(currentHouseNumString)) {
                        onItemClick(clickHolder, positionLocal);
                    }
                }
            });
            return convertView;

        }

        // Takes the new pair from the row text, saves the house at that position into the stored
        // user info, and asks the server for login data for that house before closing the screen.
        private void onItemClick(Holder holder, int position) {
            currrentProjectNameString = holder.itemTextView.getText().toString().trim().split(" ")[0];
            currentHouseNumString = holder.itemTextView.getText().toString().trim().split(" ")[1];
            // Redraws the rows so the check moves to the tapped one.
            notifyDataSetChanged();
            LoginUserExtVo loginUserVo = PreferencesProvider.getUserInfo();
            // Without stored user info nothing is saved or requested, and the activity stays open.
            if (loginUserVo != null) {
                loginUserVo.setUserHouseVo(HouseList.get(position));
                PreferencesProvider.setUserInfo(loginUserVo);
                GetLoginUserInfoRo parms = new GetLoginUserInfoRo(loginUserVo.getUserHouseVo().getId(), loginUserVo.getUserHouseVo().getType(), loginUserVo.getUserHouseVo().getHouseId(), loginUserVo.getUserHouseVo().getOemCode());
                Observable<DataValue<LoginUserVo>> loginUser = SelrorelFactory.getPropertySingleton().getLoginUser(parms.getLoginId(), parms.getHouseholdType(), parms.getHouseId(), parms.getOemCode(), "");
                loginUser.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dataValue -> {
                    if (dataValue.isSuccess()) {
                        // The response becomes a new LoginUserExtVo; customer login, house list,
                        // selected house and password are copied from the stored object before the
                        // new one replaces it.
                        LoginUserExtVo loginUserExt = Beans
                                .createBean(dataValue.getData(), LoginUserExtVo.class);
                        loginUserExt.setCustLoginVo(loginUserVo.getCustLoginVo());
                        loginUserExt.setUserHouseList(loginUserVo.getUserHouseList());
                        loginUserExt.setUserHouseVo(loginUserVo.getUserHouseVo());
                        loginUserExt.setPasswd(loginUserVo.getPasswd());
                        PreferencesProvider.setUserInfo(loginUserExt);
                        PreferencesLoader.getAppPreferences().put("OPEN_ID", loginUserExt.getOpenId());
                        // Runs only after the save above, because getOpenPwd reads the selected
                        // house back from preferences.
                        getOpenPwd();
                    }
                }, throwable -> throwable.printStackTrace());
                // Called right after subscribing, so the activity closes while the request is
                // still in flight, and the callbacks above complete the save afterwards.
                finish();
            }


        }

        class Holder {
            public TextView itemTextView;
            public RadioButton radioButton;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initCreate and the fetch callbacks use the bound views.
        ButterKnife.bind(this);
        initData();
        initCreate();
    }

    private void initData() {
        LoginUserExtVo propertyStaffAdvanceVo = PreferencesProvider.getUserInfo();
        // getUserInfo and getCustLoginVo are dereferenced without checks here, so stored user info
        // with a customer login must exist when this screen opens.
        BLog.e("   初始化数据  initData   propertyStaffAdvanceVo.getGlobalId()=" + (propertyStaffAdvanceVo.getCustLoginVo().getGlobalId() == null));
        if (propertyStaffAdvanceVo.getCustLoginVo().getGlobalId() != null) {
            // The fetch result is delivered to the main thread later, so the current pair set
            // below is in place before the list is drawn.
            getUserHouses(propertyStaffAdvanceVo.getCustLoginVo().getGlobalId());
            if (propertyStaffAdvanceVo.getUserHouseVo() != null && propertyStaffAdvanceVo.getUserHouseVo().getHouseNum() != null) {
                currentHouseNumString = propertyStaffAdvanceVo.getUserHouseVo().getHouseNum();
                // The project name is copied only when a house number was also present.
                if (propertyStaffAdvanceVo.getUserHouseVo() != null && propertyStaffAdvanceVo.getUserHouseVo().getProjectName() != null) {
                    currrentProjectNameString = propertyStaffAdvanceVo.getUserHouseVo().getProjectName();
                }
            }
        }
    }

    public void getUserHouses(String globalId) {
        BLog.e(" PreferencesProvider.getUserInfo().getUserHouseList()=" + PreferencesProvider.getUserInfo().getUserHouseList());

        // When the stored user has no house list, no fetch is made and the list stays empty with
        // the layout's default visibility.
        if (PreferencesProvider.getUserInfo().getUserHouseList() == null) {
            return;
        }
        SelrorelFactory.getPropertySingleton()
                .getUserHouses(globalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(list -> {
                    BLog.e("   list.isSuccess()=" + list.isSuccess());

                    if (list.isSuccess()) {

                        // On success the fetched list replaces HouseList; if it is null or empty,
                        // the no-data tip is shown instead of the list.
                        HouseList = list.getDataList();
                        if (HouseList == null || HouseList.size() <= 0) {
                            projectNameListView.setVisibility(View.GONE);
                            tvNodataTip.setVisibility(View.VISIBLE);
                            return;
                        }
                        projectNameListView.setVisibility(View.VISIBLE);
                        tvNodataTip.setVisibility(View.GONE);
                        baseAdapter.notifyDataSetChanged();
                    } else {
                        // On a failed response the tip is shown and the list hidden, while
                        // HouseList falls back to the stored house list and the adapter is
                        // refreshed.
                        projectNameListView.setVisibility(View.GONE);
                        tvNodataTip.setVisibility(View.VISIBLE);
                        HouseList = PreferencesProvider.getUserInfo().getUserHouseList();
                        baseAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On an error only the visibility changes; HouseList keeps its previous
                    // contents.
                    projectNameListView.setVisibility(View.GONE);
                    tvNodataTip.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_project_name_change;
    }

    @Override
    public void onToolbarClick() {
        super.onToolbarClick();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initCreate() {
        // Attaching the adapter after initData is fine, since the fetch result arrives on the main
        // thread only after onCreate returns.
        projectNameListView.setAdapter(baseAdapter);
        setTitle("换小区");
    }


    /**
     * Requests the door password for the house now stored as selected and saves it with that
     * house's project id and name; it does nothing if no house is stored.
     */
    private void getOpenPwd() {
        LoginProviderImpl loginProvider = new LoginProviderImpl();
        UserHouseVo vo = PreferencesProvider.getUserInfo().getUserHouseVo();

        if (vo != null) {
            String projectId = vo.getProjectId();
            String houseNum = vo.getHouseNum();
            String householderId = vo.getId();
            String householdType = vo.getType();
            String projectName = vo.getProjectName();

            loginProvider.getGuardPassword(projectId, houseNum, householderId, householdType).subscribe(value -> {
                // Both isSuccess and a code equal to DataValue.SUCCESS are required; the password
                // saved is the response data's string form.
                if (value.isSuccess() && DataValue.SUCCESS.equals(value.getCode())) {
                    Log.d(TAG, "getOpenPwd: " + projectName);
                    String password = value.getData().toString();
                    PreferencesProvider.setOpenDoorPwd(new OpenDoorPwd(projectId, projectName, password));

                }

            }, err -> err.printStackTrace());

        }

    }
}
