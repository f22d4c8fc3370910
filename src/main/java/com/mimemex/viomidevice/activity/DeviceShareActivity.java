/*
 * Shares the device from the intent with another account, which the user finds by typing an
 * account or picking a contact phone number. Picking a contact first requests READ_CONTACTS
 * through EasyPermission, then the contact's first number is normalized. getAccountMsg calls
 * HttpConnect with an access token parsed from stored OAuth JSON and turns the response into a
 * UserInfo and, when the current user is known, a DeviceShareInfo. Network callbacks and activity
 * results post the message codes below to mHandler, and processMsg switches on them. A found
 * account starts DeviceShareUserActivity for a result, whose share_result picks the toast; success
 * also broadcasts mDeviceShareInfo locally. The OK button stays disabled while a lookup is
 * running.
 */
package com.mimemex.viomidevice.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvirel.api.MiotManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.people.People;
import com.mimemex.commonviomi.api.http.okhttp.OkHttpClientManager;
import com.mimemex.commonviomi.api.permission.EasyPermission;
import com.mimemex.commonviomi.util.log;
import com.mimemex.viomidevice.R;
import com.mimemex.viomidevice.api.http.HttpConnect;
import com.mimemex.viomidevice.device.DeviceImageManager;
import com.mimemex.viomidevice.model.bean.DeviceShareInfo;
import com.mimemex.viomidevice.util.DeviceGlobalParams;

import java.util.List;

