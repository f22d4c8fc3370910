/*
 * Shows the about screen: it inflates the layout, binds its views, sets the title, and shows the
 * app label followed by a fixed version suffix.
 */
package com.midelia.zhwy.modules.setting.finger;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midelia.zhwy.R;
import com.midelia.zhwy.common.widget.BackTitleBar;
import com.midelia.zhwy.modules.common.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.backTitleBar)
    BackTitleBar backTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        backTitleBar.setTitle("关于我们");

        tv_name.setText(getResources().getString(R.string.app_label) + "4.0.9");
    }
}
