/*
 * Binds each test series to a row_test_series row showing its title, its price with "/-" appended
 * and an image from the media base. Tapping a row opens TestOverview and passes the series' id,
 * title, description, price and image as intent extras. RecyclerView recycles rows, and every bind
 * sets a new click listener, so a reused row opens the series now at its position.
 */
package com.lorrator.rameshsinghclasses.adapter.TestSeries;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.Activities.TestSeries.TestOverview;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.model.TestSeriesModel.TestSeriesDataModel;
import com.lorrator.rameshsinghclasses.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

public class TestSeriesCatAdapter extends RecyclerView.Adapter<TestSeriesCatAdapter.ViewHolder> {
    private final Context context;
    private final List<TestSeriesDataModel> testSeriesDataModels;

    public TestSeriesCatAdapter(Context context, List<TestSeriesDataModel> testSeriesDataModels) {
        this.context = context;
        this.testSeriesDataModels = testSeriesDataModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_test_series, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestSeriesDataModel testSeries = testSeriesDataModels.get(position);
        holder.ts_title.setText(testSeries.getTitle());
        // The price is a string, so "299" shows as "299/-" with no number formatting.
        holder.ts_price.setText(testSeries.getPrice() + "/-");
        // Loading into the same ImageView lets Glide drop a pending load left from the row's
        // previous series.
        Glide.with(context).load(Constants.getMEDIA_BASE() + testSeries.getImage()).into(holder.ts_img);
        // The listener captures this position's series object, not the holder's position, so it
        // opens what was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TestOverview.class);
                // The id goes as an int extra and must be read back with getIntExtra; the price
                // stays a string extra.
                intent.putExtra("id", testSeries.getId());
                intent.putExtra("title", testSeries.getTitle());
                intent.putExtra("desc", testSeries.getDescription());
                intent.putExtra("price", testSeries.getPrice());
                intent.putExtra("image", testSeries.getImage());
                // Starting an activity from a context that is not an Activity would need
                // FLAG_ACTIVITY_NEW_TASK, so the adapter is expected to get an Activity.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testSeriesDataModels.size();
    }

    /**
     * Caches the three views once per row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ts_img;
        TextView ts_title, ts_price;

        ViewHolder(View view) {
            super(view);
            ts_img = view.findViewById(R.id.ts_img);
            ts_title = view.findViewById(R.id.ts_title);
            ts_price = view.findViewById(R.id.ts_price);
        }
    }
}
