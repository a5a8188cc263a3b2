/*
 * Shows one test series described by the launching Intent's extras (title, desc, price, image, id)
 * and sells it through the Cashfree SDK. A purchase runs in a fixed order. The buy button checks
 * login and opens a dialog with the user's stored details. The verify button asks the server for
 * an order for the price, and after a fixed delay startPay hands that order to the SDK. The SDK's
 * result returns in onActivityResult, which on success swaps the buy button for a my-tests button
 * and shows a receipt dialog.
 */
package com.lorrator.rameshsinghclasses.Activities.TestSeries;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrator.rameshsinghclasses.Activities.Auth.LoginActivity;
import com.lorrator.rameshsinghclasses.Activities.TestSeries.MyTestSeries.MyTestSeriesActivity;
import com.lorrator.rameshsinghclasses.R;
import com.lorrator.rameshsinghclasses.custom.DialogLoader;
import com.lorrator.rameshsinghclasses.custom.UPIDialogLoader;
import com.lorrator.rameshsinghclasses.model.CashFree.CashFreeOrderGeneration;
import com.lorrator.rameshsinghclasses.network.APIClient;
import com.lorrator.rameshsinghclasses.prefmgr.MyAppPrefsManager;
import com.lorrator.rameshsinghclasses.prefmgr.UserPrefManager;
import com.lorrator.rameshsinghclasses.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gocashfree.cashfreesdk.CFPaymentService;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TestOverview extends AppCompatActivity {
    Intent intent;
    LottieAnimationView frame_anim,card_anim;
    LinearLayout frameshow,card_show;
    TextView c_name, c_price, c_trans;
    Button close_dial;
    TextView test_title_over, test_description, textView6, textView9;
    ImageView test_img, backbtn;
    Button test_button, retry_btn, mytest_button;
    DialogLoader dialogLoader;
    UPIDialogLoader upiDialogLoader;
    UserPrefManager userPrefManager;
    MyAppPrefsManager myAppPrefsManager;
    /**
     * Reused for every payment; each startPay call overwrites all ten keys before handing the map
     * to the SDK.
     */
    Map<String, String> paramsdata = new HashMap<>();
    /**
     * Set only when an order is created successfully; onDestroy cancels it.
     */
    Timer timer;

    private static final String TAG = TestOverview.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_series_overview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        test_title_over = findViewById(R.id.test_title_over);
        test_description = findViewById(R.id.test_description);
        textView6 = findViewById(R.id.textView6);
        textView9 = findViewById(R.id.textView9);
        test_button = findViewById(R.id.test_button);
        retry_btn = findViewById(R.id.retry_btn);
        mytest_button = findViewById(R.id.mytest_button);
        test_img = findViewById(R.id.test_img);
        backbtn = findViewById(R.id.backbtn);
        intent = getIntent();
        userPrefManager=new UserPrefManager(TestOverview.this);
        myAppPrefsManager=new MyAppPrefsManager(TestOverview.this);
        upiDialogLoader=new UPIDialogLoader(TestOverview.this);

        // A progress dialog covers the screen until the cover image finishes loading, whether the
        // load succeeds or fails.
        dialogLoader = new DialogLoader(TestOverview.this, "rippleprogress.json");
        dialogLoader.showProgressDialog();

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Starts in the not-yet-bought state with only the buy button showing; onActivityResult
        // switches to the my-tests button after a successful payment.
        test_button.setVisibility(View.VISIBLE);
        mytest_button.setVisibility(View.GONE);
        retry_btn.setVisibility(View.GONE);

        mytest_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when no user is logged in; the button only becomes visible after a
                // payment in this screen.
                if (myAppPrefsManager.isUserLoggedIn()) {
                    startActivity(new Intent(TestOverview.this, MyTestSeriesActivity.class));
                }
            }
        });

        test_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myAppPrefsManager.isUserLoggedIn()) {
                    // backbtn is passed only as a view to search for the content root; the dialog
                    // itself is built on this activity.
                    showCustomDialogDetailsVerify(backbtn);
                } else {
                    // Hides the image-load progress dialog before leaving, in case it is still
                    // showing.
                    dialogLoader.hideProgressDialog();
                    startActivity(new Intent(TestOverview.this, LoginActivity.class));
                }
            }
        });

        test_title_over.setText(intent.getStringExtra("title"));
        test_description.setText(intent.getStringExtra("desc"));
        textView6.setText(intent.getStringExtra("title"));
        // The price is shown with a "/-" suffix, so "499" becomes "499/-"; a missing extra
        // concatenates as "null/-".
        textView9.setText(intent.getStringExtra("price") + "/-");

        // The image extra is a path that is appended to the media base URL.
        Glide.with(TestOverview.this).load(Constants.getMEDIA_BASE() + intent.getStringExtra("image")).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dialogLoader.hideProgressDialog();
                        // Returning false in both callbacks lets Glide go on to set the image or
                        // its error drawable into test_img; the listener only hides the loader.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dialogLoader.hideProgressDialog();
                        return false;
                    }
                }).into(test_img);

    }

    /**
     * Builds the Cashfree parameter map from the server's order fields and the stored user, then
     * opens the SDK's payment screen, whose result comes back through onActivityResult. cost fills
     * orderAmount and the fourth note field, and amt fills the seventh note field.
     */
    public void startPay(String testid, String name, String cost, String prefix,String appid,String orderid,String notify,String mode,String token,String service,String amt) {

        paramsdata.put("appId", appid);
        paramsdata.put("orderId", orderid);
        paramsdata.put("orderAmount", cost);
        paramsdata.put("orderCurrency", "INR");
        paramsdata.put("customerName", userPrefManager.getUserName());
        paramsdata.put("customerEmail", userPrefManager.getUser_email());
        paramsdata.put("customerPhone", userPrefManager.getUserPhone());
        paramsdata.put("notifyUrl",notify);
        // Ten comma-separated fields in fixed order: id 12, title Maths, and cost and amt of 499
        // give "12,Maths,testseries,499,null,null,499,<name>,<email>,null". A comma inside the
        // title adds an extra field.
        paramsdata.put("orderNote", testid + ","+name+","+prefix+","+cost+",null,null,"+amt+","+userPrefManager.getUserName()+","+userPrefManager.getUser_email()+",null");
        paramsdata.put("paymentModes", mode);
        CFPaymentService.getCFPaymentServiceInstance().doPayment(TestOverview.this, paramsdata, token, service);
        // Asks the SDK to confirm before the user leaves its payment screen.
        CFPaymentService.getCFPaymentServiceInstance().setConfirmOnExit(TestOverview.this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a scheduled payment start that has not fired yet, so it cannot run
        // after the activity is gone.
        if (timer != null) timer.cancel();
    }

    /**
     * Shows the course title with the user's name, email and phone for a check before ordering.
     * Pressing verify creates a server order and, on success, starts payment.
     */
    private void showCustomDialogDetailsVerify(View view) {
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        // Inflated without attaching, since the AlertDialog becomes the view's parent.
        View dialogView = LayoutInflater.from(TestOverview.this).inflate(R.layout.custom_dialog_test_payment_preverify, viewGroup, false);
        TextView user_course_name_box, user_email_box, user_name_box, user_phone_box;
        Button verify_btn;

        user_course_name_box = dialogView.findViewById(R.id.user_course_name_box);
        user_email_box = dialogView.findViewById(R.id.user_email_box);
        user_name_box = dialogView.findViewById(R.id.user_name_box);
        user_phone_box = dialogView.findViewById(R.id.user_phone_box);
        verify_btn = dialogView.findViewById(R.id.verify_btn);

        user_course_name_box.setText(intent.getStringExtra("title"));
        user_email_box.setText(userPrefManager.getUser_email());
        user_name_box.setText(userPrefManager.getUserName());
        user_phone_box.setText(userPrefManager.getUserPhone());

        AlertDialog.Builder builder = new AlertDialog.Builder(TestOverview.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The UPI loader stays up from here until the order fails or the payment screen
                // opens.
                upiDialogLoader.showProgressDialog();

                // The details dialog closes before the request is sent, leaving the loader in its
                // place.
                alertDialog.cancel();


                // The order is requested for the price extra as text; a successful reply carries
                // the app id, order id, notify URL, payment modes, token and service mode that
                // startPay needs.
                APIClient.getInstance().generateCashFreeOrderId(intent.getStringExtra("price")).enqueue(new Callback<CashFreeOrderGeneration>() {
                    @Override
                    public void onResponse(@NonNull Call<CashFreeOrderGeneration> call, @NonNull final Response<CashFreeOrderGeneration> response) {
                        if (response.isSuccessful()) {
                            // Success is signalled by the string "1" in the body, separate from
                            // the HTTP status.
                            if (response.body().getSuccess().equals("1")) {
                                // Start the payment on the UI thread after a fixed delay
                                timer = new Timer();
                                // The delay is 7000 ms, so after a successful order the loader
                                // stays up for seven seconds before the SDK screen opens.
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The test id comes from the int extra "id", or 0 if
                                                // absent, turned into text. The price extra is
                                                // passed as both cost and amt.
                                                startPay(String.valueOf(getIntent().getIntExtra("id",0 )), intent.getStringExtra("title"),intent.getStringExtra("price"),"testseries",
                                                        response.body().getApp_id(),response.body().getOrder_id(),response.body().getNotify_url(),response.body().getPayment_mode(),
                                                        response.body().getToken(),response.body().getService_mode(),intent.getStringExtra("price"));
                                                upiDialogLoader.hideProgressDialog();
                                            }
                                        });
                                    }
                                }, 7000);
                            } else {
                                // The server refused the order, so its message is shown as a
                                // toast.
                                upiDialogLoader.hideProgressDialog();
                                Toast.makeText(TestOverview.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An HTTP error only hides the loader and shows no message.
                            upiDialogLoader.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<CashFreeOrderGeneration> call, @NonNull Throwable t) {
                        upiDialogLoader.hideProgressDialog();
                        Toast.makeText(TestOverview.this,"Please Try Again",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reads the SDK's result extras. Only a txStatus of "SUCCESS" counts as paid, and any other
     * status text is shown in a red Snackbar. A null Intent or missing extras leaves the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getString("txStatus").equals("SUCCESS")) {
                    test_button.setVisibility(View.GONE);
                    mytest_button.setVisibility(View.VISIBLE);
                    retry_btn.setVisibility(View.GONE);
                    // The receipt shows the title, the price and the SDK's referenceId as the
                    // transaction id.
                    showCustomDialogPayment(backbtn, intent.getStringExtra("title"), intent.getStringExtra("price"), bundle.getString("referenceId"));
                } else {
                    Snackbar snackbar=Snackbar.make(backbtn, bundle.getString("txStatus"), Snackbar.LENGTH_SHORT);
                    snackbar.setBackgroundTint(ContextCompat.getColor(TestOverview.this,R.color.red_active));
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Shows a receipt dialog in which a card animation plays, and when it ends the card area is
     * hidden and the frame with the details appears. The view fields are reassigned on each call,
     * so the listener writes into the most recently built dialog.
     */
    private void showCustomDialogPayment(View view, String name, String price, String transaction_id) {
        ViewGroup viewGroup = view.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(TestOverview.this).inflate(R.layout.custom_dialog_test_payment_confirm, viewGroup, false);
        card_show=dialogView.findViewById(R.id.card_show);
        frameshow=dialogView.findViewById(R.id.frame_show);
        card_anim=dialogView.findViewById(R.id.animation_view_card);
        frame_anim=dialogView.findViewById(R.id.animation_view_frame);
        c_name = dialogView.findViewById(R.id.c_name);
        c_price = dialogView.findViewById(R.id.c_price);
        c_trans = dialogView.findViewById(R.id.c_trans);
        close_dial=dialogView.findViewById(R.id.close_dial);
        AlertDialog.Builder builder = new AlertDialog.Builder(TestOverview.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // Back presses and outside taps cannot dismiss it; close_dial is the only way to close it.
        alertDialog.setCancelable(false);
        alertDialog.show();

        card_anim.playAnimation();
        card_anim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                card_anim.cancelAnimation();
                // INVISIBLE keeps the card area's space in the layout while the details frame
                // shows.
                card_show.setVisibility(View.INVISIBLE);
                frameshow.setVisibility(View.VISIBLE);
                c_name.setText(name);
                // The price is written with a leading space before it.
                c_price.setText(" " + price);
                c_trans.setText(transaction_id);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        close_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }
}
