/*
 * Inflates the main layout and wires one click: the view with id search starts SearchActivity
 * through an explicit Intent. It keeps no state and reads no stored login.
 */
package cn.briroza.robot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.briroza.robot.R;
import cn.briroza.robot.ui.activity.SearchActivity;

/**
 * The screen after login; its search entry opens SearchActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.search).setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
    }
}
