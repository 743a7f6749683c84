package com.elnovo.cashquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import app.toast.IdRes;

import com.balysv.materialripple.MaterialRippleLayout;
import com.elnovo.cashquiz.utils.PrefHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import quizserver.QuizServer;

/**
 * Base of the app's tests: one quiz server stand-in per test JVM, which the app's ApiClient is
 * pointed at, reset with its seed before each test, and fresh preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static QuizServer server;
    private static HttpServer brokenServer;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = QuizServer.start(null);
        }
        server.reset(null);
        pointAt(server.baseUrl());
        // PrefHelper keeps the first application's preferences; each test has a new application.
        Field instance = PrefHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ManifestProviders.install();
        // A device's media service knows the sounds; Robolectric's needs them registered.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Lets the calls still on their way end in this test, so that no callback reaches the next one. */
    @After
    public void finishCalls() throws Exception {
        Field field = ApiClient.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        if (client == null) return;
        do {
            await(() -> client.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (client.dispatcher().runningCallsCount() > 0);
    }

    @After
    public void stopBrokenServer() {
        if (brokenServer != null) brokenServer.stop(0);
        brokenServer = null;
    }

    /** Points the app's ApiClient at the given server; screens made after this use it. */
    private static void pointAt(String baseUrl) throws Exception {
        System.setProperty("cashquiz.api.url", baseUrl);
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    /**
     * Points the app at a server on 127.0.0.1 that answers every call with the given HTTP status,
     * or drops it unanswered for status 0, and returns its count of calls.
     */
    protected static AtomicInteger breakServer(int status) throws Exception {
        AtomicInteger calls = new AtomicInteger();
        brokenServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        brokenServer.createContext("/", exchange -> {
            calls.incrementAndGet();
            if (status > 0) exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        brokenServer.start();
        pointAt("http://127.0.0.1:" + brokenServer.getAddress().getPort() + "/api2/v1/");
        return calls;
    }

    /** Lets the app's callbacks in for a short while without moving its clock. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets the app's callbacks in, asserts that no further call reaches the server, and returns the count. */
    protected static int settledCalls(AtomicInteger calls) throws InterruptedException {
        settle();
        int asked = calls.get();
        settle();
        assertEquals(asked, calls.get());
        return asked;
    }

    protected static ApiService api() {
        return ApiClient.getRetrofit(RuntimeEnvironment.getApplication()).create(ApiService.class);
    }

    protected static PrefHelper prefs() {
        return PrefHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive on it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) Thread.sleep(10);
        }
    }

    /** The next activity that the given one started, once it has started one. */
    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Resets the server with its default seed changed by the given edit. */
    protected static void reseed(Consumer<JsonObject> edit) {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                AppTest.class.getResourceAsStream("/quizserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        server.reset(seed.toString());
    }

    /** The seed's game with the given id. */
    protected static JsonObject game(JsonObject seed, String id) {
        for (JsonElement game : seed.getAsJsonArray("games")) {
            if (game.getAsJsonObject().get("id").getAsString().equals(id)) return game.getAsJsonObject();
        }
        throw new IllegalArgumentException(id);
    }

    /** Taps a view; a MaterialRippleLayout hands its clicks to its one child. */
    protected static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title of the latest toast that ToastHelper showed. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(IdRes.toastTitle)).getText().toString();
    }

    /** Signs a new user up on the server with the app's calls and returns their id. */
    protected static int signUp(String phone, String pin) throws Exception {
        api().requestMobileVerification("+977", phone).execute();
        return Integer.parseInt(api().verifyCode(phone, pin, "pin", "+977").execute().body().getUserId());
    }

    /** Signs a user up with a name and address and stores them as the signed-in user. */
    protected static int signIn(String phone, String first, String last) throws Exception {
        int userId = signUp(phone, "1234");
        api().updateUserDetails(userId, first, last, "Kathmandu").execute();
        prefs().putInt("userId", userId);
        prefs().putString("userPhone", phone);
        prefs().putString("userName", first + " " + last);
        prefs().putString("userAddress", "Kathmandu");
        return userId;
    }
}
