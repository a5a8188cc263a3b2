/*
 * The banners reply: the common success code and message, plus the JSON "data" array, which Gson
 * parses into a list of banners.
 */
package com.lorrator.rameshsinghclasses.model.BannersModel;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannersModel extends CommonResponseModel {
    @SerializedName("data")
    List<BannersDataModel> bannersDataModels;

    public List<BannersDataModel> getBannersDataModels() {
        return bannersDataModels;
    }
}
