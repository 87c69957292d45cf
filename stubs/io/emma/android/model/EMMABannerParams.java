// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a banner goes: the activities it may show on (none listed: all), a parent view id with the
 * index inside it, and top and bottom offsets.
 */
public class EMMABannerParams {
    private final List<Class<? extends Activity>> limitedTo;
    private final int parentViewId;
    private final int indexIntoParent;
    private final int offsetTop;
    private final int offsetBottom;

    private EMMABannerParams(Builder builder) {
        this.limitedTo = builder.limitedTo;
        this.parentViewId = builder.parentViewId;
        this.indexIntoParent = builder.indexIntoParent;
        this.offsetTop = builder.offsetTop;
        this.offsetBottom = builder.offsetBottom;
    }

    public List<Class<? extends Activity>> getLimitedTo() {
        return limitedTo;
    }

    public int getParentViewId() {
        return parentViewId;
    }

    public int getIndexIntoParent() {
        return indexIntoParent;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public int getOffsetBottom() {
        return offsetBottom;
    }

    public static class Builder {
        private final List<Class<? extends Activity>> limitedTo = new ArrayList<>();
        private int parentViewId = -1;
        private int indexIntoParent = -1;
        private int offsetTop;
        private int offsetBottom;

        public EMMABannerParams build() {
            return new EMMABannerParams(this);
        }
    }
}
