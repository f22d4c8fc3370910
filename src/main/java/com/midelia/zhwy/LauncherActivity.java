package com.midelia.zhwy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's entry: shows the splash, then opens the login screen, or home when a login is stored.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }
}
