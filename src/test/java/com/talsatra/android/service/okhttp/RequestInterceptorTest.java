/*
 * Sends real OkHttp requests through RequestInterceptor to a ServerStandIn. Each test adds a user
 * and signs in with StandInSignIn to get a cookie jar. client then builds an OkHttpClient that
 * uses RequestInterceptor as an application interceptor and records each outgoing request through
 * a network interceptor. Dependencies the tests don't examine are dynamic proxies that answer
 * false, zero or null. One test checks the headers on a bootstrap call and that the CSRF cookie is
 * echoed on a later POST. The other shows that a POST missing that cookie gets 403, a call with no
 * session gets 401, and neither records a submission.
 */
package com.talsatra.android.service.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talsatra.android.AppHostTestRunner;
import com.talsatra.android.ClientFeatures;
import com.talsatra.android.DeviceAttributes;
import com.talsatra.android.StandInSignIn;
import com.talsatra.android.TalsatraPreferences;
import com.talsatra.android.service.SessionManager;
import com.talsatra.android.service.http.BasicCookieJar;
import com.talsatra.android.utils.LocaleProvider;
import com.talsatra.standin.ServerStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's requests to the server stand-in carry the app's headers, keep the session in
 * the cookie jar and echo its CSRF token, so a task can be submitted after sign-in.
 */
@RunWith(AppHostTestRunner.class)
public class RequestInterceptorTest {
  private ServerStandIn server;
  /**
   * Filled by the network interceptor, so it holds each request, in order, as sent after
   * RequestInterceptor has added its headers.
   */
  private final List<Request> sent = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = new ServerStandIn();
    server.addUser("ana", "secret");
  }

  @After
  public void tearDown() {
    server.close();
  }

  @SuppressWarnings("unchecked")
  private static <T> T answering(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      final Class<?> returns = method.getReturnType();
      // boolean, long and int methods get false and 0, so a primitive return is never unboxed from
      // null; every other method, void included, gets null.
      return returns == boolean.class ? Boolean.FALSE : returns == long.class ? 0L : returns == int.class ? 0 : null;
    });
  }

  private OkHttpClient client(BasicCookieJar jar) {
    final Application app = RuntimeEnvironment.getApplication();
    final TalsatraPreferences preferences = answering(TalsatraPreferences.class);
    final SessionManager session = new SessionManager(null, null, null, preferences, answering(ClientFeatures.class));
    final RequestInterceptor interceptor = new RequestInterceptor(preferences, jar, answering(DeviceAttributes.class), app,
        new LocaleProvider(app), session);
    // The same jar is OkHttp's cookie jar, so cookies set by responses are stored in it and sent
    // on later requests.
    return new OkHttpClient.Builder().addInterceptor(interceptor).cookieJar(jar)
        .addNetworkInterceptor(chain -> {
          sent.add(chain.request());
          return chain.proceed(chain.request());
        }).build();
  }

  private static RequestBody form() {
    // A JSON body, which makes the submit request a POST.
    return RequestBody.create("{\"button\":\"Approve\"}", MediaType.get("application/json"));
  }

  @Test
  public void signedInSessionSubmitsATaskWithItsCsrfToken() throws Exception {
    final String task = server.addTask("ana", "Approve the budget", false);
    // Signing in yields the session cookie jar the client then uses.
    final BasicCookieJar jar = StandInSignIn.signIn(server, "ana", "secret").getCookieJar();
    final OkHttpClient client = client(jar);

    try (Response bootstrap = client.newCall(new Request.Builder()
        .url(server.getBaseUrl() + "/rest/a/bootstrap/latest/session").build()).execute()) {
      assertEquals(200, bootstrap.code());
      assertTrue(bootstrap.body().string().contains("\"userName\":\"ana\""));
    }
    // After bootstrap the jar holds a CSRF cookie, whose value the POST below must echo.
    assertNotNull(jar.getCookie("__talsatraCsrfToken"));
    final Request first = sent.get(0);
    assertNotNull(first.header("X-Talsatra-Features"));
    // Expected to be false when the preferences proxy answers false to every boolean method.
    assertEquals("false", first.header("Passcode-Enabled"));
    assertTrue(first.header("User-Agent").contains("24.4.4"));

    try (Response submit = client.newCall(new Request.Builder()
        .url(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form").post(form()).build()).execute()) {
      assertEquals(200, submit.code());
    }
    // sent.get(1) is the POST; its CSRF header must equal the cookie's current value.
    assertEquals(jar.getCookie("__talsatraCsrfToken").value(), sent.get(1).header("X-TALSATRA-CSRF-TOKEN"));
    // The server records the task id only for a submission it accepted.
    assertEquals(List.of(task), server.getSubmissions());
  }

  @Test
  public void aPostWithoutTheCsrfCookieIsRefusedAndCompletesNothing() throws Exception {
    final String task = server.addTask("ana", "Approve the budget", false);
    final BasicCookieJar jar = StandInSignIn.signIn(server, "ana", "secret").getCookieJar();
    final BasicCookieJar sessionOnly = new BasicCookieJar();
    // Only the TSESSION cookie is copied, so this client has a session but no CSRF cookie to echo.
    sessionOnly.addCookie(jar.getCookie("TSESSION"));

    try (Response submit = client(sessionOnly).newCall(new Request.Builder()
        .url(server.getBaseUrl() + "/rest/a/task/latest/" + task + "/form").post(form()).build()).execute()) {
      assertEquals(403, submit.code());
    }
    // An empty jar carries no session, so bootstrap is refused with 401.
    try (Response noSession = client(new BasicCookieJar()).newCall(new Request.Builder()
        .url(server.getBaseUrl() + "/rest/a/bootstrap/latest/session").build()).execute()) {
      assertEquals(401, noSession.code());
    }
    // Neither refused request may leave a submission behind.
    assertTrue(server.getSubmissions().isEmpty());
  }
}
