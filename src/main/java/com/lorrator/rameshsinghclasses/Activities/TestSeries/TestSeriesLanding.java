/*
 * Entry screen for test series with two cards. One opens the category list for anyone; the other
 * opens the user's purchased tests when logged in and the login screen otherwise. The back button
 * acts like a system back press.
 */
package com.lorrator.rameshsinghclasses.Activities.TestSeries;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.TestSeries.MyTestSeries.MyTestSeriesActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;

public class TestSeriesLanding extends AppCompatActivity {
    CardView test_card_item,my_test_card_item;
    ImageView backbtn;
    MyAppPrefsManager myAppPrefsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_landing);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        test_card_item=findViewById(R.id.test_card_item);
        my_test_card_item=findViewById(R.id.my_test_card_item);
        myAppPrefsManager=new MyAppPrefsManager(TestSeriesLanding.this);

        test_card_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Browsing categories needs no login check here.
                startActivity(new Intent(TestSeriesLanding.this,TestSeriesCatActivity.class));
            }
        });

        my_test_card_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is read at tap time, so after logging in and returning, this card
                // opens the user's tests.
                if (myAppPrefsManager.isUserLoggedIn()){
                    startActivity(new Intent(TestSeriesLanding.this,MyTestSeriesActivity.class));
                }else{
                    startActivity(new Intent(TestSeriesLanding.this, LoginActivity.class));
                }

            }
        });

        backbtn = findViewById(R.id.backbtn);

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
