/*
 * Checks that ApiService's Retrofit annotations produce the expected HTTP requests by pointing a
 * Retrofit client at an in-process JDK HttpServer on a free local port. The server's handler
 * records each request's method, URI and body in a shared list and answers every request with the
 * same small JSON body, so both response beans decode from it. The test then compares the recorded
 * strings in call order.
 */
package com.bribeno.electriccarmall.api2;

import static org.junit.Assert.assertEquals;

import com.bribeno.electriccarmall.model.LoginBean;
import com.bribeno.electriccarmall.model.SendShortBean;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit reads ApiService's annotations: a GET carries its query, a form POST its fields. */
public class ApiServiceTest {
    private HttpServer http;
    private final List<String> seen = new ArrayList<>();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back when the base
        // URL is built.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (seen) {
                // Locked because the handler runs on the server's threads while the test reads the
                // list; a GET with no body records a trailing space, as the first expected string
                // shows.
                seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
            }
            byte[] out = "{\"code\":\"200\",\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        http.start();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    @Test
    public void getSendsQueryAndPostSendsFormFields() {
        // toBlocking().first() waits for the single response, so each request is recorded before
        // the next one is made and seen keeps call order.
        SendShortBean sent = api.sendShortMessage("13800000000").toBlocking().first();
        LoginBean login = api.phoneLogin("13800000000", "123456", "rid1").toBlocking().first();

        assertEquals("200", sent.getCode());
        assertEquals("ok", login.getMsg());
        assertEquals("GET /app/custom/user-login/sendShort?mobile=13800000000 ", seen.get(0));
        assertEquals("POST /app/custom/user-login/phoneLogin mobile=13800000000&code=123456&registrationId=rid1", seen.get(1));
    }
}
