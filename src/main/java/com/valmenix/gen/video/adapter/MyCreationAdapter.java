/*
 * Shows saved creations as Glide thumbnails and supports a multi-select mode for choosing items to
 * delete. Each MyCreationModel stores its own selected flag, while isSelectionEnable and
 * selectedCount track the mode and how many items are marked. A long press turns the mode on and
 * toggles that row; after that, plain taps toggle too, whereas outside the mode a tap passes the
 * item's path to the onItemClicks listener. Every toggle fires onSelectionChanged so the host can
 * refresh, and getDeletList gathers the marked items. setUpdatedList leaves the mode and zeroes
 * the count.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmenix.gen.video.databinding.AdpMycreationBinding;
import com.valmenix.gen.video.model.MyCreationModel;
import com.valmenix.gen.video.utils.LogUtil;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.Vholder> {

    String TAG = getClass().getSimpleName();
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide in setData, so it is null
     * until the first holder exists.
     */
    Context c;
    ArrayList<MyCreationModel> arl_data;
    /**
     * Host callbacks; setData calls them without a null check, so the host must register one with
     * onItemClickListner before rows can be tapped.
     */
    onItemClicks clcks;
    boolean isSelectionEnable = false;
    /**
     * Counter kept alongside the per-item flags; a host that changes flags itself can correct it
     * through setSelectedCount.
     */
    int selectedCount = 0;

    public MyCreationAdapter(ArrayList<MyCreationModel> arl_data) {
        this.arl_data = arl_data;
    }

    @NonNull
    @Override
    public Vholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        c = parent.getContext();
        return new Vholder(AdpMycreationBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull Vholder vholder, int position) {
        vholder.setData(position);
    }

    @Override
    public int getItemCount() {
        return arl_data.size();
    }

    public void setUpdatedList(ArrayList<MyCreationModel> listAllVideos) {
        this.arl_data = listAllVideos;
        selectedCount = 0;
        isSelectionEnable = false;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the flagged models in display order; it is empty when nothing is
     * marked.
     */
    public ArrayList<MyCreationModel> getDeletList() {
        ArrayList<MyCreationModel> listMyCreationModels = new ArrayList<>();
        for (MyCreationModel myCreationModel : arl_data) {
            if (myCreationModel.isSelected()) {
                listMyCreationModels.add(myCreationModel);
            }
        }
        return listMyCreationModels;
    }

    /**
     * Only flips the flag without a redraw, so overlays change on the next bind.
     */
    public void setSelectionEnabled(boolean enabled) {
        isSelectionEnable = enabled;
    }

    /**
     * Marks every item and sets the counter to the list size, e.g. 7 for seven items, then redraws
     * all rows.
     */
    public void selSelectAll() {
        for (int i = 0; i < arl_data.size(); i++) {
            arl_data.get(i).setSelected(true);
        }
        selectedCount = arl_data.size();
        notifyDataSetChanged();
    }

    public void setClearSelection() {
        for (int i = 0; i < arl_data.size(); i++) {
            arl_data.get(i).setSelected(false);
        }
        selectedCount = 0;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public boolean isSelectionEnable() {
        return isSelectionEnable;
    }

    public void onItemClickListner(onItemClicks clicks) {
        this.clcks = clicks;
    }

    class Vholder extends RecyclerView.ViewHolder {
        AdpMycreationBinding binding;

        public Vholder(AdpMycreationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(int position) {
            LogUtil.log(TAG, "path:" + arl_data.get(position).getPath());
            Glide.with(c).load(arl_data.get(position).getPath()).into(binding.ivThumbnail);
            // The overlay needs both the mode and the item's flag, so flags left set outside the
            // mode stay hidden.
            if (isSelectionEnable && arl_data.get(position).isSelected()) {
                binding.vSelected.setVisibility(View.VISIBLE);
            } else {
                binding.vSelected.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelectionEnable) {
                        onItemSelected(position);
                    } else {
                        clcks.onVideoClicks(arl_data.get(position).getPath());
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // One long press both enters selection mode and toggles this row; returning
                    // true consumes the gesture so the plain click listener does not also fire.
                    isSelectionEnable = true;
                    onItemSelected(position);
                    return true;
                }
            });
        }

        public void onItemSelected(int position) {
            // Toggles the flag and this holder's overlay directly, with no full redraw.
            if (arl_data.get(position).isSelected()) {
                arl_data.get(position).setSelected(false);
                binding.vSelected.setVisibility(View.GONE);
                selectedCount--;
            } else {
                arl_data.get(position).setSelected(true);
                binding.vSelected.setVisibility(View.VISIBLE);
                selectedCount++;
            }

            // Keeps the counter within 0..size, e.g. if setSelectedCount left it at 9 for a list
            // of 8, the next toggle clamps it back to 8.
            if (selectedCount < 0) {
                selectedCount = 0;
            } else if (selectedCount > arl_data.size()) {
                selectedCount = arl_data.size();
            }
            clcks.onSelectionChanged();
        }
    }

    /**
     * Host callbacks: a plain tap outside selection mode, and any change to a row's selection.
     */
    public interface onItemClicks {
        void onVideoClicks(String path);

        void onSelectionChanged();
    }
}
