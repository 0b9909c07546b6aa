package com.syvolin.timeswip.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syvolin.timeswip.AD.MyApp;

/**
 * Every screen registers with MyApp, so MyApp.exit() can finish them all.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }
}
