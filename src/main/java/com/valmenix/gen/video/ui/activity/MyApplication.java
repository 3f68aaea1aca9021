package com.valmenix.gen.video.ui.activity;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Color;

import com.valmenix.gen.video.model.ColorModel;
import com.valmenix.gen.video.model.StickerPackModule;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Fills Utils' font, colour, sticker and GIF lists once, before any screen reads them. The
 * asset folders are listed, so a file dropped into a pack folder becomes a sticker.
 */
public class MyApplication extends Application {
    String TAG = getClass().getSimpleName();

    // Each pack folder holds this tab icon next to its stickers
    static final String TAB_ICON = "icon.png";

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            fillFonts();
            fillPacks("stickers", Utils.arl_stickerpack);
            fillPacks("gifs", Utils.arl_gifPack);
        } catch (IOException e) {
            e.printStackTrace();
        }
        fillColors();
        LogUtil.log(TAG, "fonts:" + Utils.arl_font.size() + " packs:" + Utils.arl_stickerpack.size() + " gif packs:" + Utils.arl_gifPack.size());
    }

    private void fillFonts() throws IOException {
        Utils.arl_font.clear();
        for (String font : getAssets().list("fonts")) {
            Utils.arl_font.add("fonts/" + font);
        }
    }

    private void fillPacks(String folder, ArrayList<StickerPackModule> arl_pack) throws IOException {
        arl_pack.clear();
        AssetManager assets = getAssets();
        // Some AssetManagers (Robolectric's) list nested files too: the first segment is the pack
        LinkedHashSet<String> packs = new LinkedHashSet<>();
        for (String entry : assets.list(folder)) {
            packs.add(entry.split("/")[0]);
        }
        for (String pack : packs) {
            String packPath = folder + "/" + pack;
            ArrayList<String> arl_stickers = new ArrayList<>();
            for (String file : assets.list(packPath)) {
                if (!file.equals(TAB_ICON)) {
                    arl_stickers.add(packPath + "/" + file);
                }
            }
            StickerPackModule packModule = new StickerPackModule();
            packModule.setName(packPath + "/" + TAB_ICON);
            packModule.setArl_stickers(arl_stickers);
            arl_pack.add(packModule);
        }
    }

    private void fillColors() {
        Utils.arl_colorlist.clear();
        // 0 resets to the default area colour, 1 opens the colour wheel
        Utils.arl_colorlist.add(new ColorModel(false, Utils.defaultStickerAreaColor));
        Utils.arl_colorlist.add(new ColorModel(false, Color.TRANSPARENT));
        String[] colors = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#3F51B5", "#2196F3",
                "#00BCD4", "#4CAF50", "#8BC34A", "#FFEB3B", "#FFC107", "#FF9800", "#795548", "#9E9E9E"};
        for (String color : colors) {
            Utils.arl_colorlist.add(new ColorModel(true, Color.parseColor(color)));
        }
    }
}
