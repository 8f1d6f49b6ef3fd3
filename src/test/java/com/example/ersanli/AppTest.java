/*
 * Base class for the app's Robolectric tests. Before each test it starts a fresh ShopServer on a
 * free port, publishes its address in the ersanli.server property and re-enables ButterKnife
 * clicks. After each test it stops the server and clears the property. With the main looper paused
 * nothing posted to it runs by itself, so subclasses use waitFor and settle to advance it while
 * background requests finish, and texts to compare screen content as one string.
 */
package com.example.ersanli;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import com.example.ersanli.utils.Prefer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.ShopServer;

/** Starts the server replacement and points the app at it; helpers to wait for xUtils' answers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected ShopServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system choose a free port, so tests never collide on a fixed one;
        // getPort reports the actual port.
        server = new ShopServer(0).start();
        System.setProperty("ersanli.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test can never reach a stopped server through a leftover address.
        System.clearProperty("ersanli.server");
    }

    /** ButterKnife's click debounce is switched back on by a posted runnable, which the looper reset between tests can drop. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null stands in for the instance; it is reset before every test.
        enabled.set(null, true);
    }

    /** Logs the demo account in (as LoginActivity does) and returns its token. */
    protected String login() {
        String token = server.login("13800138000", "123456");
        // Stores the token and the logged-in flag where the app reads them, skipping the login
        // screen.
        Prefer.getInstance().setToken(token);
        Prefer.getInstance().setLogined(true);
        return token;
    }

    /** The server's answer to a form POST of these key/value pairs (the test's own view of the server). */
    protected String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv holds key, value, key, value…, and an odd count reads past the end. Only values are
        // URL-encoded, so keys must already be plain; ("a","1","b","x y") becomes a=1&b=x+y.
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Every path lives under /Api/ on the test server's base address.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ersanli.server") + "/Api/" + path).openConnection();
        // Enabling output makes the connection a POST carrying the body written below.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole body as one token; an empty body throws
            // NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Idles the main looper until the condition holds (xUtils answers on the main looper). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds of wall time, checked between attempts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs 20ms of queued main-looper work before each check, then sleeps 20ms of real
            // time so background request threads can progress.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending requests answer and the main looper's clock run for a while. */
    protected void settle(long millis) throws Exception {
        // Each started 20ms gets one idle-and-sleep round, so settle(20) runs once and settle(30)
        // runs twice.
        for (long i = 0; i < millis; i += 20) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** All visible texts under a view, one string. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // An invisible or gone view ends the walk for its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each text is followed by " | ", so "余额" then "明细" gives "余额
        // | 明细 | " with a trailing separator.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
