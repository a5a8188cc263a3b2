/*
 * One test series. Its id is an int, while the price stays a string as received, such as "299",
 * and is shown and sent that way.
 */
package com.lorrator.rameshsinghclasses.model.TestSeriesModel;

public class TestSeriesDataModel {
    int id;
    String title;
    String description;
    String price;
    String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
