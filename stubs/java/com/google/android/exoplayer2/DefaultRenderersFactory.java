// Stand-in for ExoPlayer's DefaultRenderersFactory: remembers its extension renderer mode; it
// creates no renderers (the stand-in player decodes nothing).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    /** Extension renderers are used ahead of the built-in ones. */
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final int extensionRendererMode;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
    }
}
