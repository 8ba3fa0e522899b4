// Stand-in for ExoPlayer's DefaultDataSourceFactory: remembers the context, user agent and
// bandwidth listener it would open data sources with. It opens none.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;
    private final BandwidthMeter listener;

    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter listener) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
