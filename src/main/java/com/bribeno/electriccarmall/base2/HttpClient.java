/*
 * Builds one shared Retrofit instance for the API. The base URL is read from ApiConfig when the
 * class loads, and the first getRetrofit call creates the OkHttp client and then Retrofit on top
 * of it. initOkHttpClient first sets sslContext, from either platform default trust or a
 * certificate asset. It then builds the client with 180-second timeouts, an in-memory per-host
 * cookie store and HttpInterceptor. Responses are parsed with Gson and returned as RxJava
 * Observables, and applySchedulers moves network work to the IO scheduler and delivery to the
 * Android main thread.
 */
package com.bribeno.electriccarmall.base2;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;

import com.bribeno.electriccarmall.base.BaseApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpClient<T> {

    /**
     * Fixed once at class load, so a later change to AppEnvironment or the mall.server.url
     * property does not reach the base URL used here.
     */
    private static final String baseUrl;
    private static Retrofit retrofit ;
    private static OkHttpClient okHttpClient;
    private static SSLContext sslContext;

    static {
        // getInstance must run before getBaseUrl because it is what fills ApiConfig's static URL
        // fields; without it baseUrl would be null and Retrofit.Builder would reject it.
        ApiConfig.getInstance();
        baseUrl= ApiConfig.getBaseUrl();
    }

    /**
     * Built on the first call and reused afterwards; the Retrofit object and okHttpClient both
     * stay in static fields for the life of the process.
     */
    protected static Retrofit getRetrofit(){
        if(retrofit==null){
            initOkHttpClient();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static void initOkHttpClient() {

        // Chooses the trust source: one branch trusts the platform's default certificate
        // authorities, the other loads a single certificate from the app's assets and trusts only
        // that.
        if(ObjectUtil.isEmpty("")){
            //证书名为空时使用系统默认的证书校验
            initDefaultSslContext();
        }else {
            try {
                // If opening the asset throws, the error is only printed and this branch does not
                // set sslContext.
                loadCertificate(BaseApplication.getInstance().getAssets().open(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
         // Connect, read and write each allow 180 seconds, and the socket factory comes from
         // whichever sslContext the branch above produced.
         okHttpClient =  new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .sslSocketFactory(sslContext.getSocketFactory())
                .cookieJar(new CookieJar() {
                    // Cookies live only in memory, keyed by host name without port or scheme, so
                    // they are lost when the process ends and are shared by every port of a host.
                    private final HashMap<String, List<Cookie>> cookies = new HashMap<>();

                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        // Merges into the host's list; a new cookie replaces a saved one with
                        // the same name, domain and path, and other saved cookies are kept.
                        List<Cookie> merged = new ArrayList<>(list);
                        // Example: a=1 and b=2 are saved for the host, and a response sets a=3
                        // with the same domain and path; merged becomes [a=3, b=2] and a=1 is
                        // dropped.
                        List<Cookie> old = cookies.get(url.host());
                        if (old != null) {
                            for (Cookie c : old) {
                                boolean replaced = false;
                                for (Cookie n : list) {
                                    if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                                            && n.path().equals(c.path())) {
                                        replaced = true;
                                        break;
                                    }
                                }
                                if (!replaced) {
                                    merged.add(c);
                                }
                            }
                        }
                        cookies.put(url.host(), merged);
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        // Returns every stored cookie for the host regardless of path, expiry or
                        // secure flag; a host with none gets a new empty list, never null.
                        List<Cookie> cs = cookies.get(url.host());
                        return cs != null ? cs : new ArrayList<Cookie>();
                    }
                })
                    .addInterceptor(new HttpInterceptor())
                .build();
    }

    /**
     * 该函数用于校验服务端SSL证书
     */
    private static void loadCertificate(InputStream in) {
        CertificateFactory cerFactory = null;
        try {
            // Builds a trust store holding just this one certificate under the alias "0", so the
            // TLS context accepts only server chains that validate against it.
            cerFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            String certificateAlias = Integer.toString(0);
            // Create a KeyStore containing our trusted CAs
            keyStore.load(null);
            keyStore.setCertificateEntry(certificateAlias, cerFactory.generateCertificate(in));
            // Create an SSLContext that uses our TrustManager
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (CertificateException e) {
            // Each failure is only printed, so sslContext can be left unset, or set to a context
            // that was created but not initialized.
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }



    /**
     * 使用系统默认的证书校验
     */
    private static void initDefaultSslContext() {
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context fall back to the platform's default
            // trust managers with no client certificate.
            sslContext.init(null, null, new SecureRandom());
        }catch (Exception e){
            LogUtil.log("",HttpClient.class,"ssl出现异常");
        }
    }



    /**
     * Returns the input rescheduled: subscription work runs on the IO pool, and onNext, onError
     * and onCompleted are delivered on the main thread, where BaseSubscriber shows toasts and
     * dialogs.
     */
    protected static Observable applySchedulers(Observable observable){
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
