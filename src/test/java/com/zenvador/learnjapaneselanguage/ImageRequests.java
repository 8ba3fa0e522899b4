/*
 * Swaps Picasso's private static singleton field, by reflection, for an instance whose downloader
 * records each requested URI and then fails the load with an IOException, so no image is fetched.
 * The swap lasts until stop clears the field, so each record needs a matching stop.
 */
package com.zenvador.learnjapaneselanguage;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Makes Picasso.with(..) hand out a Picasso that records each image address it is asked to load. */
final class ImageRequests {

    private ImageRequests() {
    }

    static List<String> record(Context context) throws Exception {
        // A copy-on-write list, since Picasso calls the downloader on its own worker threads while
        // the caller reads the list on the main one.
        final List<String> urls = new CopyOnWriteArrayList<>();
        Picasso picasso = new Picasso.Builder(context).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                urls.add(uri.toString());
                throw new IOException("not loaded in tests");
            }

            @Override
            public void shutdown() {
            }
        }).build();
        set(picasso);
        return urls;
    }

    /** Lets the next Picasso.with(..) build the default one again. */
    static void stop() throws Exception {
        set(null);
    }

    private static void set(Picasso picasso) throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, picasso);
    }
}
