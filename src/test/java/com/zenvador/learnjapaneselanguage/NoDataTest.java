/*
 * Robolectric tests of two failure paths on every screen that loads data: Home with its All
 * Videos, Categories and Latest views, the category screen and the video screen. With the shadow
 * ConnectivityManager reporting no active network, each screen must show the network_msg toast and
 * keep its progress bar hidden. With the JVM-wide HTTPS socket factory swapped for one that trusts
 * no certificate, each must show no_data_found. expectToast waits for a toast and then clears it,
 * so the same message can be awaited again for the next screen.
 */
package com.zenvador.learnjapaneselanguage;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.example.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** Offline, every screen says so instead of loading; a load that brings nothing back says no data was found. */
@RunWith(RobolectricTestRunner.class)
public class NoDataTest {

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** Waits for the screen's toast and checks it says the message, then forgets it. */
    private static void expectToast(int message) throws InterruptedException {
        final String text = RuntimeEnvironment.getApplication().getString(message);
        AppTestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
        // Clearing matters because several steps expect the same text; a stale toast would satisfy
        // the next wait at once.
        ShadowToast.reset();
    }

    /** True while the screen shows its progress bar, which every load shows as it starts. */
    private static boolean loading(Activity screen) {
        return screen.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE;
    }

    private static VideoZenvaDorVideoPlay videoScreen() {
        // Set before building, as the screen reads these static fields when it is created.
        AppState.videoId = "1";
        return Robolectric.buildActivity(VideoZenvaDorVideoPlay.class).setup().get();
    }

    private static CategoryListVideoZenvaDorVideoActivity categoryScreen() {
        // Category 1 named Greetings, set before building for the same reason.
        AppState.categoryId = 1;
        AppState.categoryName = "Greetings";
        return Robolectric.buildActivity(CategoryListVideoZenvaDorVideoActivity.class).setup().get();
    }

    @Test
    public void offlineEveryScreenShowsTheNetworkMessageInsteadOfLoading() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reporting no active network puts the device offline for every screen built afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        expectToast(R.string.network_msg);
        // A hidden progress bar shows that no load was started.
        assertFalse(loading(main));
        main.findViewById(R.id.btn_moreall).performClick();
        expectToast(R.string.network_msg);
        assertFalse(loading(main));
        main.onBackPressed();
        // Drops any toast raised on returning to Home, so the next wait sees only the one from
        // Categories.
        ShadowToast.reset();
        main.findViewById(R.id.btn_more_catogory).performClick();
        expectToast(R.string.network_msg);
        assertFalse(loading(main));
        shadowOf(main).clickMenuItem(R.id.menu_latest);
        expectToast(R.string.network_msg);
        assertFalse(loading(main));

        Activity category = categoryScreen();
        expectToast(R.string.network_msg);
        assertFalse(loading(category));
        Activity video = videoScreen();
        expectToast(R.string.network_msg);
        assertFalse(loading(video));
    }

    @Test
    public void anEmptyAnswerShowsNoDataFound() throws Exception {
        // The default factory is static and JVM-wide, so it is kept here and put back in finally;
        // otherwise later tests would lose HTTPS too.
        SSLSocketFactory connections = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Trusting no certificate, every request fails and brings no answer back.
        SSLContext trustingNone = SSLContext.getInstance("TLS");
        trustingNone.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trustingNone.getSocketFactory());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            expectToast(R.string.no_data_found);
            main.findViewById(R.id.btn_moreall).performClick();
            expectToast(R.string.no_data_found);
            main.onBackPressed();
            main.findViewById(R.id.btn_more_catogory).performClick();
            expectToast(R.string.no_data_found);
            shadowOf(main).clickMenuItem(R.id.menu_latest);
            expectToast(R.string.no_data_found);

            Activity category = categoryScreen();
            expectToast(R.string.no_data_found);
            // As when offline, the screen ends with its progress bar hidden once the failed load
            // reports no data.
            assertFalse(loading(category));
            Activity video = videoScreen();
            expectToast(R.string.no_data_found);
            assertFalse(loading(video));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(connections);
        }

        // With HTTPS back, Favorites still has nothing to show because no video was saved in this
        // test, and it says so with the same message.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_favorites);
        expectToast(R.string.no_data_found);
    }
}
