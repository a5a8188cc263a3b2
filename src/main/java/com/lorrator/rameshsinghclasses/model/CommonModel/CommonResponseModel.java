package com.lorrator.rameshsinghclasses.model.CommonModel;

/** The server's reply code ("1" for success) and message, which every reply carries. */
public class CommonResponseModel {
    String success;
    String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
