package com.dalbetra.baselib.retrofit;

import com.lielong.basemodule.http.RetrofitFactory;

/**
 * Holds the account service, built through the same HTTP client as the content service.
 */
public class RetrofitUtil {

    private static RetrofitUtil instance;
    private ApiService api;

    /**
     * This is synchronized, so concurrent first calls share one instance.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public void initRetrofit() {
        // Calling this again replaces the service already held.
        api = RetrofitFactory.INSTANCE.create(ApiService.class);
    }

    /** The account service, built on first use when initRetrofit has not run yet. */
    public ApiService Api() {
        // Callers never need to call initRetrofit first.
        if (api == null) {
            initRetrofit();
        }
        return api;
    }
}
