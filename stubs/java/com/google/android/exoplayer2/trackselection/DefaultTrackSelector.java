// Stand-in for ExoPlayer's DefaultTrackSelector: keeps its Parameters, which hold the renderers
// that are disabled (setRendererDisabled makes new Parameters, so the choice survives
// getParameters/setParameters and parcelling). It selects no tracks.
package com.google.android.exoplayer2.trackselection;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * Parameters here hold only the disabled renderer indexes, unlike ExoPlayer's, which also carry
 * preferences such as audio language and maximum video size; the factory is stored, but no track
 * is ever selected.
 */
public class DefaultTrackSelector extends TrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        SparseBooleanArray flags = parameters.rendererDisabledFlags.clone();
        if (disabled) {
            flags.put(rendererIndex, true);
        } else {
            flags.delete(rendererIndex);
        }
        parameters = new Parameters(flags);
    }

    public boolean getRendererDisabled(int rendererIndex) {
        return parameters.rendererDisabledFlags.get(rendererIndex);
    }

    /** Immutable selection parameters: the disabled renderer indexes. */
    public static final class Parameters implements Parcelable {

        private final SparseBooleanArray rendererDisabledFlags;

        private Parameters(SparseBooleanArray rendererDisabledFlags) {
            this.rendererDisabledFlags = rendererDisabledFlags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSparseBooleanArray(rendererDisabledFlags);
        }

        public static final Parcelable.Creator<Parameters> CREATOR = new Parcelable.Creator<Parameters>() {
            @Override
            public Parameters createFromParcel(Parcel in) {
                return new Parameters(in.readSparseBooleanArray());
            }

            @Override
            public Parameters[] newArray(int size) {
                return new Parameters[size];
            }
        };
    }

    /** Builds the default Parameters: no renderer disabled. */
    public static final class ParametersBuilder {

        public ParametersBuilder() {
        }

        public Parameters build() {
            return new Parameters(new SparseBooleanArray());
        }
    }
}
