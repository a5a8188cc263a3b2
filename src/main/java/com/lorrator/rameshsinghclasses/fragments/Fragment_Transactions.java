/*
 * Lists the signed-in user's purchase transactions and hides the host activity's avatar while this
 * screen is shown. onCreateView sends the stored auth token to the transactions endpoint with a
 * progress dialog up. Success code "1" fills a vertical list, "4" logs the user out, and any other
 * code reveals the empty-state layout along with the server's message. A button in the layout
 * opens the course catalogue without a language extra.
 */
package com.lorrator.rameshsinghclasses.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.Activities.Course.OurCoursesActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.adapter.TransactionsAdapter;
import com.lorrator.rameshsinghclasses.custom.DialogLoader;
import com.lorrator.rameshsinghclasses.model.TransactionModel.TransactionModel;
import com.lorrator.rameshsinghclasses.network.APIClient;
import com.lorrator.rameshsinghclasses.prefmgr.UserPrefManager;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Transactions extends Fragment {

    RecyclerView transaction_recycler;
    DialogLoader dialogLoader;
    TransactionsAdapter transactionsAdapter;
    LinearLayout no_transactions;
    CircleImageView circleImageView;
    UserPrefManager userPrefManager;
    Button buy_all_course;
    public Fragment_Transactions() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        transaction_recycler = view.findViewById(R.id.transaction_recycler);
        circleImageView = getActivity().findViewById(R.id.displayImageView);
        // INVISIBLE rather than GONE, so the avatar keeps its space in the activity's toolbar
        // layout while hidden.
        circleImageView.setVisibility(View.INVISIBLE);
        userPrefManager = new UserPrefManager(getContext());
        no_transactions = view.findViewById(R.id.no_transactions);
        dialogLoader = new DialogLoader(getContext(),"rippleprogress.json");
        // Shown before the request is sent; both callbacks hide it.
        dialogLoader.showProgressDialog();
        buy_all_course = view.findViewById(R.id.buy_all_course);
        buy_all_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), OurCoursesActivity.class));
            }
        });

        APIClient.getInstance().getTransactions(userPrefManager.getAuthToken()).enqueue(new Callback<TransactionModel>() {
            @Override
            public void onResponse(Call<TransactionModel> call, Response<TransactionModel> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getSuccess().equals("1")){
                        transactionsAdapter = new TransactionsAdapter(getContext(),response.body().getTransactionDataModels());
                        transaction_recycler.setAdapter(transactionsAdapter);
                        transaction_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        transactionsAdapter.notifyDataSetChanged();
                    }else if (response.body().getSuccess().equals("4")){
                        userPrefManager.Logout();
                    }else {
                        // The empty-state layout is shown for any other code; the snackbar is
                        // built only while the fragment is attached, because getContext is needed
                        // for its colour.
                        no_transactions.setVisibility(View.VISIBLE);
                        if (isAdded()) {
                            Snackbar snackbar = Snackbar.make(transaction_recycler,response.body().getMessage(), Snackbar.LENGTH_LONG);
                            snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.red_active));
                            snackbar.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TransactionModel> call, Throwable t) {

                // A network or parsing failure shows a generic retry message but leaves the
                // empty-state layout hidden.
                if (isAdded()) {
                    Snackbar snackbar = Snackbar.make(transaction_recycler,"Please Try Again", Snackbar.LENGTH_LONG);
                    snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.red_active));
                    snackbar.show();
                }
                dialogLoader.hideProgressDialog();
            }
        });

        return view;
    }
}
