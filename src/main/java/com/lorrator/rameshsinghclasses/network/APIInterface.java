/*
 * Declares the server endpoints as Retrofit calls, each returning a Call that the caller runs with
 * enqueue or execute. Form calls send their fields url-encoded, and the video progress upload
 * sends a VideoModel as a JSON body. Calls tied to a user pass the stored token in a "token"
 * header. Every reply type is or extends CommonResponseModel, so the success code and message are
 * checked the same way for each.
 */
package com.lorrator.rameshsinghclasses.network;

import com.lorrator.rameshsinghclasses.model.BannersModel.BannersModel;
import com.lorrator.rameshsinghclasses.model.CashFree.CashFreeOrderGeneration;
import com.lorrator.rameshsinghclasses.model.CommonModel.CommonResponseModel;
import com.lorrator.rameshsinghclasses.model.ContactUsModel.ContactUsModel;
import com.lorrator.rameshsinghclasses.model.LoginModel.LoginModel;
import com.lorrator.rameshsinghclasses.model.TestSeriesModel.TestSeriesModel;
import com.lorrator.rameshsinghclasses.model.TransactionModel.TransactionModel;
import com.lorrator.rameshsinghclasses.model.VideoModel.VideoModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The app's server calls. */
public interface APIInterface {
    @GET("banners")
    Call<BannersModel> getBanners();

    @GET("contact")
    Call<ContactUsModel> getContact();

    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> login(@Field("email") String email, @Field("password") String password);

    /**
     * Gson serializes the VideoModel's videos list as the request body; the token goes separately
     * as a header.
     */
    @POST("video_duration")
    Call<CommonResponseModel> updateVideoDuration(@Header("token") String token, @Body VideoModel videoModel);

    /**
     * Returns the purchases for the user named by the token header.
     */
    @GET("transactions")
    Call<TransactionModel> getTransactions(@Header("token") String token);

    @GET("test_series")
    Call<TestSeriesModel> getTestSeriesCat();

    @FormUrlEncoded
    @POST("cashfree_order")
    Call<CashFreeOrderGeneration> generateCashFreeOrderId(@Field("amount") String amount);
}
