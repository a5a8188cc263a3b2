/*
 * Reads the email and password, posts them as a form to the login endpoint through the shared
 * Retrofit client, and waits for the reply. If the reply's success code is "1", it stores the
 * name, email, phone and token with UserPrefManager, marks the user as signed in with
 * MyAppPrefsManager and closes the screen. Any other code shows the server's message in a red
 * snackbar, and a network failure shows a fixed retry message. Each callback hides the progress
 * dialog first, so the dialog is dismissed whichever way the request ends.
 */
package com.lorrator.rameshsinghclasses.Activities.Auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.custom.DialogLoader;
import com.lorrator.rameshsinghclasses.model.LoginModel.LoginModel;
import com.lorrator.rameshsinghclasses.network.APIClient;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;
import com.lorrator.rameshsinghclasses.prefmgr.UserPrefManager;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Signs a user in against the server and stores the user and the auth token. */
public class LoginActivity extends AppCompatActivity {
    EditText email, password;
    Button login_btn;
    ImageView backbtn;
    DialogLoader dialogLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        login_btn = findViewById(R.id.login_btn);
        backbtn = findViewById(R.id.backbtn);
        // The loader is built once per screen and reused on every tap, so repeated attempts show
        // the same dialog.
        dialogLoader = new DialogLoader(LoginActivity.this, "rippleprogress.json");

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLoader.showProgressDialog();
                // The field text is sent as typed, empty strings included. Retrofit runs the call
                // off the main thread and delivers both callbacks on the main thread, so the views
                // can be touched inside them.
                APIClient.getInstance().login(email.getText().toString(), password.getText().toString()).enqueue(new Callback<LoginModel>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginModel> call, @NonNull Response<LoginModel> response) {
                        dialogLoader.hideProgressDialog();
                        if (response.isSuccessful()) {
                            LoginModel user = response.body();
                            if (user.getSuccess().equals("1")) {
                                // Both managers write to the same "user" preferences file, so
                                // UserPrefManager.Logout later clears the details and the
                                // signed-in flag together.
                                new UserPrefManager(LoginActivity.this).setUser(user.getName(), user.getEmail(), user.getPhone(), user.getToken());
                                new MyAppPrefsManager(LoginActivity.this).setUserLoggedIn(true);
                                // finish returns to whichever screen opened sign-in.
                                finish();
                            } else {
                                showError(user.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginModel> call, @NonNull Throwable t) {
                        dialogLoader.hideProgressDialog();
                        showError("Please Try Again");
                    }
                });
            }
        });
    }

    void showError(String message) {
        // The snackbar is anchored on the button, so it finds its parent within this screen's
        // layout.
        Snackbar snackbar = Snackbar.make(login_btn, message, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(LoginActivity.this, R.color.red_active));
        snackbar.show();
    }
}
