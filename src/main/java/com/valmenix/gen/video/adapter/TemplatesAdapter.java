/*
 * Lists video templates as thumbnails and hands the tapped TemplatesModel to a listener. Glide
 * loads each thumbnail from the model's video data path inside the assets folder, using the
 * context captured from the parent when holders are created.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmenix.gen.video.databinding.AdpTemplateBinding;
import com.valmenix.gen.video.model.templates.TemplatesModel;

import java.util.ArrayList;

public class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.Vholder> {
    String TAG = getClass().getSimpleName();
    ArrayList<TemplatesModel> arl_data;
    Context c;
    onClick click;

    public TemplatesAdapter(ArrayList<TemplatesModel> arl_data) {
        this.arl_data = arl_data;
    }

    @NonNull
    @Override
    public Vholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        c = parent.getContext();
        // Inflating against the parent with false applies the row's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        return new Vholder(AdpTemplateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vholder vholder, int position) {
        vholder.setData(position);
    }

    @Override
    public int getItemCount() {
        return arl_data.size();
    }

    class Vholder extends RecyclerView.ViewHolder {
        AdpTemplateBinding binding;

        public Vholder(AdpTemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setData(int position) {
            // getVideoData is treated as a path relative to assets; Glide loads whatever sits at
            // that asset path into the image view.
            Glide.with(c).load("file:///android_asset/" + arl_data.get(position).getVideoData()).into(binding.ivImg);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setOnTemplateClickListner supplies a listener.
                    if (click != null) {
                        click.onTemplate(arl_data.get(position));
                    }
                }
            });
        }
    }

    public interface onClick {
        void onTemplate(TemplatesModel model);
    }

    public void setOnTemplateClickListner(onClick clck) {
        this.click = clck;
    }
}
