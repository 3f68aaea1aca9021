/*
 * Lists font files stored in app assets and shows each one's file name, without its extension,
 * rendered in that font. The row whose asset path equals selectedName gets a white background, and
 * the other rows get the activity color. A tap stores the position and the path, calls the
 * onFontClickListners listener if one is set, and rebinds all rows. setSelectedName and
 * setSelectedposition let the caller set the same state from outside.
 */
package com.valmenix.gen.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter<FontStyleAdapter.MyViewHolder> {
    /**
     * Asset-relative paths; each one supplies both the row label and the path passed to
     * createFromAsset.
     */
    ArrayList<String> fonts;
    Context context;
    StickerView sticker_view;
    onFontClickListners listner;
    public FontStyleAdapter(ArrayList<String> fonts) {
        this.fonts = fonts;
    }

    /**
     * Updated on tap and by setSelectedposition, but the row highlight in setData compares names
     * only.
     */
    int selectedposition = -1;
    String selectedName="";

    public FontStyleAdapter(Context context, ArrayList<String> fonts, StickerView sticker_view) {
        this.context = context;
        this.fonts = fonts;
        this.sticker_view = sticker_view;
    }

    @NonNull
    @Override
    public FontStyleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent here, so the one-argument constructor, which sets no context,
        // still has one by the time setData runs.
        context = parent.getContext();
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);
        return new FontStyleAdapter.MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull FontStyleAdapter.MyViewHolder holder, int position) {

        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView font_name, font_prev;
        LinearLayout llBackground;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            font_name = itemView.findViewById(R.id.font_name);

            font_prev = itemView.findViewById(R.id.font_prev);
            llBackground=itemView.findViewById(R.id.ll_background);
        }

        public void setData(final int position) {

            // The match is by path string, so the highlight follows the chosen font even if its
            // position in the list changes.
            if(fonts.get(position).equals(selectedName)){
                llBackground.setBackground(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.white, null)));

            }else{
                llBackground.setBackground(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.activity_color, null)));
            }


            File f=new File(fonts.get(position));
            String name=f.getName();
           // Strips the extension; for example, fonts/serif_bold.ttf becomes serif_bold. A file
           // name with no dot makes lastIndexOf return -1, and substring then throws.
           String fontName=name.substring(0,name.lastIndexOf("."));

            font_prev.setText(fontName);

            // Load font from assets
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fonts.get(position));
            // Set the typeface to the TextView
            font_prev.setTypeface(typeface);
            // The listener captures the position it was bound with; notifyDataSetChanged after
            // each tap rebinds every row, so those captured positions stay current.
            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("UseCompatLoadingForColorStateLists")
                @Override
                public void onClick(View view) {
                    selectedposition = position;
                    selectedName=fonts.get(position);

                    // The listener is optional and only set through setListner; without one, a tap
                    // still moves the highlight.
                    if(listner!=null){
                        listner.onFontClick(position);
                    }


                    notifyDataSetChanged();

                }
            });

        }
    }
    public void setSelectedposition(int selectedposition) {
        this.selectedposition = selectedposition;
        notifyDataSetChanged();
    }
    /**
     * The value must be the same asset path string used in fonts to match a row, for example to
     * mark the current font when the list opens.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    public interface onFontClickListners {
        public void onFontClick(int position);
    }
    public void setListner(onFontClickListners listner) {
        this.listner = listner;
    }

}
