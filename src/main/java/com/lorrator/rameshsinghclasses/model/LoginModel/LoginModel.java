/*
 * The login reply: the common code and message, and on success the user's name, email, phone and
 * the token that LoginActivity stores as the auth token.
 */
package com.lorrator.rameshsinghclasses.model.LoginModel;

import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;

public class LoginModel extends CommonResponseModel {
    String name;
    String email;
    String phone;
    String token;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }
}
