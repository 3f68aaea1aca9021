/*
 * Shows a full-height bottom sheet where the user picks stickers or GIFs from tabbed packs. A
 * boolean in the arguments under Utils.PATHINTENT chooses GIF or sticker mode; onViewCreated reads
 * it, sets the title and then builds the pager. onCreateDialog adds a show listener that stretches
 * the sheet to the window height and expands it. createViews passes the mode to
 * StickerPagerAdapter and links the pager to the tab strip, loading each tab icon from an asset
 * named after the matching sticker pack.
 */
package com.valmenix.gen.video.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.adapter.StickerPagerAdapter;
import com.valmenix.gen.video.databinding.BtmsheetStickerSelectionBinding;
import com.valmenix.gen.video.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class StickerAndGifSelectionBottomSheet extends BottomSheetDialogFragment {

    String TAG=getClass().getSimpleName();

    BtmsheetStickerSelectionBinding binding;
    boolean isGif;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding= BtmsheetStickerSelectionBinding.inflate(inflater);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet must be created with an arguments Bundle, otherwise getArguments returns null
        // and this line throws.
        isGif=getArguments().getBoolean(Utils.PATHINTENT);
        if (isGif){
            binding.tvName.setText("GIF");
        }else {
            binding.tvName.setText("Stickers");
        }
        binding.ivStickerclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs after isGif is set, because createViews hands that flag to the pager adapter.
        createViews();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog=super.onCreateDialog(savedInstanceState);
        // The size is changed when the dialog is shown, when the BottomSheetDialog's
        // design_bottom_sheet container can be looked up.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                setupFullHeight(d);
            }
        });
        return dialog;
    }

    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        // Setting the height to the window height and then STATE_EXPANDED makes the sheet fill the
        // screen instead of stopping at its peek height; on a display 2340 pixels high the sheet's
        // layout height becomes 2340.
        int windowHeight = getWindowHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Casts the context to Activity, so it throws ClassCastException if the context is not an
     * Activity; the value is the display height in pixels.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
    private void createViews() {
        binding.vpSticker.setAdapter(new StickerPagerAdapter(getActivity(),isGif));
        // Keeps every pack page alive off-screen, so swiping does not rebuild a grid; with 5
        // sticker packs the limit is 5. The count comes from the sticker pack list in both modes,
        // and an empty list gives 0, which ViewPager2 rejects with an IllegalArgumentException.
        binding.vpSticker.setOffscreenPageLimit(Utils.arl_stickerpack.size());
        // attach() creates one tab per adapter page and calls onConfigureTab for each position.
        new TabLayoutMediator(binding.tlStickers, binding.vpSticker, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {


                InputStream iconStream=null;
                try {

                    // The pack name at the tab's position is used as the asset path; if opening
                    // fails the exception is printed and the stream stays null.
                    iconStream=getContext().getAssets().open(Utils.arl_stickerpack.get(position).getName());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The lambda-like Runnable can only capture an effectively final variable, hence
                // this copy.
                InputStream finalIconStream = iconStream;
                // The icon is set on the main looper; with a null stream the close call throws,
                // the empty catch swallows it and the tab has no icon.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            tab.setIcon(Drawable.createFromStream(finalIconStream, null));
                            finalIconStream.close();
                        }catch (Exception e){

                        }
                    }
                });



            }
        }).attach();
    }
}
