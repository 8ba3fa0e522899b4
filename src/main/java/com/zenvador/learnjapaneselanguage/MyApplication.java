/*
 * Gives the video player a data source factory built on the app context.
 */
package com.zenvador.learnjapaneselanguage;

import android.app.Application;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * The app's Application: hands the player its data source factory.
 */
public class MyApplication extends Application {

    /**
     * Each call makes a new DefaultDataSourceFactory whose user agent joins
     * "LearnJapaneseLanguage" with the app version; the given meter watches its transfers.
     */
    public DataSource.Factory buildDataSourceFactory(BandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, Util.getUserAgent(this, "LearnJapaneseLanguage"), bandwidthMeter);
    }
}
