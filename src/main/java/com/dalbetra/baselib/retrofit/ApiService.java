package com.dalbetra.baselib.retrofit;

import com.garbetia.tostayproject.http.API;
import com.lielong.basemodule.annotation.BaseUrl;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The account server. Each reply is its body as a plain string: a JSON string such as "S".
 */
@BaseUrl(API.mBaseUrl)
public interface ApiService {

    /** The market check that the splash hands on. */
    @GET(API.MAIN_MARK)
    Observable<String> getMarket();

    /**
     * A successful login replies with the JSON string "S", and the tests compare against it
     * quoted.
     */
    @FormUrlEncoded
    @POST(API.LOGIN)
    Observable<String> loginNew(@Field("phone") String phone, @Field("password") String password);

    /**
     * A phone that is already registered is answered with a message string, which the screen shows
     * as sent.
     */
    @FormUrlEncoded
    @POST(API.REGISTER)
    Observable<String> registerNew(@Field("phone") String phone, @Field("password") String password);

    /**
     * Resetting the password of an unknown phone is also answered with a message string.
     */
    @FormUrlEncoded
    @POST(API.RESET_PWD)
    Observable<String> resetPasswordNew(@Field("phone") String phone, @Field("password") String password);

    /** Deletes the account. */
    @FormUrlEncoded
    @POST(API.DELETE_ACCOUNT)
    Observable<String> deleteAccount(@Field("phone") String phone);
}
