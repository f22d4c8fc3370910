/*
 * Starts an arbitrary intent for result on behalf of a caller that may not be an Activity, and
 * passes back the result code and data. startRequest wraps the target intent and request code in
 * extras and stores the callback statically. onCreate unwraps and launches the intent, and
 * onActivityResult delivers the matching result once and finishes.
 */
package com.zalrivia.library.ble.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ShadowActivity extends Activity{
    private static final String KEY_INTENT="ShadowActivity_Intent";
    private static final String KEY_REQUEST_CODE="ShadowActivity_RequestCode";
    /**
     * One pending callback is held at a time; a second startRequest before a result replaces the
     * first.
     */
    static ResultCallback mCallback;

    int mRequestCode;

    public static void startRequest(Context context,Intent intent,int requestCode,ResultCallback callback){
        Intent i=new Intent(context,ShadowActivity.class);
        i.putExtra(KEY_INTENT,intent);
        i.putExtra(KEY_REQUEST_CODE,requestCode);
        // Needed because the supplied context may be an application context rather than an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCallback=callback;
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null){
            Intent i=getIntent().getExtras().getParcelable(KEY_INTENT);
            mRequestCode=getIntent().getExtras().getInt(KEY_REQUEST_CODE);
            // Skipped after a recreation, so the wrapped request is not launched twice.
            if(savedInstanceState==null){
                startActivityForResult(i,mRequestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==mRequestCode&&mCallback!=null){
            mCallback.onResult(resultCode,data);
            // Cleared before finishing so the callback fires at most once.
            mCallback=null;
            finish();
        }
    }

    public interface ResultCallback{
        void onResult(int resultCode,Intent data);
    }
}
