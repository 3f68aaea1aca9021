/*
 * Supplies one StickerAndGifSelectionFragment page per sticker or GIF pack and passes each page
 * its index and the GIF flag in its arguments. The page count comes from the shared pack lists in
 * Utils, so those lists must be filled before the pager is attached.
 */
package com.valmenix.gen.video.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valmenix.gen.video.ui.StickerAndGifSelectionFragment;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;

public class StickerPagerAdapter extends FragmentStateAdapter {

    String TAG = getClass().getSimpleName();
    boolean isGif = false;

    public StickerPagerAdapter(@NonNull FragmentActivity fragmentActivity, boolean isGif) {
        super(fragmentActivity);
        this.isGif = isGif;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new StickerAndGifSelectionFragment();
        Bundle bundle = new Bundle();
        // The page index doubles as the pack index, and the GIF flag travels under the PATHINTENT
        // key.
        bundle.putInt(Utils.INTINTENT, position);
        bundle.putBoolean(Utils.PATHINTENT, isGif);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        LogUtil.log(TAG, "pack size:" + Utils.arl_stickerpack.size());
        if (isGif) {
            // The GIF flag picks which shared pack list sets the page count.
            return Utils.arl_gifPack.size();
        }
        return Utils.arl_stickerpack.size();
    }
}
