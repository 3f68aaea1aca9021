/*
 * Holds typed references to the views of the view_bottomeditor layout, looked up once so callers
 * need no repeated findViewById calls. inflate builds the view tree from
 * R.layout.view_bottomeditor, optionally adds it to a parent, and then hands the root to bind.
 * bind can also be called directly on a tree inflated elsewhere. bind searches the root for each
 * required id in a fixed order. It either passes every found view to the private constructor or
 * throws, naming the first id it could not find.
 */
package com.valmenix.gen.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmenix.gen.video.R;
import com.valmenix.gen.video.ui.view.RangeSeekbarInnovatic;

/**
 * Views of view_bottomeditor, the panels of BottomEditorView. Every field is non-null after bind.
 */
public final class ViewBottomeditorBinding implements ViewBinding {
  /**
   * The root given to bind after its cast to FrameLayout; getRoot returns it. Every other field
   * refers to a view found beneath it, so all belong to this one tree, and a new inflate yields a
   * new tree with a new set of references.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view fields are public and final and are set once by the constructor, so callers read them
   * directly with no further lookup. Each declared type must match the class used in the layout,
   * because bind assigns the found view to a local of this same type.
   */
  @NonNull
  public final ImageView ivBaseLayoutselectionDone;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFontedLayoutSotrokeNostroke;

  @NonNull
  public final ImageView ivFontedLayoutSotrokeStrokecolor;

  @NonNull
  public final ImageView ivMainLayoutAddmusic;

  @NonNull
  public final ImageView ivMainLayoutMusicDelete;

  @NonNull
  public final ImageView ivMainLayoutMusicDone;

  @NonNull
  public final ImageView ivMainOpPlay;

  @NonNull
  public final ImageView ivOpacity;

  @NonNull
  public final ImageView ivPlaytype;

  @NonNull
  public final ImageView ivSinglevidSound;

  @NonNull
  public final ImageView ivSinglevideoLayoutAddmusic;

  @NonNull
  public final ImageView ivSinglevideoLayoutMusicDelete;

  @NonNull
  public final ImageView ivSinglevideoLayoutMusicDone;

  @NonNull
  public final ImageView ivSinglevideoOpPlay;

  @NonNull
  public final ImageView ivSinglevideoOpPlayTrim;

  @NonNull
  public final ImageView ivSinlgevideoLayoutTrimcancel;

  @NonNull
  public final ImageView ivSinlgevideoLayoutTrimdone;

  @NonNull
  public final ImageView ivStroke;

  @NonNull
  public final ImageView ivStyle;

  /**
   * bind requires the layout element behind each of these ids to be a LinearLayout or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final LinearLayout llBaseFontoption;

  @NonNull
  public final LinearLayout llBaseLayoutselection;

  @NonNull
  public final LinearLayout llBaseMainvideooption;

  @NonNull
  public final LinearLayout llBaseSinglevideo;

  @NonNull
  public final LinearLayout llBaseStickerarea;

  @NonNull
  public final LinearLayout llFontOpFontcolor;

  @NonNull
  public final LinearLayout llFontOpFontdone;

  @NonNull
  public final LinearLayout llFontOpFontopacity;

  @NonNull
  public final LinearLayout llFontOpFontselection;

  @NonNull
  public final LinearLayout llFontOpFontstroke;

  @NonNull
  public final LinearLayout llFontedLayoutFontcolor;

  @NonNull
  public final LinearLayout llFontedLayoutFontopacity;

  @NonNull
  public final LinearLayout llFontedLayoutFontselection;

  @NonNull
  public final LinearLayout llFontedLayoutFontstroke;

  @NonNull
  public final LinearLayout llMainLayoutMusic;

  @NonNull
  public final LinearLayout llMainOpAudio;

  @NonNull
  public final LinearLayout llMainOpGif;

  @NonNull
  public final LinearLayout llMainOpLayout;

  @NonNull
  public final LinearLayout llMainOpPlaytype;

  @NonNull
  public final LinearLayout llMainOpSticker;

  @NonNull
  public final LinearLayout llMainOpTextsticker;

  @NonNull
  public final LinearLayout llSinglevideoLayoutMusic;

  @NonNull
  public final LinearLayout llSinglevideoLayoutTrim;

  @NonNull
  public final LinearLayout llSinglevideoOpMusic;

  @NonNull
  public final LinearLayout llSinglevideoOpPlay;

  @NonNull
  public final LinearLayout llSinglevideoOpReplace;

  @NonNull
  public final LinearLayout llSinglevideoOpSound;

  @NonNull
  public final LinearLayout llSinglevideoOpTrim;

  @NonNull
  public final LinearLayout llStickerareColorcancel;

  @NonNull
  public final LinearLayout llStickerareColordone;

  /**
   * The same type rule applies here: changing this element to another layout class in the XML
   * means changing this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final RelativeLayout rlBaseSinglevideoOp;

  /**
   * This class sets no adapter or layout manager on the RecyclerView fields; whatever the lists
   * need must come from the layout or from the caller.
   */
  @NonNull
  public final RecyclerView rvBaseLayoutselection;

