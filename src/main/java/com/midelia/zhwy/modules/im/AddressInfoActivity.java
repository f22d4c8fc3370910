package com.midelia.zhwy.modules.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.util.IMLoginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The IM address book: the user's contacts, and the way to find and add new ones.
 */
public class AddressInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_info);
        setTitle(R.string.im_address_book);
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressInfoActivity.this, FindContactActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IMLoginHelper.getInstance().setCurrentActivity(this);
        YWIMKit imKit = IMLoginHelper.getInstance().getIMKit();
        List<String> names = new ArrayList<>();
        if (imKit != null) {
            for (YWProfileInfo info : imKit.getContactService().getContacts()) {
                names.add(info.nick);
            }
        }
        ((ListView) findViewById(R.id.address_list)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        ((TextView) findViewById(R.id.address_empty)).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        IMLoginHelper.getInstance().setCurrentActivityNull();
        super.onDestroy();
    }
}
