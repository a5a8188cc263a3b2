/*
 * The test series reply: the common code and message, plus the JSON "data" array read as a list of
 * series.
 */
package com.lorrator.rameshsinghclasses.model.TestSeriesModel;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestSeriesModel extends CommonResponseModel {
    @SerializedName("data")
    List<TestSeriesDataModel> testSeriesDataModels;

    public List<TestSeriesDataModel> getTestSeriesDataModels() {
        return testSeriesDataModels;
    }
}
