/*
 * One banner: an image path relative to the media base.
 */
package com.lorrator.rameshsinghclasses.model.BannersModel;

public class BannersDataModel {
    String image;

    public String getImage() {
        return image;
    }
}