  @NonNull
  public final RecyclerView rvFontedLayoutFontcolor;

  @NonNull
  public final RecyclerView rvFontedLayoutFontselection;

  @NonNull
  public final RecyclerView rvStickerareaLayoutColorchanger;

  /**
   * The range, progress and listeners of the SeekBar fields are whatever the layout sets; this
   * class only finds the views and never touches their state.
   */
  @NonNull
  public final SeekBar sbFontedLayoutFontopacity;

  @NonNull
  public final SeekBar sbFontedLayoutFontstroke;

  @NonNull
  public final SeekBar sbMainLayoutMusicVolume;

  @NonNull
  public final SeekBar sbSinglevideoLayoutMusicVolume;

  /**
   * Typed as the app's own RangeSeekbarInnovatic, so the element with id
   * sb_singlevideo_layout_vidoe_trim must be that class or a subclass. Callers can then reach its
   * own methods without a cast.
   */
  @NonNull
  public final RangeSeekbarInnovatic sbSinglevideoLayoutVidoeTrim;

  /**
   * These are TextView fields, so a Button or EditText at these ids would also pass, as both
   * extend TextView.
   */
  @NonNull
  public final TextView tvFontedLayoutFontopacity;

  @NonNull
  public final TextView tvFontedLayoutFontstroke;

  @NonNull
  public final TextView tvMainLayoutMusic;

  @NonNull
  public final TextView tvSinglevideoLayoutMusicname;

  /**
   * Despite the v prefix, these fields are declared as ImageView, so the matching layout elements
   * must be ImageViews or subclasses. A plain View there would fail the cast in bind.
   */
  @NonNull
  public final ImageView vColorbtmline;

  @NonNull
  public final ImageView vOpaacitybtmline;

  @NonNull
  public final ImageView vStrokebtmline;

