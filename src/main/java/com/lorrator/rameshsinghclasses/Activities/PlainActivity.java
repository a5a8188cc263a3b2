package com.lorrator.rameshsinghclasses.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrator.rameshsinghclasses.R;

/** A screen whose own content lies outside this code: it shows its name and a back button. */
public class PlainActivity extends AppCompatActivity {
    protected TextView screen_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        screen_title = findViewById(R.id.screen_title);
        screen_title.setText(getTitle());
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
