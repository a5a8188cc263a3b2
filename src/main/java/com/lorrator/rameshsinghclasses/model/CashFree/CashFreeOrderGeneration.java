/*
 * The reply to a payment order request. Besides the common code and message, it carries the fields
 * Gson fills from JSON keys of the same names, such as the order id and the token, and keeps each
 * as a string.
 */
package com.lorrator.rameshsinghclasses.model.CashFree;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;

public class CashFreeOrderGeneration extends CommonResponseModel {
    String app_id;
    String order_id;
    String notify_url;
    String payment_mode;
    String token;
    String service_mode;

    public String getApp_id() {
        return app_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getToken() {
        return token;
    }

    public String getService_mode() {
        return service_mode;
    }
}
