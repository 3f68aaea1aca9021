/*
 * Shows a strip of sticker or GIF thumbnails that Glide loads from paths relative to the app's
 * assets folder, and reports the tapped path to an onStickerClick listener. The isGif flag, fixed
 * by which constructor is used, decides both how Glide decodes each image and which callback a tap
 * fires. Both constructors also build delete, zoom and flip handle icons for the sticker library,
 * each placed at its own corner and given the event that a touch on it triggers.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.model.StickerDataModel;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.ArrayList;
import java.util.Arrays;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

    Context context;
    ArrayList<String> listImages;
    Drawable drawable;
    Bitmap returnedBitmap = null;
    StickerDataModel stickerDataModel;
    StickerView sticker_view;
    /**
     * Handle icons built in the constructor, each with its event already attached.
     */
    BitmapStickerIcon deleteIcon, zoomIcon, flipIcon;
    /**
     * True when the list holds GIFs; only the second constructor sets it, so the first always
     * shows still images.
     */
    boolean isGif = false;

    /**
     * Tap listener; while it is null, taps are ignored.
     */
    onStickerClick clicks;

    public StickerAdapter(Context context, ArrayList<String> listImages, StickerView sticker_view) {
        this.context = context;
        this.listImages = listImages;
        // Wrapping the list in Arrays.asList yields a one-element list, so the whole list prints
        // on a single log line.
        Log.d("TestLog", "" + Arrays.asList(listImages));

        // icon gravity: 0 = left top, 3 = right bottom, 1 = right top
        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp),
                0);
        // Each icon gets its own event object, which decides what a touch on that handle does.
        deleteIcon.setIconEvent(new DeleteIconEvent());

        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
    }

    /**
     * GIF-aware variant: it builds the same icons, and isGif here drives both decoding and click
     * routing.
     */
    public StickerAdapter(Context context, ArrayList<String> listImages, boolean isGif) {
        this.context = context;
        this.isGif = isGif;
        this.listImages = listImages;
        Log.d("TestLog", "" + Arrays.asList(listImages));

        deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return listImages.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView sticker_item_one;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            sticker_item_one = itemView.findViewById(R.id.sticker_item_one);
        }

        public void setData(int position) {
            if (isGif) {
                Glide.with(context).asGif().load("file:///android_asset/" + listImages.get(position)).into(sticker_item_one);
            } else {
                Glide.with(context).asBitmap().load("file:///android_asset/" + listImages.get(position)).into(sticker_item_one);
            }

            sticker_item_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the asset-relative entry itself, not the prefixed URI.
                    if (clicks != null) {
                        if (isGif) {
                            clicks.onGifClick(listImages.get(position));
                        } else {
                            clicks.onStickerClick(listImages.get(position));
                        }
                    }
                }
            });
        }
    }

    public interface onStickerClick {
        void onStickerClick(String path);

        void onGifClick(String path);
    }

    public void setClicks(onStickerClick clicks) {
        this.clicks = clicks;
    }
}
