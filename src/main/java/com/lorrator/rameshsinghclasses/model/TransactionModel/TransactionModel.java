/*
 * The transactions reply: the common code and message, plus the JSON "data" array parsed into
 * purchase records.
 */
package com.lorrator.rameshsinghclasses.model.TransactionModel;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionModel extends CommonResponseModel {
    @SerializedName("data")
    List<TransactionDataModel> transactionDataModels;

    public List<TransactionDataModel> getTransactionDataModels() {
        return transactionDataModels;
    }
}
