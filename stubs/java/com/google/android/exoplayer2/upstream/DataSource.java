// Stand-in for ExoPlayer's DataSource and its Factory: only the types. The stand-in sources read
// no data.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
