// Stand-in for com.zhihu.matisse.MimeType (the app's own variant of the Matisse media picker library):
// the kinds of media a pick may show; the app only picks videos.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    VIDEO;

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(VIDEO);
    }
}
