// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.http

import com.lielong.basemodule.annotation.BaseUrl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Builds Retrofit services at their @BaseUrl: plain-string or Gson bodies, suspend calls or RxJava 2. */
object RetrofitFactory {

    /**
     * The setting "tostay.server" (a system property such as http://127.0.0.1:8089), read on each request,
     * replaces every request's scheme, host and port; unset, requests go where the app sends them.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val server = System.getProperty("tostay.server")
        var request = chain.request()
        if (server != null) {
            val to = HttpUrl.get(server)
            request = request.newBuilder()
                .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .build()
        }
        chain.proceed(request)
    }.build()

    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(service.getAnnotation(BaseUrl::class.java)!!.value)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
