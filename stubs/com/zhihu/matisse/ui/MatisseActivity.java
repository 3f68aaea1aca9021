// Stand-in for com.zhihu.matisse.ui.MatisseActivity (the app's own variant of the Matisse media picker
// library): a grid of the device's videos from MediaStore; the user picks up to maxSelectable of them and
// Done returns RESULT_OK with their file paths as ArrayList<String> extra "PATH", in pick order.
package com.zhihu.matisse.ui;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

public class MatisseActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();
    private final ArrayList<String> arl_path = new ArrayList<>();
    private final ArrayList<Uri> arl_uri = new ArrayList<>();
    private final ArrayList<String> arl_selected = new ArrayList<>();
    private SelectionCreator spec;
    private RecyclerView rvVideos;
    private Button btnDone;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spec = SelectionCreator.current;
        setRequestedOrientation(spec.orientation);
        loadVideos();

        int width = getResources().getDisplayMetrics().widthPixels;
        int span = spec.gridExpectedSize > 0 ? Math.max(1, width / spec.gridExpectedSize) : 3;
        cellSize = width / span;
        rvVideos = new RecyclerView(this);
        rvVideos.setLayoutManager(new GridLayoutManager(this, span));
        rvVideos.setAdapter(new VideoAdapter());
        btnDone = new Button(this);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("PATH", arl_selected));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(rvVideos, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        refreshDone();
    }

    /** Newest first; the file path (DATA) is what the editor plays, the content uri feeds the thumbnail. */
    private void loadVideos() {
        Uri base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(base,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            arl_uri.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
            arl_path.add(cursor.getString(1));
        }
        cursor.close();
        Log.d(TAG, "videos listed: " + arl_path.size());
    }

    private void refreshDone() {
        btnDone.setText("Done (" + arl_selected.size() + "/" + spec.maxSelectable + ")");
        btnDone.setEnabled(!arl_selected.isEmpty());
    }

    private void onVideoClick(String path) {
        if (!arl_selected.remove(path)) {
            if (arl_selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "You can pick up to " + spec.maxSelectable + " videos", Toast.LENGTH_SHORT).show();
                return;
            }
            arl_selected.add(path);
        }
        // Every cell's pick number may move when one is unpicked.
        rvVideos.getAdapter().notifyDataSetChanged();
        refreshDone();
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivThumb;
            final TextView tvPick;

            Holder(FrameLayout cell, ImageView ivThumb, TextView tvPick) {
                super(cell);
                this.ivThumb = ivThumb;
                this.tvPick = tvPick;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
            cell.setPadding(2, 2, 2, 2);
            ImageView ivThumb = new ImageView(parent.getContext());
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivThumb.setBackgroundColor(Color.DKGRAY);
            cell.addView(ivThumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView tvPick = new TextView(parent.getContext());
            tvPick.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            tvPick.setTextColor(Color.WHITE);
            tvPick.setGravity(Gravity.CENTER);
            int badge = cellSize / 4;
            cell.addView(tvPick, new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.END));
            return new Holder(cell, ivThumb, tvPick);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final String path = arl_path.get(position);
            spec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (cellSize * spec.thumbnailScale),
                    holder.ivThumb, arl_uri.get(position));
            int pick = arl_selected.indexOf(path);
            holder.tvPick.setVisibility(pick < 0 ? View.GONE : View.VISIBLE);
            holder.tvPick.setText(spec.countable ? String.valueOf(pick + 1) : "\u2713");
            holder.ivThumb.setAlpha(pick < 0 ? 1f : 0.6f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVideoClick(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            return arl_path.size();
        }
    }
}
