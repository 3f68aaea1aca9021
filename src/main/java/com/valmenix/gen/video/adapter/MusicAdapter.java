/*
 * Shows a list of music tracks, each with a scrolling title and a play button, and previews them
 * through one MediaPlayer shared by every row. The field pos remembers which row last pressed
 * play, and each bind draws the pause icon only on that row while the player is playing; every
 * other row shows play. Pressing play again on the same row toggles pause and start, while
 * pressing it on a different row releases the old player and creates a new one for that track's
 * path. Tapping a row itself pauses any preview and hands the track path to the hosting
 * ListSongActivity's trimmer, so the context passed in must be that activity. The host uses
 * pauseMediPlayer and releaseMediaPlayer to stop or free the player.
 */
package com.valmenix.gen.video.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.model.MusicDetailsModel;
import com.valmenix.gen.video.ui.activity.ListSongActivity;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MyViewHolder> {

    /**
     * Backing list; updateList replaces the reference wholesale, so the adapter reads the caller's
     * list directly.
     */
    ArrayList<MusicDetailsModel> arl_music = new ArrayList<>();
    Context context;
    /**
     * Single player for the whole list; null until the first play press and again after
     * releaseMediaPlayer.
     */
    MediaPlayer mediaPlayer;
    /**
     * Index of the row whose play button was last pressed; -1 means none, so no row can show the
     * pause icon.
     */
    int pos = -1;

    public MusicAdapter(Context context, ArrayList<MusicDetailsModel> arl_music) {
        this.context = context;
        this.arl_music = arl_music;
    }

    /**
     * Swaps the list and redraws every row; pos is kept, so it now refers to whatever track sits
     * at that index in the new list.
     */
    public void updateList(ArrayList<MusicDetailsModel> music) {
        this.arl_music = music;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_item_library, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return arl_music.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView music_thumb;
        TextView music_name;
        ImageView play_music;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            music_thumb = itemView.findViewById(R.id.music_thumb);
            music_name = itemView.findViewById(R.id.music_name);
            play_music = itemView.findViewById(R.id.play_music);
        }

        public void setData(int position) {
            // Only the row matching pos can show pause, and only while the player is playing; e.g.
            // with pos = 2 and playback paused, row 2 shows play again.
            if (pos == position) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    play_music.setImageResource(R.drawable.ic_pause_singlevideo);
                } else {
                    play_music.setImageResource(R.drawable.ic_play_singlevideo);
                }
            } else {
                play_music.setImageResource(R.drawable.ic_play_singlevideo);
            }
            music_name.setText(arl_music.get(position).getTitle());
            // A TextView must be selected before marquee scrolling can run.
            music_name.setSelected(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ListSongActivity) context).showMusicTrimmer(arl_music.get(position).getPath());
                    // Pauses any preview before the trimmer opens, then redraws so the pause icon
                    // returns to play.
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    notifyDataSetChanged();
                }
            });

            play_music.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same row as last time: toggle the existing player, or build a new one if
                    // none exists.
                    if (pos == position) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            } else {
                                mediaPlayer.start();
                            }
                        } else {
                            mediaPlayer = MediaPlayer.create(context, Uri.parse(arl_music.get(position).getPath()));
                            try {
                                mediaPlayer.start();

                                // At the end of the track the player is paused rather than
                                // released, so a later press on this row reaches start() on it
                                // again; the redraw resets the icon.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.pause();
                                        notifyDataSetChanged();
                                    }
                                });
                            } catch (Exception e) {
                                // Any exception while starting or attaching the listener only
                                // shows a short toast; pos is still set below.
                                Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // A different row was pressed, so the old player is released and nulled
                        // first and only one track plays at a time.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }

                        mediaPlayer = MediaPlayer.create(context, Uri.parse(arl_music.get(position).getPath()));
                        try {
                            mediaPlayer.start();
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mediaPlayer.pause();
                                    notifyDataSetChanged();
                                }
                            });
                        } catch (Exception e) {
                            Toast.makeText(context, "Failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Set after the player change so the full redraw below paints pause on this
                    // row and play on all others.
                    pos = position;
                    notifyDataSetChanged();
                }
            });

        }
    }

    public void pauseMediPlayer() {
        // Pauses only when something is playing, so the redraw happens only when an icon actually
        // has to change.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyDataSetChanged();
        }
    }

    /**
     * Frees the preview player when the host screen is destroyed.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // Nulling after release makes the next play press create a fresh player instead of
            // calling into a released one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
