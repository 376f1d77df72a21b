/*
 * An OkHttp interceptor that logs the method and URL, passes the request on, then logs the
 * response status with the elapsed milliseconds.
 */
package com.bribeno.electriccarmall.base2;

import cn.rallera.cplibrary.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs every request HttpClient sends and the status the server answers with, through LogUtil.
 */
public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtil.log("", this, "--> " + request.method() + " " + request.url());
        // The timing covers everything later in the chain, including the network call. If proceed
        // throws, the exception passes through and no reply line is logged.
        Response response = chain.proceed(request);
        LogUtil.log("", this, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