  @NonNull
  public final ImageView vStylebtmline;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so
   * swapping two of the same type in the call from bind would still compile and silently wire the
   * wrong views to the wrong fields.
   */
  private ViewBottomeditorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBaseLayoutselectionDone, @NonNull ImageView ivColor,
      @NonNull ImageView ivFontedLayoutSotrokeNostroke,
      @NonNull ImageView ivFontedLayoutSotrokeStrokecolor, @NonNull ImageView ivMainLayoutAddmusic,
      @NonNull ImageView ivMainLayoutMusicDelete, @NonNull ImageView ivMainLayoutMusicDone,
      @NonNull ImageView ivMainOpPlay, @NonNull ImageView ivOpacity, @NonNull ImageView ivPlaytype,
      @NonNull ImageView ivSinglevidSound, @NonNull ImageView ivSinglevideoLayoutAddmusic,
      @NonNull ImageView ivSinglevideoLayoutMusicDelete,
      @NonNull ImageView ivSinglevideoLayoutMusicDone, @NonNull ImageView ivSinglevideoOpPlay,
      @NonNull ImageView ivSinglevideoOpPlayTrim, @NonNull ImageView ivSinlgevideoLayoutTrimcancel,
      @NonNull ImageView ivSinlgevideoLayoutTrimdone, @NonNull ImageView ivStroke,
      @NonNull ImageView ivStyle, @NonNull LinearLayout llBaseFontoption,
      @NonNull LinearLayout llBaseLayoutselection, @NonNull LinearLayout llBaseMainvideooption,
      @NonNull LinearLayout llBaseSinglevideo, @NonNull LinearLayout llBaseStickerarea,
      @NonNull LinearLayout llFontOpFontcolor, @NonNull LinearLayout llFontOpFontdone,
      @NonNull LinearLayout llFontOpFontopacity, @NonNull LinearLayout llFontOpFontselection,
      @NonNull LinearLayout llFontOpFontstroke, @NonNull LinearLayout llFontedLayoutFontcolor,
      @NonNull LinearLayout llFontedLayoutFontopacity,
      @NonNull LinearLayout llFontedLayoutFontselection,
      @NonNull LinearLayout llFontedLayoutFontstroke, @NonNull LinearLayout llMainLayoutMusic,
      @NonNull LinearLayout llMainOpAudio, @NonNull LinearLayout llMainOpGif,
      @NonNull LinearLayout llMainOpLayout, @NonNull LinearLayout llMainOpPlaytype,
      @NonNull LinearLayout llMainOpSticker, @NonNull LinearLayout llMainOpTextsticker,
      @NonNull LinearLayout llSinglevideoLayoutMusic, @NonNull LinearLayout llSinglevideoLayoutTrim,
      @NonNull LinearLayout llSinglevideoOpMusic, @NonNull LinearLayout llSinglevideoOpPlay,
      @NonNull LinearLayout llSinglevideoOpReplace, @NonNull LinearLayout llSinglevideoOpSound,
      @NonNull LinearLayout llSinglevideoOpTrim, @NonNull LinearLayout llStickerareColorcancel,
      @NonNull LinearLayout llStickerareColordone, @NonNull RelativeLayout rlBaseSinglevideoOp,
      @NonNull RecyclerView rvBaseLayoutselection, @NonNull RecyclerView rvFontedLayoutFontcolor,
      @NonNull RecyclerView rvFontedLayoutFontselection,
      @NonNull RecyclerView rvStickerareaLayoutColorchanger,
      @NonNull SeekBar sbFontedLayoutFontopacity, @NonNull SeekBar sbFontedLayoutFontstroke,
      @NonNull SeekBar sbMainLayoutMusicVolume, @NonNull SeekBar sbSinglevideoLayoutMusicVolume,
      @NonNull RangeSeekbarInnovatic sbSinglevideoLayoutVidoeTrim,
      @NonNull TextView tvFontedLayoutFontopacity, @NonNull TextView tvFontedLayoutFontstroke,
      @NonNull TextView tvMainLayoutMusic, @NonNull TextView tvSinglevideoLayoutMusicname,
      @NonNull ImageView vColorbtmline, @NonNull ImageView vOpaacitybtmline,
      @NonNull ImageView vStrokebtmline, @NonNull ImageView vStylebtmline) {
    // Plain assignments with no null checks; the @NonNull promise rests on bind having checked
    // each lookup before calling this.
    this.rootView = rootView;
    this.ivBaseLayoutselectionDone = ivBaseLayoutselectionDone;
    this.ivColor = ivColor;
    this.ivFontedLayoutSotrokeNostroke = ivFontedLayoutSotrokeNostroke;
    this.ivFontedLayoutSotrokeStrokecolor = ivFontedLayoutSotrokeStrokecolor;
    this.ivMainLayoutAddmusic = ivMainLayoutAddmusic;
    this.ivMainLayoutMusicDelete = ivMainLayoutMusicDelete;
    this.ivMainLayoutMusicDone = ivMainLayoutMusicDone;
    this.ivMainOpPlay = ivMainOpPlay;
    this.ivOpacity = ivOpacity;
    this.ivPlaytype = ivPlaytype;
    this.ivSinglevidSound = ivSinglevidSound;
    this.ivSinglevideoLayoutAddmusic = ivSinglevideoLayoutAddmusic;
    this.ivSinglevideoLayoutMusicDelete = ivSinglevideoLayoutMusicDelete;
    this.ivSinglevideoLayoutMusicDone = ivSinglevideoLayoutMusicDone;
    this.ivSinglevideoOpPlay = ivSinglevideoOpPlay;
    this.ivSinglevideoOpPlayTrim = ivSinglevideoOpPlayTrim;
    this.ivSinlgevideoLayoutTrimcancel = ivSinlgevideoLayoutTrimcancel;
    this.ivSinlgevideoLayoutTrimdone = ivSinlgevideoLayoutTrimdone;
    this.ivStroke = ivStroke;
    this.ivStyle = ivStyle;
    this.llBaseFontoption = llBaseFontoption;
    this.llBaseLayoutselection = llBaseLayoutselection;
    this.llBaseMainvideooption = llBaseMainvideooption;
    this.llBaseSinglevideo = llBaseSinglevideo;
    this.llBaseStickerarea = llBaseStickerarea;
    this.llFontOpFontcolor = llFontOpFontcolor;
    this.llFontOpFontdone = llFontOpFontdone;
    this.llFontOpFontopacity = llFontOpFontopacity;
    this.llFontOpFontselection = llFontOpFontselection;
    this.llFontOpFontstroke = llFontOpFontstroke;
    this.llFontedLayoutFontcolor = llFontedLayoutFontcolor;
    this.llFontedLayoutFontopacity = llFontedLayoutFontopacity;
    this.llFontedLayoutFontselection = llFontedLayoutFontselection;
    this.llFontedLayoutFontstroke = llFontedLayoutFontstroke;
    this.llMainLayoutMusic = llMainLayoutMusic;
    this.llMainOpAudio = llMainOpAudio;
    this.llMainOpGif = llMainOpGif;
    this.llMainOpLayout = llMainOpLayout;
    this.llMainOpPlaytype = llMainOpPlaytype;
    this.llMainOpSticker = llMainOpSticker;
    this.llMainOpTextsticker = llMainOpTextsticker;
    this.llSinglevideoLayoutMusic = llSinglevideoLayoutMusic;
    this.llSinglevideoLayoutTrim = llSinglevideoLayoutTrim;
    this.llSinglevideoOpMusic = llSinglevideoOpMusic;
    this.llSinglevideoOpPlay = llSinglevideoOpPlay;
    this.llSinglevideoOpReplace = llSinglevideoOpReplace;
    this.llSinglevideoOpSound = llSinglevideoOpSound;
    this.llSinglevideoOpTrim = llSinglevideoOpTrim;
    this.llStickerareColorcancel = llStickerareColorcancel;
    this.llStickerareColordone = llStickerareColordone;
    this.rlBaseSinglevideoOp = rlBaseSinglevideoOp;
    this.rvBaseLayoutselection = rvBaseLayoutselection;
    this.rvFontedLayoutFontcolor = rvFontedLayoutFontcolor;
    this.rvFontedLayoutFontselection = rvFontedLayoutFontselection;
    this.rvStickerareaLayoutColorchanger = rvStickerareaLayoutColorchanger;
    this.sbFontedLayoutFontopacity = sbFontedLayoutFontopacity;
    this.sbFontedLayoutFontstroke = sbFontedLayoutFontstroke;
    this.sbMainLayoutMusicVolume = sbMainLayoutMusicVolume;
    this.sbSinglevideoLayoutMusicVolume = sbSinglevideoLayoutMusicVolume;
    this.sbSinglevideoLayoutVidoeTrim = sbSinglevideoLayoutVidoeTrim;
    this.tvFontedLayoutFontopacity = tvFontedLayoutFontopacity;
    this.tvFontedLayoutFontstroke = tvFontedLayoutFontstroke;
    this.tvMainLayoutMusic = tvMainLayoutMusic;
    this.tvSinglevideoLayoutMusicname = tvSinglevideoLayoutMusicname;
    this.vColorbtmline = vColorbtmline;
    this.vOpaacitybtmline = vOpaacitybtmline;
    this.vStrokebtmline = vStrokebtmline;
    this.vStylebtmline = vStylebtmline;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root comes back unattached, ready to be set as
   * content or added to a container later.
   */
  @NonNull
  public static ViewBottomeditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root element's layout_* attributes into
    // LayoutParams, so the container the root is later added to decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so that the root's layout_* attributes become LayoutParams of the
   * parent's type, while the choice to attach stays with attachToParent.
   */
  @NonNull
  public static ViewBottomeditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned; attachToParent then adds it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bottomeditor, parent, false);
    // If attachToParent is true and parent is null, inflation succeeds but addView then throws
    // NullPointerException, so no binding is returned.
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the exception comes
      // after the root is already a child of parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, on the same lookup path used for a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Works on any root whose tree holds the required ids. It either returns a binding with every
   * view set or throws; it never returns a partial binding.
   */
  @NonNull
  public static ViewBottomeditorBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // The block can only be left by break, because its last statement returns. So the code after
    // it runs only when a lookup returned null, and id then holds that lookup's id.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. Example: if both iv_color and
      // iv_stroke are missing, the break after iv_color skips the rest, and the message names only
      // iv_color.
      id = R.id.iv_base_layoutselection_done;
      // findChildViewById infers ImageView from this variable and searches the root's descendants,
      // returning null when none has the id. A found view of the wrong class throws
      // ClassCastException here instead of the missing-view error.
      ImageView ivBaseLayoutselectionDone = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseLayoutselectionDone == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_fonted_layout_sotroke_nostroke;
      ImageView ivFontedLayoutSotrokeNostroke = ViewBindings.findChildViewById(rootView, id);
      if (ivFontedLayoutSotrokeNostroke == null) {
        break missingId;
      }

      id = R.id.iv_fonted_layout_sotroke_strokecolor;
      ImageView ivFontedLayoutSotrokeStrokecolor = ViewBindings.findChildViewById(rootView, id);
      if (ivFontedLayoutSotrokeStrokecolor == null) {
        break missingId;
      }

      id = R.id.iv_main_layout_addmusic;
      ImageView ivMainLayoutAddmusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayoutAddmusic == null) {
        break missingId;
      }

      id = R.id.iv_main_layout_music_delete;
      ImageView ivMainLayoutMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayoutMusicDelete == null) {
        break missingId;
      }

      id = R.id.iv_main_layout_music_done;
      ImageView ivMainLayoutMusicDone = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLayoutMusicDone == null) {
        break missingId;
      }

      id = R.id.iv_main_op_play;
      ImageView ivMainOpPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMainOpPlay == null) {
        break missingId;
      }

      id = R.id.iv_opacity;
      ImageView ivOpacity = ViewBindings.findChildViewById(rootView, id);
      if (ivOpacity == null) {
        break missingId;
      }

      id = R.id.iv_playtype;
      ImageView ivPlaytype = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaytype == null) {
        break missingId;
      }

      id = R.id.iv_singlevid_sound;
      ImageView ivSinglevidSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevidSound == null) {
        break missingId;
      }

      id = R.id.iv_singlevideo_layout_addmusic;
      ImageView ivSinglevideoLayoutAddmusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevideoLayoutAddmusic == null) {
        break missingId;
      }

      id = R.id.iv_singlevideo_layout_music_delete;
      ImageView ivSinglevideoLayoutMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevideoLayoutMusicDelete == null) {
        break missingId;
      }

      id = R.id.iv_singlevideo_layout_music_done;
      ImageView ivSinglevideoLayoutMusicDone = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevideoLayoutMusicDone == null) {
        break missingId;
      }

      id = R.id.iv_singlevideo_op_play;
      ImageView ivSinglevideoOpPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevideoOpPlay == null) {
        break missingId;
      }

      id = R.id.iv_singlevideo_op_play_trim;
      ImageView ivSinglevideoOpPlayTrim = ViewBindings.findChildViewById(rootView, id);
      if (ivSinglevideoOpPlayTrim == null) {
        break missingId;
      }

      id = R.id.iv_sinlgevideo_layout_trimcancel;
      ImageView ivSinlgevideoLayoutTrimcancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSinlgevideoLayoutTrimcancel == null) {
        break missingId;
      }

      id = R.id.iv_sinlgevideo_layout_trimdone;
      ImageView ivSinlgevideoLayoutTrimdone = ViewBindings.findChildViewById(rootView, id);
      if (ivSinlgevideoLayoutTrimdone == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      // The lookups move on to LinearLayouts here; a missing id in this group is reported only if
      // every ImageView above was found.
      id = R.id.ll_base_fontoption;
      LinearLayout llBaseFontoption = ViewBindings.findChildViewById(rootView, id);
      if (llBaseFontoption == null) {
        break missingId;
      }

      id = R.id.ll_base_layoutselection;
      LinearLayout llBaseLayoutselection = ViewBindings.findChildViewById(rootView, id);
      if (llBaseLayoutselection == null) {
        break missingId;
      }

      id = R.id.ll_base_mainvideooption;
      LinearLayout llBaseMainvideooption = ViewBindings.findChildViewById(rootView, id);
      if (llBaseMainvideooption == null) {
        break missingId;
      }

      id = R.id.ll_base_singlevideo;
      LinearLayout llBaseSinglevideo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseSinglevideo == null) {
        break missingId;
      }

      id = R.id.ll_base_stickerarea;
      LinearLayout llBaseStickerarea = ViewBindings.findChildViewById(rootView, id);
      if (llBaseStickerarea == null) {
        break missingId;
      }

      id = R.id.ll_font_op_fontcolor;
      LinearLayout llFontOpFontcolor = ViewBindings.findChildViewById(rootView, id);
      if (llFontOpFontcolor == null) {
        break missingId;
      }

      id = R.id.ll_font_op_fontdone;
      LinearLayout llFontOpFontdone = ViewBindings.findChildViewById(rootView, id);
      if (llFontOpFontdone == null) {
        break missingId;
      }

      id = R.id.ll_font_op_fontopacity;
      LinearLayout llFontOpFontopacity = ViewBindings.findChildViewById(rootView, id);
      if (llFontOpFontopacity == null) {
        break missingId;
      }

      id = R.id.ll_font_op_fontselection;
      LinearLayout llFontOpFontselection = ViewBindings.findChildViewById(rootView, id);
      if (llFontOpFontselection == null) {
        break missingId;
      }

      id = R.id.ll_font_op_fontstroke;
      LinearLayout llFontOpFontstroke = ViewBindings.findChildViewById(rootView, id);
      if (llFontOpFontstroke == null) {
        break missingId;
      }

      id = R.id.ll_fonted_layout_fontcolor;
      LinearLayout llFontedLayoutFontcolor = ViewBindings.findChildViewById(rootView, id);
      if (llFontedLayoutFontcolor == null) {
        break missingId;
      }

      id = R.id.ll_fonted_layout_fontopacity;
      LinearLayout llFontedLayoutFontopacity = ViewBindings.findChildViewById(rootView, id);
      if (llFontedLayoutFontopacity == null) {
        break missingId;
      }

      id = R.id.ll_fonted_layout_fontselection;
      LinearLayout llFontedLayoutFontselection = ViewBindings.findChildViewById(rootView, id);
      if (llFontedLayoutFontselection == null) {
        break missingId;
      }

      id = R.id.ll_fonted_layout_fontstroke;
      LinearLayout llFontedLayoutFontstroke = ViewBindings.findChildViewById(rootView, id);
      if (llFontedLayoutFontstroke == null) {
        break missingId;
      }

      id = R.id.ll_main_layout_music;
      LinearLayout llMainLayoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayoutMusic == null) {
        break missingId;
      }

      id = R.id.ll_main_op_audio;
      LinearLayout llMainOpAudio = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpAudio == null) {
        break missingId;
      }

      id = R.id.ll_main_op_gif;
      LinearLayout llMainOpGif = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpGif == null) {
        break missingId;
      }

      id = R.id.ll_main_op_layout;
      LinearLayout llMainOpLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpLayout == null) {
        break missingId;
      }

      id = R.id.ll_main_op_playtype;
      LinearLayout llMainOpPlaytype = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpPlaytype == null) {
        break missingId;
      }

      id = R.id.ll_main_op_sticker;
      LinearLayout llMainOpSticker = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpSticker == null) {
        break missingId;
      }

      id = R.id.ll_main_op_textsticker;
      LinearLayout llMainOpTextsticker = ViewBindings.findChildViewById(rootView, id);
      if (llMainOpTextsticker == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_layout_music;
      LinearLayout llSinglevideoLayoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoLayoutMusic == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_layout_trim;
      LinearLayout llSinglevideoLayoutTrim = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoLayoutTrim == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_op_music;
      LinearLayout llSinglevideoOpMusic = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoOpMusic == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_op_play;
      LinearLayout llSinglevideoOpPlay = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoOpPlay == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_op_replace;
      LinearLayout llSinglevideoOpReplace = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoOpReplace == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_op_sound;
      LinearLayout llSinglevideoOpSound = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoOpSound == null) {
        break missingId;
      }

      id = R.id.ll_singlevideo_op_trim;
      LinearLayout llSinglevideoOpTrim = ViewBindings.findChildViewById(rootView, id);
      if (llSinglevideoOpTrim == null) {
        break missingId;
      }

      id = R.id.ll_stickerare_colorcancel;
      LinearLayout llStickerareColorcancel = ViewBindings.findChildViewById(rootView, id);
      if (llStickerareColorcancel == null) {
        break missingId;
      }

      id = R.id.ll_stickerare_colordone;
      LinearLayout llStickerareColordone = ViewBindings.findChildViewById(rootView, id);
      if (llStickerareColordone == null) {
        break missingId;
      }

      id = R.id.rl_base_singlevideo_op;
      RelativeLayout rlBaseSinglevideoOp = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseSinglevideoOp == null) {
        break missingId;
      }

      // Finding the RecyclerViews does not depend on any adapter being set; only the id and the
      // class matter.
      id = R.id.rv_base_layoutselection;
      RecyclerView rvBaseLayoutselection = ViewBindings.findChildViewById(rootView, id);
      if (rvBaseLayoutselection == null) {
        break missingId;
      }

      id = R.id.rv_fonted_layout_fontcolor;
      RecyclerView rvFontedLayoutFontcolor = ViewBindings.findChildViewById(rootView, id);
      if (rvFontedLayoutFontcolor == null) {
        break missingId;
      }

      id = R.id.rv_fonted_layout_fontselection;
      RecyclerView rvFontedLayoutFontselection = ViewBindings.findChildViewById(rootView, id);
      if (rvFontedLayoutFontselection == null) {
        break missingId;
      }

      id = R.id.rv_stickerarea_layout_colorchanger;
      RecyclerView rvStickerareaLayoutColorchanger = ViewBindings.findChildViewById(rootView, id);
      if (rvStickerareaLayoutColorchanger == null) {
        break missingId;
      }

      // No lookup sets a listener or a value, so reordering these blocks changes only which
      // missing id is reported first.
      id = R.id.sb_fonted_layout_fontopacity;
      SeekBar sbFontedLayoutFontopacity = ViewBindings.findChildViewById(rootView, id);
      if (sbFontedLayoutFontopacity == null) {
        break missingId;
      }

      id = R.id.sb_fonted_layout_fontstroke;
      SeekBar sbFontedLayoutFontstroke = ViewBindings.findChildViewById(rootView, id);
      if (sbFontedLayoutFontstroke == null) {
        break missingId;
      }

      id = R.id.sb_main_layout_music_volume;
      SeekBar sbMainLayoutMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbMainLayoutMusicVolume == null) {
        break missingId;
      }

      id = R.id.sb_singlevideo_layout_music_volume;
      SeekBar sbSinglevideoLayoutMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbSinglevideoLayoutMusicVolume == null) {
        break missingId;
      }

      // The generic return type adapts to RangeSeekbarInnovatic, so this custom class goes through
      // the same lookup with no extra code.
      id = R.id.sb_singlevideo_layout_vidoe_trim;
      RangeSeekbarInnovatic sbSinglevideoLayoutVidoeTrim = ViewBindings.findChildViewById(rootView, id);
      if (sbSinglevideoLayoutVidoeTrim == null) {
        break missingId;
      }

      id = R.id.tv_fonted_layout_fontopacity;
      TextView tvFontedLayoutFontopacity = ViewBindings.findChildViewById(rootView, id);
      if (tvFontedLayoutFontopacity == null) {
        break missingId;
      }

      id = R.id.tv_fonted_layout_fontstroke;
      TextView tvFontedLayoutFontstroke = ViewBindings.findChildViewById(rootView, id);
      if (tvFontedLayoutFontstroke == null) {
        break missingId;
      }

      id = R.id.tv_main_layout_music;
      TextView tvMainLayoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLayoutMusic == null) {
        break missingId;
      }

      id = R.id.tv_singlevideo_layout_musicname;
      TextView tvSinglevideoLayoutMusicname = ViewBindings.findChildViewById(rootView, id);
      if (tvSinglevideoLayoutMusicname == null) {
        break missingId;
      }

      // These lookups are checked last, so a missing one surfaces only after every other required
      // view has been found.
      id = R.id.v_colorbtmline;
      ImageView vColorbtmline = ViewBindings.findChildViewById(rootView, id);
      if (vColorbtmline == null) {
        break missingId;
      }

      id = R.id.v_opaacitybtmline;
      ImageView vOpaacitybtmline = ViewBindings.findChildViewById(rootView, id);
      if (vOpaacitybtmline == null) {
        break missingId;
      }

      id = R.id.v_strokebtmline;
      ImageView vStrokebtmline = ViewBindings.findChildViewById(rootView, id);
      if (vStrokebtmline == null) {
        break missingId;
      }

      // Once this final check passes, every local holds a found view, so the constructor receives
      // no null.
      id = R.id.v_stylebtmline;
      ImageView vStylebtmline = ViewBindings.findChildViewById(rootView, id);
      if (vStylebtmline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewBottomeditorBinding((FrameLayout) rootView, ivBaseLayoutselectionDone, ivColor,
          ivFontedLayoutSotrokeNostroke, ivFontedLayoutSotrokeStrokecolor, ivMainLayoutAddmusic,
          ivMainLayoutMusicDelete, ivMainLayoutMusicDone, ivMainOpPlay, ivOpacity, ivPlaytype,
          ivSinglevidSound, ivSinglevideoLayoutAddmusic, ivSinglevideoLayoutMusicDelete,
          ivSinglevideoLayoutMusicDone, ivSinglevideoOpPlay, ivSinglevideoOpPlayTrim,
          ivSinlgevideoLayoutTrimcancel, ivSinlgevideoLayoutTrimdone, ivStroke, ivStyle,
          llBaseFontoption, llBaseLayoutselection, llBaseMainvideooption, llBaseSinglevideo,
          llBaseStickerarea, llFontOpFontcolor, llFontOpFontdone, llFontOpFontopacity,
          llFontOpFontselection, llFontOpFontstroke, llFontedLayoutFontcolor,
          llFontedLayoutFontopacity, llFontedLayoutFontselection, llFontedLayoutFontstroke,
          llMainLayoutMusic, llMainOpAudio, llMainOpGif, llMainOpLayout, llMainOpPlaytype,
          llMainOpSticker, llMainOpTextsticker, llSinglevideoLayoutMusic, llSinglevideoLayoutTrim,
          llSinglevideoOpMusic, llSinglevideoOpPlay, llSinglevideoOpReplace, llSinglevideoOpSound,
          llSinglevideoOpTrim, llStickerareColorcancel, llStickerareColordone, rlBaseSinglevideoOp,
          rvBaseLayoutselection, rvFontedLayoutFontcolor, rvFontedLayoutFontselection,
          rvStickerareaLayoutColorchanger, sbFontedLayoutFontopacity, sbFontedLayoutFontstroke,
          sbMainLayoutMusicVolume, sbSinglevideoLayoutMusicVolume, sbSinglevideoLayoutVidoeTrim,
          tvFontedLayoutFontopacity, tvFontedLayoutFontstroke, tvMainLayoutMusic,
          tvSinglevideoLayoutMusicname, vColorbtmline, vOpaacitybtmline, vStrokebtmline,
          vStylebtmline);
    }
    // getResourceName turns the int id into its full name in the form package:type/entry, for
    // example com.valmenix.gen.video:id/iv_color. The message then names the view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that must survive a layout lacking a view has to
    // catch that type. No binding is created in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
