/*
 * Fills one row_transaction row per purchase with its name, amount, transaction id and date, each
 * shown as the string the server sent, without formatting. The list is kept by reference and read
 * on every call, and rows have no click action.
 */
package com.lorrator.rameshsinghclasses.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.model.TransactionModel.TransactionDataModel;

import java.util.List;

public class TransactionsAdapter extends RecyclerView.Adapter<TransactionsAdapter.ViewHolder> {
    private final Context context;
    /**
     * This list is not copied, so the caller's later changes show only after a notify call.
     */
    private final List<TransactionDataModel> transactionDataModels;

    public TransactionsAdapter(Context context, List<TransactionDataModel> transactionDataModels) {
        this.context = context;
        this.transactionDataModels = transactionDataModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionDataModel transaction = transactionDataModels.get(position);
        holder.tr_name.setText(transaction.getName());
        // getAmount returns a String, so setText shows the text; an int passed here would be taken
        // as a string resource id.
        holder.tr_amount.setText(transaction.getAmount());
        holder.tr_id.setText(transaction.getTransaction_id());
        holder.tr_date.setText(transaction.getDate());
    }

    @Override
    public int getItemCount() {
        return transactionDataModels.size();
    }

    /**
     * Holds the four text views so each bind only sets their text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tr_name, tr_amount, tr_id, tr_date;

        ViewHolder(View view) {
            super(view);
            tr_name = view.findViewById(R.id.tr_name);
            tr_amount = view.findViewById(R.id.tr_amount);
            tr_id = view.findViewById(R.id.tr_id);
            tr_date = view.findViewById(R.id.tr_date);
        }
    }
}
