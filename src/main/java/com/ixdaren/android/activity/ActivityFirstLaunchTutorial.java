package com.ixdaren.android.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syretra.android.R;

/**
 * Tutorial shown once, on the second launch, over the home screen. "Got it" closes it.
 */
public class ActivityFirstLaunchTutorial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_launch_tutorial);
    }

    public void onClickGotItButton(View view) {
        finish();
    }
}
