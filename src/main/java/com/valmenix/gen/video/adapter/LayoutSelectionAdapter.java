/*
 * Shows a list of puzzle layouts as small previews and lets the user pick one. Each preview is
 * filled with a shared placeholder bitmap, and each piece is tagged with either a video path or
 * the TEXT marker. Which slots get which tag depends on how many videos there are and on the row's
 * position. refreshData swaps in new layouts and paths and resets the selection to the first row.
 * A tap moves the selection, reports a NumberStraightLayout and its theme to the listener, and
 * redraws all rows so only the selected one shows ll_selected.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.zhihu.puzzle.PuzzleLayout;
import com.zhihu.puzzle.SquarePuzzleView;
import com.zhihu.puzzle.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class LayoutSelectionAdapter extends RecyclerView.Adapter<LayoutSelectionAdapter.PuzzleViewHolder> {
    /**
     * Replaced as a whole by refreshData; getItemCount accepts null here, but hasData and
     * getThemeId need a non-null list.
     */
    private List<PuzzleLayout> layoutData = new ArrayList<>();
    private List<String> videoPaths = new ArrayList<>();
    /**
     * Tag stored on a piece to mark a slot meant for text instead of a video.
     */
    String TEXT="TEXT";
    /**
     * One 100x100 bitmap created with the adapter and shared by every piece of every preview; the
     * tag passed with it says what the slot holds.
     */
    Bitmap placeholderBitmap = Bitmap.createBitmap(100,100,Bitmap.Config.ARGB_8888);
    /**
     * Row shown as chosen; refreshData resets it to 0, so the first layout is selected after each
     * refresh.
     */
    int selectedLayout = 0;
    Context c;
    public static class PuzzleViewHolder extends RecyclerView.ViewHolder{
        SquarePuzzleView pz;
        LinearLayout ll_selected;
        public PuzzleViewHolder(@NonNull View itemView) {
            super(itemView);
            pz = itemView.findViewById(R.id.pz);
            ll_selected= itemView.findViewById(R.id.ll_selected);
        }
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        c = parent.getContext();
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items, parent, false);
        return new PuzzleViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder holder, int position) {
        PuzzleLayout puzzleLayout = layoutData.get(position);
        holder.pz.setNeedDrawLine(true);
        holder.pz.setNeedDrawOuterLine(true);
        holder.pz.setTouchEnable(false);
        holder.pz.setPuzzleLayout(puzzleLayout);
        if(selectedLayout==position){
            holder.ll_selected.setVisibility(View.VISIBLE);
        }else{
            holder.ll_selected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, a tap does nothing, not even move the selection. With a
                // listener, a layout that is not a NumberStraightLayout still moves the selection
                // and redraws but sends no callback.
                if(onItemClickListener!=null){
                    selectedLayout=position;
                    if(puzzleLayout instanceof NumberStraightLayout){
                        int theme = ((NumberStraightLayout)puzzleLayout).getTheme();
                        onItemClickListener.onItemClick(puzzleLayout, theme);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // This check runs after the click listener is set, so with null paths the row still shows
        // its layout and can be tapped but gets no pieces.
        if(videoPaths == null) return;

        int size = videoPaths.size();

        ArrayList<String>list1=new ArrayList<>();
        // When the layout has fewer slots than there are videos, only the first video is added,
        // through addPiece_withPath rather than with the placeholder bitmap.
        if(puzzleLayout.getAreaCount() < size){
            holder.pz.addPiece_withPath(videoPaths.get(0));
        }
        else {
            // Each branch below fixes the order of video and TEXT pieces for that position; for
            // example, with two videos, position 4 adds video 0, TEXT, then video 1. Positions
            // with no branch, and counts of 0 or above 4, add no pieces.
            if(size == 1){
                // With one video, position 0 puts it between two text slots, position 1 puts text
                // first, and positions 2 and 3 both put the video before a single text slot.
                if(position == 0){
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                }
                else if(position == 1){
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                }
                else if(position == 2){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                }
                else if(position == 3){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                }

            } else if(size == 2){
                if(position == 0){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));

                }
                else if(position == 1){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                }
                else if(position == 2){
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                }
                else if(position == 3){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);

                }
                else if(position == 4){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                }
                else if(position == 5){
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                }
                else if(position == 6){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                }
                else if(position == 7){
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                    holder.pz.addPiece(placeholderBitmap,null,TEXT);
                }

            } else if(size == 3){
                // With three videos, only positions 0 and 1 get pieces, and both add the three
                // videos in order.
                if(position == 0){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(2));

                }
                else if(position == 1){
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                    holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(2));

                }
            } else if(size == 4){
                // With four videos, every position gets all four videos in order and no text slot.
                holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(0));
                holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(1));
                holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(2));
                holder.pz.addPiece(placeholderBitmap,null,videoPaths.get(3));

            }
            holder.pz.addPieces_withPath(list1);
        }
    }

    @Override
    public int getItemCount() {
        return layoutData == null ? 0 : layoutData.size();
    }

    /**
     * Both lists are stored by reference, so later changes the caller makes to them appear on the
     * next bind.
     */
    public void refreshData(List<PuzzleLayout> layouts, List<String> videoPaths){
        this.layoutData = layouts;
        this.videoPaths = videoPaths;
        selectedLayout = 0;
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(PuzzleLayout puzzleLayout, int themeId);
    }

    /**
     * Restores a selection without a tap; no callback fires, and the index must lie within
     * layoutData for getThemeId to work.
     */
    public void setSelectedLayout(int selectedLayout){
        this.selectedLayout = selectedLayout;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null layoutData, unlike getItemCount, which treats null as empty.
     */
    public boolean hasData(){
        return layoutData.size() != 0;
    }

    /**
     * Casts the selected layout, so it throws ClassCastException unless that layout is a
     * NumberStraightLayout. It throws IndexOutOfBoundsException if the list is empty or
     * selectedLayout is out of range.
     */
    public int getThemeId(){
        return ((NumberStraightLayout)layoutData.get(selectedLayout)).getTheme();
    }
}
