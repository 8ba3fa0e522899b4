package com.zenvador.learnjapaneselanguage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Shared by the tests and the launcher: starts the stand-in server once per JVM, idles the main
 * looper until a condition holds, and reads the texts a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts stubs/server/Server.java unless something already listens on port 443. */
    public static synchronized void startServer() throws Exception {
        // The property marks a server this JVM has already started. The port check also skips a
        // server started some other way.
        if (System.getProperty("standin.server") != null || listening()) {
            return;
        }
        String dir = System.getProperty("server.dir");
        ProcessBuilder builder = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                new File(dir, "Server.java").getPath(), System.getProperty("server.keystore"), "changeit");
        // Errors share the same pipe, so a failed start prints its reason before the exception.
        builder.redirectErrorStream(true);
        final Process server = builder.start();
        // The child process ends when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        // This blocks until the server prints its "listening" line and echoes every line before
        // it. If the stream ends first, the process has exited.
        while ((line = out.readLine()) != null && !line.contains("listening")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("the stand-in server did not start");
        }
        System.setProperty("standin.server", "started");
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // A failure to connect within 500 ms, for any reason, counts as nothing listening.
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the app as the launcher does and waits until Home shows its category rows. */
    public static MainActivity launchHome() throws Exception {
        startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView categoryRows = activity.findViewById(R.id.recyclerCateAll);
        // Home counts as ready when the category list shows exactly three rows.
        idleUntil(() -> categoryRows.getChildCount() == 3, 30000);
        return activity;
    }

    /** Runs the main looper (AsyncTask results, posted work) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            // Idling delivers work that has already finished. The 10 ms sleep gives background
            // threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met within " + timeoutMs + " ms");
    }

    /** The texts of the shown TextViews (buttons included) under a view, in tree order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree. Views with empty text are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
