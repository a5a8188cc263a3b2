/*
 * The contact reply: the common code and message, plus the JSON "data" array as contact entries.
 * The list stays null when the key is absent.
 */
package com.lorrator.rameshsinghclasses.model.ContactUsModel;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUsModel extends CommonResponseModel {
    @SerializedName("data")
    List<ContactUsDataModel> contactUsDataModels;

    public List<ContactUsDataModel> getContactUsDataModels() {
        return contactUsDataModels;
    }
}
