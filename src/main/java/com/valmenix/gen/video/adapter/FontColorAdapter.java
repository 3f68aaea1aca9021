/*
 * Shows a row of font color swatches from a list of ColorModel entries and reports taps to an
 * onFontColorSelected callback by position. Entries that are not colors are action icons: position
 * 0 gets a reset icon and position 1 a color picker icon, both untinted. Color entries are tinted
 * with their own color and get a separate selected icon when their color equals selectedColorCode.
 * Taps and setSelectedColorCode change that code and then redraw every row.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.databinding.AdpColoritemBinding;
import com.valmenix.gen.video.model.ColorModel;
import com.valmenix.gen.video.utils.LogUtil;

import java.util.ArrayList;

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.Vholder> {
    ArrayList<ColorModel> arl_color;
    String TAG = this.getClass().getSimpleName();
    onFontColorSelected fontcolor;
    Context c;
    /**
     * Compared with each entry's color in setData; a swatch is marked selected only when its color
     * equals this value, until a tap or setSelectedColorCode replaces it.
     */
    int selectedColorCode = 2323;

    public FontColorAdapter( ArrayList<ColorModel> _arl_color, onFontColorSelected _fontcolor) {
        LogUtil.log(TAG, "color size:" + _arl_color.size());
        this.arl_color = _arl_color;
        this.fontcolor = _fontcolor;
    }

    @NonNull
    @Override
    public Vholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // setData loads drawables through this context, so it must be captured here before any
        // bind runs.
        c = parent.getContext();
        return new Vholder(AdpColoritemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull Vholder holder, int position) {
        holder.setData(position);

    }

    @Override
    public int getItemCount() {
        return arl_color.size();
    }

    class Vholder extends RecyclerView.ViewHolder {
        AdpColoritemBinding binding;

        public Vholder(AdpColoritemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void setData(int position) {
            LogUtil.log(TAG, "is color:" + arl_color.get(position).isColor());
            if (arl_color.get(position).isColor()) {
                if (selectedColorCode == arl_color.get(position).getColor()) {
                    binding.ivColor.setColorFilter(arl_color.get(position).getColor());
                    binding.ivColor.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), R.drawable.ic_selected_color, null));
                } else {
                    binding.ivColor.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), R.drawable.ic_round, null));
                    binding.ivColor.setColorFilter(arl_color.get(position).getColor());
                }
            } else {
                if (position == 0) {
                    binding.ivColor.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), R.drawable.ic_reset, null));
                } else if (position == 1) {
                    binding.ivColor.setImageDrawable(ResourcesCompat.getDrawable(c.getResources(), R.drawable.ic_colorpicker_final, null));
                }

                // A transparent tint leaves the reset and picker icons in their own colors and
                // clears any tint a recycled holder kept from a color row.
                binding.ivColor.setColorFilter(Color.TRANSPARENT);

            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions 0 and 1 are the action icons, so tapping them keeps the current
                    // selection; the callback still gets the position so it can tell them apart.
                    if (position != 0 && position != 1) {
                        selectedColorCode = arl_color.get(position).getColor();
                    }

                    fontcolor.onFontColorSelected(position);
                    // Redraws every row so the old swatch loses its selected icon and the new one
                    // gains it; it also rebinds click listeners with current positions.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface onFontColorSelected {
        public void onFontColorSelected(int position);
    }

    /**
     * Lets the caller sync the highlight with a color chosen elsewhere, such as from the picker; a
     * value that matches no entry leaves every swatch unselected.
     */
    public void setSelectedColorCode(int _selectedColorCode) {
        selectedColorCode = _selectedColorCode;
        notifyDataSetChanged();
    }
}
