/*
 * Shows the mys_feedback layout as a plain AppCompatActivity, without BaseActivity setup, view
 * bindings or click handling.
 */
package com.calnezo.management.ui.activity.mys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnezo.management.R;

public class Mys_feedback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mys_feedback);
    }
}
