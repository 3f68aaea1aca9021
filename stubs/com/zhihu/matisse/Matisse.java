// Stand-in for com.zhihu.matisse.Matisse (the app's own variant of the Matisse media picker library):
// the entry point of a video pick, started from an Activity.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The app only asks for videos (MimeType.ofVideo()), so the picker always lists MediaStore's videos. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this);
    }
}
