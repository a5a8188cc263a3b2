/*
 * One purchase record, every field a string as received, including the amount and date, which the
 * list shows unformatted.
 */
package com.lorrator.rameshsinghclasses.model.TransactionModel;

public class TransactionDataModel {
    String name;
    String amount;
    String transaction_id;
    String date;

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getDate() {
        return date;
    }
}