import model.bean.UserInfo;
import model.parse.XiaomiOAuthResultsParser;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceShareActivity extends BaseActivity implements EasyPermission.PermissionCallback {
    /**
     * Request codes for startActivityForResult; a separate namespace from the message codes.
     */
    private final static int REQUEST_GET_PHONE_ID = 0;
    private final static int REQUEST_SHARE_ID = 1;

    /**
     * Message codes 3 to 5, kept distinct from 0 and 1 below so all five mHandler codes differ.
     */
    private final static int GET_ACCOUNT_SUCCESS = 3;
    private final static int GET_ACCOUNT_FAIL = 4;
    private final static int NOT_GET_CONTACTS_PERMISSION = 5;

    private final static int RESPONSE_SHARE_FAIL_ID = 1;
    private final static int RESPONSE_SHARE_SUCCESS_ID = 0;

    // Xiaomi open platform app id
    private final static long XIAOMI_APP_ID = 0L;

    private TextView mTitleView, mButtonText;
    private AbstractDevice mAbstractDevice;
    /**
     * Built only in a successful lookup when MiotManager.getPeople() is non-null; read when share
     * success is handled to fill the broadcast.
     */
    private DeviceShareInfo mDeviceShareInfo;
    /**
     * The latest account lookup, cancelled in onDestroy if still running.
     */
    private Call mHttpCall;
    private EditText mAccountEdit;

    private static final String[] mPermissions = {Manifest.permission.READ_CONTACTS};

    private static final String TAG = "DeviceShareActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_share);
        init();
    }

    private void init() {
        mTitleView = (TextView) findViewById(R.id.id_title);
        mButtonText = (TextView) findViewById(R.id.buttonLayout).findViewById(R.id.id_button1);
        mButtonText.setText(R.string.ok_button);
        mAbstractDevice = getIntent().getParcelableExtra("con.yunmi.water.abstract.device");
        // Without a device the button is disabled, so no share can start from it.
        if (mAbstractDevice != null) {
            mTitleView.setText(getResources().getString(R.string.title_share) + mAbstractDevice.getName());
        } else {
            mTitleView.setText(getResources().getString(R.string.title_share));
            mButtonText.setEnabled(false);
        }

        mAccountEdit = (EditText) findViewById(R.id.account);
        mButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = mAccountEdit.getText().toString();
                // An empty account shows a toast instead of starting a lookup.
                if (username != null && username.length() != 0) {
                    getAccountMsg(username);
                } else {
                    Toast.makeText(DeviceShareActivity.this, getString(R.string.text_please_account), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView maillistView = (ImageView) findViewById(R.id.maillist);
        maillistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });
        ImageView logoView = (ImageView)findViewById(R.id.logo);
        if (mAbstractDevice != null) {
            // The logo is replaced only when the model maps to an icon other than the default;
            // otherwise the layout's image stays.
            int resId = DeviceImageManager.getIconByModel(mAbstractDevice.getDeviceModel());
            if (resId != R.mipmap.device_default) {
                logoView.setImageResource(resId);
            }
        }
    }

    private void readContacts() {
        // Uses the contacts URI for the picker; the contact id is resolved again in
        // getContactsPhone.
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        startActivityForResult(intent, REQUEST_GET_PHONE_ID);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GET_PHONE_ID) {
            // No data means the picker was cancelled, so nothing happens.
            if (data != null) {
                Uri contactData = data.getData();
                String phoneNumber;
                try {
                    phoneNumber = getContactsPhone(contactData);
                } catch (Exception e) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(NOT_GET_CONTACTS_PERMISSION, 100);
                    }
                    Log.e(TAG, "getContactsPhone error!msg:" + e.getMessage());
                    return;
                }
                getAccountMsg(phoneNumber);
            }
        } else if (requestCode == REQUEST_SHARE_ID) {
            if (resultCode == RESULT_OK) {
                if (data != null){
                    // A missing extra yields -999, which is not 0 and so falls to the generic
                    // failure toast.
                    int shareResult = data.getIntExtra("share_result", -999);
                    if (shareResult == 0){
                        if (mHandler != null){
                            mHandler.sendEmptyMessageDelayed(RESPONSE_SHARE_SUCCESS_ID, 100);
                        }
                    } else {
                        if (mHandler != null){
                            Message failMessage = mHandler.obtainMessage();
                            // The result is boxed into obj and unboxed as an int in processMsg.
                            failMessage.obj = shareResult;
                            failMessage.what = RESPONSE_SHARE_FAIL_ID;
                            mHandler.sendMessage(failMessage);
                        }
                    }
                }

            }
        }
    }

    @Override
    protected void processMsg(Message msg) {
        switch (msg.what) {
            case GET_ACCOUNT_SUCCESS:
                // Re-enables the button and hands both the found user and the device to the next
                // screen, whose result comes back under REQUEST_SHARE_ID.
                mButtonText.setEnabled(true);
                UserInfo userInfo = (UserInfo) msg.obj;
                Intent shareIntent = new Intent(this, DeviceShareUserActivity.class);
                shareIntent.putExtra("userinfo", userInfo);
                shareIntent.putExtra("con.yunmi.water.abstract.device", mAbstractDevice);
                startActivityForResult(shareIntent, REQUEST_SHARE_ID);
                break;
            case GET_ACCOUNT_FAIL:
                mButtonText.setEnabled(true);
                Toast.makeText(DeviceShareActivity.this, getString(R.string.text_account_not_found), Toast.LENGTH_SHORT).show();
                break;

            case RESPONSE_SHARE_SUCCESS_ID:
                Toast.makeText(DeviceShareActivity.this, getString(R.string.toast_share_sent_success), Toast.LENGTH_SHORT).show();
                // The local broadcast is sent only when getAccountMsg could build share info for
                // the current user.
                if (mDeviceShareInfo != null){
                    Intent intent = new Intent("com.mimemex.fridge.action.ACTION_REPORT_DEVICE_SHARE");
                    intent.putExtra("EXTRA_SHARE", mDeviceShareInfo);
                    LocalBroadcastManager.getInstance(DeviceShareActivity.this).sendBroadcast(intent);
                }
                break;
            case RESPONSE_SHARE_FAIL_ID:
                int errorMsg = (int) msg.obj;
                // -12 means the share is waiting for a response and -11 means it was already
                // shared; any other code gets the generic failure toast.
                if (errorMsg == -12){
                    Toast.makeText(DeviceShareActivity.this, getString(R.string.toast_share_sent_waitting_reaponse), Toast.LENGTH_SHORT).show();
                } else if (errorMsg == -11){
                    Toast.makeText(DeviceShareActivity.this, getString(R.string.toast_share_already), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DeviceShareActivity.this, getString(R.string.toast_share_sent_fail), Toast.LENGTH_SHORT).show();
                }
                break;
            case NOT_GET_CONTACTS_PERMISSION:
                // Falls through to default, which only breaks.
                Toast.makeText(this, getString(R.string.toast_get_contacts_permission_closed), Toast.LENGTH_LONG).show();
            default:
                break;
        }
    }

    private String formatIcon(String icon) {
        if (icon == null)
            return null;
        // Replaces every ".jpg" occurrence, for example "a/b.jpg" becomes "a/b_320.jpg"; other
        // extensions are returned unchanged.
        return icon.replace(".jpg", "_320.jpg");
    }

    private void getAccountMsg(String phone) {
        // Stays disabled until GET_ACCOUNT_SUCCESS or GET_ACCOUNT_FAIL is handled.
        mButtonText.setEnabled(false);
        // The token is parsed again from the stored OAuth JSON on every lookup.
        String accessToken = XiaomiOAuthResultsParser.JsonToResult(DeviceGlobalParams.getInstance().getXiaomiOAuthResultsJson()).accessToken;
        mHttpCall = HttpConnect.getMiAccountMsg(phone, XIAOMI_APP_ID, accessToken, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "getAccountMsg,onError=,msg=" + e.getMessage());
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                }
            }

            @Override
            public void onResponse(String response) {
                log.d(TAG, "getMiAccountMsg,response=" + response);
                // Failures are posted with a 100 ms delay, while success is posted at once.
                if (response == null) {
                    mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                } else {
                    try {
                        JSONObject jsonObjectTotal = new JSONObject(response);
                        // getInt throws if "code" is absent, and the catch block below then
                        // reports failure; any non-zero code is treated as not found.
                        int code = jsonObjectTotal.getInt("code");
                        if (code != 0) {
                            mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                            return;
                        }
                        // getJSONObject throws when "result" is missing, which also ends in
                        // GET_ACCOUNT_FAIL through the catch.
                        JSONObject account = jsonObjectTotal.getJSONObject("result");
                        if (account == null && response.equals("")) {
                            mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                            return;
                        }
                        long userid = account.optLong("userid");
                        String nickname = account.optString("nickname");
                        String icon = account.optString("icon");
                        // optLong returns 0 when "userid" is absent, so a result without an id
                        // counts as not found.
                        if (userid == 0 || nickname == null) {
                            mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                            return;
                        }
                        UserInfo userInfo = new UserInfo();
                        userInfo.userid = userid;
                        userInfo.icon = formatIcon(icon);
                        userInfo.nickname = nickname;
                        // Share info is built only for a known current user; otherwise the lookup
                        // still succeeds but no broadcast follows a share.
                        People people = MiotManager.getPeople();
                        if (people != null){
                            mDeviceShareInfo = new DeviceShareInfo();
                            mDeviceShareInfo.providerName = DeviceGlobalParams.getInstance().getUserName();
                            mDeviceShareInfo.providerMid = people.getUserId();
                            mDeviceShareInfo.acceptorName = userInfo.nickname;
                            // The numeric id is stored as text, for example 12345 becomes "12345".
                            mDeviceShareInfo.acceptorMid = userInfo.userid+"";
                            mDeviceShareInfo.deviceName = mAbstractDevice.getName();
                            mDeviceShareInfo.did = mAbstractDevice.getDeviceId();
                            mDeviceShareInfo.model = mAbstractDevice.getDeviceModel();
                        }
                        Message msg = new Message();
                        msg.obj = userInfo;
                        msg.what = GET_ACCOUNT_SUCCESS;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "getMiAccountMsg resopnse fail!msg=" + e.getMessage());
                        mHandler.sendEmptyMessageDelayed(GET_ACCOUNT_FAIL, 100);
                    }
                }
            }
        });
    }


    /**
     * Reads the _ID of the picked contact, then queries the phone table for rows with that
     * CONTACT_ID and takes the first number, so a contact with several numbers yields only the
     * first row. Errors on the contact cursor propagate to the caller; a failure reading the
     * number gives null, which formatPhone passes through.
     */
    private String getContactsPhone(Uri contactData) throws Exception {
        String phoneNumber = "";
        String contactId = "";
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contactData, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        cursor.moveToFirst();
        contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        Cursor phone = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                null,
                null);
        if (phone != null) {
            phone.moveToFirst();
            try {
                phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            } catch (Exception e) {
                phoneNumber = null;
                Log.e(TAG, "getPhoneNumber error!msg=" + e.getMessage());
                e.printStackTrace();
            }
        }
        phone.close();
        cursor.close();
        return formatPhone(phoneNumber);

    }

    /**
     * Removes dashes and spaces, then one leading "+86" or "0086": "+86 123-4567-8901" becomes
     * "+8612345678901" and then "12345678901". Numbers without either prefix keep their digits as
     * entered.
     */
    private String formatPhone(String phone) {
        if (phone == null)
            return null;
        phone = phone.replace("-", "").replace(" ", "");
        if (phone.indexOf("+86") == 0) {
            phone = phone.substring(3);
        } else if (phone.indexOf("0086") == 0) {
            phone = phone.substring(4);
        }
        return phone;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the field every time the screen returns. Because onActivityResult runs before
        // onResume and a picked contact's number goes straight to getAccountMsg, the clear does
        // not affect that lookup.
        mAccountEdit.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a lookup still in flight when the screen is destroyed.
        if (mHttpCall != null && !mHttpCall.isCanceled()) {
            mHttpCall.cancel();
            mHttpCall = null;
        }
    }

    private void requestPermission() {
        // Request code 3 is passed to EasyPermission; the callbacks below ignore requestCode.
        EasyPermission.with(this)
                .addRequestCode(3)
                .permissions(mPermissions)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermission, which reports back through this class's
        // PermissionCallback methods.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionGranted success!");
        // Opens the contact picker only once READ_CONTACTS is granted.
        readContacts();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        Log.e(TAG, "onPermissionGranted fail!");
        // Passes the denied permissions and a prompt text to EasyPermission's never-ask-again
        // check.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                getString(R.string.text_please_open_location_permission),
                perms, false);
    }

}
