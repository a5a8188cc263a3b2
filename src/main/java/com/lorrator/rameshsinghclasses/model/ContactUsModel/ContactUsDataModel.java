/*
 * One contact entry from the contact reply: a phone string.
 */
package com.lorrator.rameshsinghclasses.model.ContactUsModel;

public class ContactUsDataModel {
    String phone;

    public String getPhone() {
        return phone;
    }
}
