// Stand-in for pl.droidsonroids.gif.GifDrawable (library android-gif-drawable): its native decoder
// cannot load here, so this Drawable shows the GIF's first frame only (the export animates the
// GIF itself with ffmpeg).
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Bitmap frame;

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        try (InputStream in = assets.open(assetName)) {
            frame = BitmapFactory.decodeStream(in);
        }
        if (frame == null) {
            throw new IOException("not a decodable image: " + assetName);
        }
    }

    // A still frame has no loops to count.
    public void setLoopCount(int loopCount) {
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
