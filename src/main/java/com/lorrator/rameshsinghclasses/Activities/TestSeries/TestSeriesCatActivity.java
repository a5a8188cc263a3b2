/*
 * Lists test series categories fetched from the server in a vertical list. A progress dialog is
 * shown before the request and hidden on every outcome. A reply whose success field is "1" fills a
 * new adapter. Any other success value shows the server's message, and a network failure shows a
 * retry hint. Both messages appear in a red Snackbar anchored on the list.
 */
package com.lorrator.rameshsinghclasses.Activities.TestSeries;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.adapter.TestSeries.TestSeriesCatAdapter;
import com.lorrator.rameshsinghclasses.custom.DialogLoader;
import com.lorrator.rameshsinghclasses.model.TestSeriesModel.TestSeriesModel;
import com.lorrator.rameshsinghclasses.network.APIClient;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestSeriesCatActivity extends AppCompatActivity {
    ImageView backbtn;
    TestSeriesCatAdapter testSeriesAdapter;
    RecyclerView recyclerView;
    DialogLoader dialogLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series_cat);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recyclerView=findViewById(R.id.test_series_cat_recycler);

        dialogLoader=new DialogLoader(TestSeriesCatActivity.this,"rippleprogress.json");
        dialogLoader.showProgressDialog();

        // Retrofit delivers this callback later on the main thread, so the back button bound below
        // is already set up when it runs.
        APIClient.getInstance().getTestSeriesCat().enqueue(new Callback<TestSeriesModel>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesModel> call, @NonNull Response<TestSeriesModel> response) {
                if (response.isSuccessful()){
                    if (response.body().getSuccess().equals("1")){
                        // A new adapter is built from the reply's list, and the linear layout
                        // manager places one item per row.
                        testSeriesAdapter=new TestSeriesCatAdapter(TestSeriesCatActivity.this,response.body().getTestSeriesDataModels());
                        recyclerView.setAdapter(testSeriesAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(TestSeriesCatActivity.this));
                        testSeriesAdapter.notifyDataSetChanged();
                        dialogLoader.hideProgressDialog();
                    }else {
                        // The server answered but did not report success, so its own message text
                        // is shown.
                        Snackbar snackbar=Snackbar.make(recyclerView,response.body().getMessage(),Snackbar.LENGTH_SHORT);
                        snackbar.setBackgroundTint(ContextCompat.getColor(TestSeriesCatActivity.this,R.color.red_active));
                        snackbar.show();
                        dialogLoader.hideProgressDialog();
                    }
                }else {
                    // An HTTP error only hides the loader and leaves the list empty with no
                    // message.
                    dialogLoader.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesModel> call, @NonNull Throwable t) {
                dialogLoader.hideProgressDialog();
                // Transport failures get a generic retry hint because no server message is
                // available.
                Snackbar snackbar=Snackbar.make(recyclerView,"Please Try Again",Snackbar.LENGTH_SHORT);
                snackbar.setBackgroundTint(ContextCompat.getColor(TestSeriesCatActivity.this,R.color.red_active));
                snackbar.show();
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
