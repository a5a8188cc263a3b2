/*
 * Hosts one fragment at a time in fragment_container and swaps it when the bottom bar changes. The
 * transactions item shows Fragment_Transactions, and any other item shows Fragment_Home. Each
 * selection builds a new fragment and replaces the current one, so a tab starts fresh whenever it
 * is picked.
 */
package com.lorrator.rameshsinghclasses.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.fragments.Fragment_Home;
import com.lorrator.rameshsinghclasses.fragments.Fragment_Transactions;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The launcher: hosts the home and purchase history screens, switched by the bottom bar. */
public class MainActivity extends AppCompatActivity {
    BottomNavigationView bottom_nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottom_nav = findViewById(R.id.bottom_nav);
        bottom_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showFragment(item.getItemId() == R.id.nav_transactions ? new Fragment_Transactions() : new Fragment_Home());
                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });
        // On recreation the fragment manager restores the fragment that was shown, so Home is
        // added only on a first start; otherwise a restored tab would be swapped back to Home.
        if (savedInstanceState == null) {
            showFragment(new Fragment_Home());
        }
    }

    void showFragment(Fragment fragment) {
        // commit is asynchronous, so the new fragment is attached on a later main-thread pass, not
        // before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
