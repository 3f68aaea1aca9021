/*
 * Shows one pack's stickers or GIFs in a three-column grid and forwards a tap to the host editor
 * activity. The arguments hold the pack index under Utils.INTINTENT (default 0) and the GIF flag
 * under Utils.PATHINTENT (default false); onViewCreated uses them to take the item list from
 * Utils.arl_gifPack or Utils.arl_stickerpack, then createRecyclerView builds the grid.
 */
package com.valmenix.gen.video.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valmenix.gen.video.adapter.StickerAdapter;
import com.valmenix.gen.video.databinding.StickerSelectionFragmentBinding;
import com.valmenix.gen.video.ui.activity.VideoEditorActivity;
import com.valmenix.gen.video.utils.Utils;

import java.util.ArrayList;

public class StickerAndGifSelectionFragment extends Fragment {
    String TAG=getClass().getSimpleName();
    StickerSelectionFragmentBinding binding;

    int packIndex;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding=StickerSelectionFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    ArrayList<String> arl_stickers;
    boolean isGif;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null, and the index must lie within the chosen pack list, or
        // the get call below throws IndexOutOfBoundsException.
        packIndex=getArguments().getInt(Utils.INTINTENT,0);
        isGif=getArguments().getBoolean(Utils.PATHINTENT,false);
        if (isGif){
            arl_stickers=Utils.arl_gifPack.get(packIndex).getArl_stickers();
        }else {
            arl_stickers=Utils.arl_stickerpack.get(packIndex).getArl_stickers();
        }



        createRecyclerView();


    }

    private void createRecyclerView() {
        StickerAdapter adapter=new StickerAdapter(getActivity(),arl_stickers,isGif);
        binding.rvSticker.setAdapter(adapter);
        binding.rvSticker.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Both callbacks cast the context to VideoEditorActivity, so this fragment only works
        // inside that activity; a sticker tap sends its path to onStickrSelected and a GIF tap
        // sends its data string to onGifSelected.
        adapter.setClicks(new StickerAdapter.onStickerClick() {
            @Override
            public void onStickerClick(String path) {
                ((VideoEditorActivity)getContext()).onStickrSelected(path);
            }

            @Override
            public void onGifClick(String data) {
                ((VideoEditorActivity)getContext()).onGifSelected(data);
            }
        });
    }
}
