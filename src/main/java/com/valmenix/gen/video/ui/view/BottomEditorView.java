/*
 * A bottom control bar for a video editor that swaps between several panels: the main option row,
 * a layout picker, text-sticker font styling, single-video editing (trim, sound, music),
 * sticker-area colour and whole-video music. init inflates one binding and registers every
 * listener once, and the panels are then opened by public show methods called from the host or by
 * the bar's own buttons. User actions are sent out through the onOperations callback, which
 * handlers call directly, so onOperationsListner must run before any button can be pressed. Panels
 * slide in and out with two shared animations behind visibility checks, and canGoBack closes
 * whichever panel is on top.
 */
package com.valmenix.gen.video.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valmenix.gen.video.R;
import com.valmenix.gen.video.adapter.FontColorAdapter;
import com.valmenix.gen.video.adapter.FontStyleAdapter;
import com.valmenix.gen.video.adapter.LayoutSelectionAdapter;
import com.valmenix.gen.video.databinding.DialogDeletconformBinding;
import com.valmenix.gen.video.databinding.ViewBottomeditorBinding;
import com.valmenix.gen.video.model.AudioDataModule;
import com.valmenix.gen.video.model.VideoDataModule;
import com.valmenix.gen.video.utils.LogUtil;
import com.valmenix.gen.video.utils.Utils;
import com.xiaopo.flying.sticker.TextStickerModule;
import com.zhihu.matisse.pushshown.PushDownAnim;
import com.zhihu.puzzle.PuzzleLayout;
import com.zhihu.puzzle.PuzzleUtils;

import java.io.File;
import java.util.List;

public class BottomEditorView extends LinearLayout {
    /**
     * Inflated with attachToParent true, so every panel view lives inside this LinearLayout and is
     * reached through this binding.
     */
    ViewBottomeditorBinding binding;
    /**
     * Loaded once in init and reused by every transition: slidedownn goes with a view leaving,
     * slideup with a view arriving.
     */
    Animation anim_slidedownn;
    Animation anim_slideup;
    String TAG = getClass().getSimpleName();
    /**
     * Working module for the single-video panel, created in init so the listeners always have an
     * object to write to; showSingleVideoEditorLayout fills it with copyFrom and the listeners
     * pass it back to the host.
     */
    VideoDataModule videoDataModule;
    /**
     * Working module for whole-video music, filled by setAudioEditorForFullVideoAudio and reported
     * through onFullVideoAudioSettingsChange and onDoneFullVideoAudioEditing.
     */
    AudioDataModule fullAudioVideoModule;


    /**
     * Set by setVideoTypeDetails; its size chooses which puzzle layouts are offered, so it must be
     * set before the layout picker opens or size() throws.
     */
    List<String> arl_videoPath;
    /**
     * The same object the host passed to showTextEditingLayout; the font handlers change it in
     * place and hand it back on each change.
     */
    TextStickerModule textStickerModule;
    int editorType;
    /**
     * Current layout id: set by setVideoTypeDetails and overwritten when the user picks a layout,
     * so the picker highlights the latest choice when reopened.
     */
    int videoType;
    /**
     * Built lazily on the first opening of the layout picker and then kept.
     */
    LayoutSelectionAdapter layoutSelectionAdapter;
    FontStyleAdapter adp_font;
    /**
     * Both adapters use the same colour list; one styles text, the other colours the sticker area,
     * and their handlers treat position 0 differently.
     */
    FontColorAdapter adp_fontcolor, stickerAreaColoradapter;
    /**
     * Host callback; null until onOperationsListner is called.
     */
    onOperations onOperations;

    /**
     * All three constructors run init, so a bar created in code and one inflated from XML get the
     * same panels and listeners.
     */
    public BottomEditorView(Context context) {
        super(context);
        init();
    }

    public BottomEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: the binding must exist before Listners looks up its views, and the animations
     * and modules must exist before any listener or show method uses them.
     */
    private void init() {
        binding = ViewBottomeditorBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Makes the inflated content span the bar's full width and take only the height it needs.
        binding.getRoot().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        anim_slidedownn = AnimationUtils.loadAnimation(getContext(), R.anim.slidedown);
        anim_slideup = AnimationUtils.loadAnimation(getContext(), R.anim.slideup);
        videoDataModule = new VideoDataModule(getContext());
        fullAudioVideoModule = new AudioDataModule(getContext());
        Listners();
    }

    /**
     * Runs once per instance; each group wires the controls of one panel.
     */
    private void Listners() {
        mainOptionsListners();
        fontEditingListners();
        singleVideoEditorListners();
        FullVideoAudioListners();
        StickerAreaListners();
    }

    /**
     * Each tool button pauses the final preview before the host opens the tool, so playback is
     * stopped while the user works in it.
     */
    private void mainOptionsListners() {
        binding.llMainOpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is shown before the host is told, and showing it reads arl_videoPath
                // and videoType to build or refresh the list.
                showLayoutSelection();
                onOperations.onPauseFinalVideoPreview();
                onOperations.onOpenLayoutSelection();
                onOperations.hideStickerIcon();
            }
        });
        binding.llMainOpTextsticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.hideStickerIcon();
                onOperations.onPauseFinalVideoPreview();
                // An empty starting text makes the dialog report a new sticker instead of a
                // rename.
                showTextCreationDialog("");

            }
        });
        binding.llMainOpAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.hideStickerIcon();
                onOperations.onPauseFinalVideoPreview();
                onOperations.onFullVideoAudioEditing();
            }
        });
        binding.llMainOpSticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.hideStickerIcon();
                onOperations.onPauseFinalVideoPreview();
                onOperations.onAddSticker();

            }
        });
        binding.llMainOpGif.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.hideStickerIcon();
                onOperations.onPauseFinalVideoPreview();
                onOperations.onAddGif();
            }
        });
        binding.ivBaseLayoutselectionDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLayoutSelection();
            }
        });
        // The play-type button pauses the preview but leaves the sticker icon alone; the host
        // answers by calling setPlayOptionToView.
        binding.llMainOpPlaytype.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onPauseFinalVideoPreview();
                onOperations.onPlayOptionChange();
            }
        });
        // The press scales the icon to 0.75; the icon itself only changes when the host calls
        // handleFullVideoPlayPauseIcon.
        PushDownAnim.setPushDownAnimTo(binding.ivMainOpPlay).setScale(0.75f).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onFinalVideoPreview();
            }
        });
    }

    /**
     * The four tabs switch between sub-panels of the font panel; Done leaves font editing and
     * brings the main option row back.
     */
    private void fontEditingListners() {
        binding.llFontOpFontselection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFontSelectionLayout();
            }
        });
        binding.llFontOpFontcolor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.log(TAG, "llFOntopFOntcolor:");
                showFontColorLayout();
            }
        });
        binding.llFontOpFontstroke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFontStrokeLayout();
            }
        });
        binding.llFontOpFontopacity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showFontOpacityLayout();
            }
        });
        binding.llFontOpFontdone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is unlocked and told editing is done before the panel slides away.
                onOperations.unlockEverything();
                onDoneFontEditing();
                hideBaseFontLayout();
            }
        });
        binding.sbFontedLayoutFontopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are applied: showFontOpacity sets the progress from code, which
                // fires this listener with fromUser false, and without the check that would loop
                // back to the host.
                if (fromUser) {
                    textStickerModule.setOpacity(progress);
                    onOperations.onFontEditingSettingsChange(textStickerModule);
                    // The label is redrawn from the module's stored value, not from the raw
                    // progress.
                    showFontOpacity(textStickerModule.getOpacity());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.ivFontedLayoutSotrokeNostroke.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the stored flag, then redraws the button from the module so the view shows
                // what was actually stored.
                boolean isStrokeEnable = !textStickerModule.isStrokeEnable();
                textStickerModule.setStrokeEnable(isStrokeEnable);
                showFontStroke(textStickerModule.isStrokeEnable(), textStickerModule.getStrokeSize(), textStickerModule.getStrokeColor());
                onOperations.onFontEditingSettingsChange(textStickerModule);
            }
        });
        binding.ivFontedLayoutSotrokeStrokecolor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always starts at red, whatever the current stroke colour; the
                // live-selection listener is empty, so only OK changes the sticker.
                ColorPickerDialogBuilder.with(getContext())
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Picking a colour also turns the stroke on, so the chosen colour
                                // is visible at once.
                                textStickerModule.setStrokeEnable(true);
                                textStickerModule.setStrokeColor(selectedColor);
                                showFontStroke(textStickerModule.isStrokeEnable(), textStickerModule.getStrokeSize(), textStickerModule.getStrokeColor());
                                onOperations.onFontEditingSettingsChange(textStickerModule);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });
        binding.sbFontedLayoutFontstroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same fromUser guard as the opacity bar: showFontStroke calls setProgress, which
                // fires this with fromUser false.
                if (fromUser) {
                    textStickerModule.setStrokeSize(progress);
                    showFontStroke(textStickerModule.isStrokeEnable(), textStickerModule.getStrokeSize(), textStickerModule.getStrokeColor());
                    onOperations.onFontEditingSettingsChange(textStickerModule);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Done and cancel both leave the sticker-area panel; cancel goes through canGoBack, which
     * calls onCancelStickerAreaColor and unlocks.
     */
    private void StickerAreaListners() {
        binding.llStickerareColordone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideStickerAreaLayout();
                onOperations.onDoneStickerAreaColor();
                onOperations.unlockEverything();
            }
        });
        binding.llStickerareColorcancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // canGoBack checks panels in a fixed order, so this reaches the sticker-area
                // branch only when none of the panels checked before it is visible; its return
                // value is not used here.
                canGoBack();
            }
        });
    }

    /**
     * Swaps the main option row for the layout list when it is not already shown, and always moves
     * the list's highlight to videoType.
     */
    private void showLayoutSelection() {
        if (binding.llBaseLayoutselection.getVisibility() != VISIBLE) {
            binding.llBaseMainvideooption.startAnimation(anim_slidedownn);
            binding.llBaseLayoutselection.startAnimation(anim_slideup);
            binding.llBaseMainvideooption.setVisibility(GONE);
            binding.llBaseLayoutselection.setVisibility(VISIBLE);
        }
        setRecyclerViewSelectionLayout(arl_videoPath, videoType);
    }

    /**
     * The parameter videoType hides the field of the same name, which is why the click handler
     * writes BottomEditorView.this.videoType.
     */
    private void setRecyclerViewSelectionLayout(List<String> arl_videopath, int videoType) {
        if (layoutSelectionAdapter == null) {
            layoutSelectionAdapter = new LayoutSelectionAdapter();
            // The layouts come from the path count only when the adapter is first built; later
            // calls only move the highlight, for example three paths give the layouts for three
            // slots.
            layoutSelectionAdapter.refreshData(PuzzleUtils.getPuzzleLayouts(arl_videopath.size()), arl_videopath);
            layoutSelectionAdapter.setOnItemClickListener(new LayoutSelectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(PuzzleLayout layout, int themeid) {
                    LogUtil.log(TAG, "layoutSelection:set rv:themeId:" + themeid);
                    // Stored so that reopening the picker highlights the layout just chosen.
                    BottomEditorView.this.videoType = themeid;
                    onOperations.onNewLayoutSelected(themeid);
                }
            });
            binding.rvBaseLayoutselection.setAdapter(layoutSelectionAdapter);
            binding.rvBaseLayoutselection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // Runs on every opening, including the first, so the highlight follows the current layout.
        layoutSelectionAdapter.setSelectedLayout(videoType);
    }

    /**
     * Reverses showLayoutSelection; it does nothing if the picker is not shown, so calling it
     * twice is harmless.
     */
    private void hideLayoutSelection() {
        if (binding.llBaseLayoutselection.getVisibility() == VISIBLE) {
            binding.llBaseMainvideooption.startAnimation(anim_slideup);
            binding.llBaseLayoutselection.startAnimation(anim_slidedownn);
            binding.llBaseMainvideooption.setVisibility(VISIBLE);
            binding.llBaseLayoutselection.setVisibility(GONE);
        }
    }

    /**
     * Opens a white dialog as large as the screen for typing sticker text; an empty prevText means
     * a new sticker, anything else a rename of the current one.
     */
    public void showTextCreationDialog(String prevText) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.add_text_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Screen size in pixels, so the dialog window covers the whole display.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog.getWindow().setLayout(width, height);
        EditText editText = dialog.findViewById(R.id.et_text_to_add);
        editText.setText(prevText);
        ImageView ok = dialog.findViewById(R.id.done_add_text);
        ImageView cancel = dialog.findViewById(R.id.cancel_Add_text);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is closed before dismissing, while the EditText still has a window
                // token; once the dialog is gone the token is no longer valid.
                closeKeyboard(editText);
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a truly empty field is rejected; text of spaces alone passes to the host.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), "Please add some text!", Toast.LENGTH_SHORT).show();
                } else {
                    closeKeyboard(editText);
                    // An empty starting text means a new sticker, otherwise the current one is renamed
                    if (prevText.isEmpty())
                        onOperations.onNewTextStickerAdded(editText.getText().toString());
                    else
                        onOperations.onRenameTextSticker(editText.getText().toString());

                    dialog.dismiss();
                }
            }
        });
        // The dialog is shown before focus is asked for, since the field needs an attached window
        // to take focus and the keyboard.
        dialog.show();

        // Any exception from focusing or opening the keyboard is printed and the dialog stays
        // open.
        try {
            editText.requestFocus();
            showKeyboard();
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * toggleSoftInput toggles, so calling this while the keyboard is already up hides it instead.
     */
    public void showKeyboard() {

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Hides the keyboard for the window that holds the given view, here the dialog's text field.
     */
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces whatever base panel is shown with the font panel and loads the sticker's current
     * style into all four sub-panels.
     */
    public void showTextEditingLayout(TextStickerModule textStickerModule) {
        if (binding.llBaseFontoption.getVisibility() != VISIBLE) {
            hideAllLAyout();
            binding.llBaseFontoption.startAnimation(anim_slideup);
            binding.llBaseFontoption.setVisibility(VISIBLE);
        }
        // Assigned before the panel is filled, because the adapter handlers read this field when
        // the user taps.
        this.textStickerModule = textStickerModule;
        // Passes false for lockStickers, unlike the trimmer and the sticker-area panel, which pass
        // true.
        onOperations.lockEverything(false);
        setFontEditorLayoutData(textStickerModule);
    }


    /**
     * Fills every sub-panel from the module; because the style list also shows its sub-panel, each
     * opening starts on the style tab.
     */
    private void setFontEditorLayoutData(TextStickerModule tsm) {
        showFontSelectionRecyclerview(tsm.getFontName());
        showFontColorRecyclerview(tsm.getSelectedTextColor());
        showFontStroke(tsm.isStrokeEnable(), tsm.getStrokeSize(), tsm.getStrokeColor());
        showFontOpacity(tsm.getOpacity());
    }

    /**
     * Shows the style sub-panel, builds the font list once, then highlights fontName.
     */
    private void showFontSelectionRecyclerview(String fontName) {

        showFontSelectionLayout();
        if (adp_font == null) {
            LogUtil.log(TAG, "font list:size:" + Utils.arl_font.size());
            adp_font = new FontStyleAdapter(Utils.arl_font);
            binding.rvFontedLayoutFontselection.setAdapter(adp_font);
            binding.rvFontedLayoutFontselection.setLayoutManager(new LinearLayoutManager(getContext()));
            // The handler reads textStickerModule when tapped, so a list built for one sticker
            // keeps working for the next.
            adp_font.setListner(new FontStyleAdapter.onFontClickListners() {
                @Override
                public void onFontClick(int pos) {
                    // Both the font asset name and a typeface loaded from that asset are stored;
                    // the name is what setSelectedName matches against later.
                    textStickerModule.setFontName(Utils.arl_font.get(pos));
                    textStickerModule.setTypeface(Typeface.createFromAsset(getContext().getAssets(), Utils.arl_font.get(pos)));
                    onOperations.onFontEditingSettingsChange(textStickerModule);
                }
            });
        }
        adp_font.setSelectedName(fontName);
    }

    /**
     * Builds a 5-column colour grid once, then highlights selectedColorCode; a tap on position 3,
     * for example, sets the sticker to the colour of the fourth list entry.
     */
    private void showFontColorRecyclerview(int selectedColorCode) {
        if (adp_fontcolor == null) {
            adp_fontcolor = new FontColorAdapter(Utils.arl_colorlist, new FontColorAdapter.onFontColorSelected() {
                @Override
                public void onFontColorSelected(int pos) {
                    // Positions 0 and 2 and up do the same thing; only position 1 differs.
                    if (pos == 0) {
                        int colorSelected = Utils.arl_colorlist.get(pos).getColor();
                        textStickerModule.setSelectedTextColor(colorSelected);
                        onOperations.onFontEditingSettingsChange(textStickerModule);
                    } else if (pos == 1) {
                        // The second entry opens the custom colour picker
                        pickColorForFont();
                    } else {
                        int colorSelected = Utils.arl_colorlist.get(pos).getColor();
                        textStickerModule.setSelectedTextColor(colorSelected);
                        onOperations.onFontEditingSettingsChange(textStickerModule);
                    }
                }
            });
            binding.rvFontedLayoutFontcolor.setAdapter(adp_fontcolor);
            binding.rvFontedLayoutFontcolor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        adp_fontcolor.setSelectedColorCode(selectedColorCode);
    }

    /**
     * Custom text colour, starting at blue; only OK sets it and tells the host, and cancel leaves
     * the sticker unchanged.
     */
    private void pickColorForFont() {
        ColorPickerDialogBuilder.with(getContext())
                .setTitle("Choose color")
                .initialColor(Color.BLUE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textStickerModule.setSelectedTextColor(selectedColor);
                        onOperations.onFontEditingSettingsChange(textStickerModule);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Redraws the stroke button and slider: a white background when the stroke is on, a black one
     * when it is off, with the icon tinted in the stroke colour.
     */
    private void showFontStroke(boolean isStrokeEnable, int strokeSize, int strokeColor) {
        if (isStrokeEnable) {
            binding.ivFontedLayoutSotrokeNostroke.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_white_conrer_5, null));
        } else {
            binding.ivFontedLayoutSotrokeNostroke.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.color_black_corner_5, null));
        }
        binding.ivFontedLayoutSotrokeNostroke.setColorFilter(strokeColor);

        // Set from code, so the stroke slider's listener sees fromUser false and does not call the
        // host again.
        binding.sbFontedLayoutFontstroke.setProgress(strokeSize);

        // Maps stroke sizes 3..25 onto 0..100 %
        float normalSize = strokeSize - 3;
        // Example: size 14 gives 11 / 22 * 100 = 50%; size 2 gives a negative value, clamped to
        // 0%; sizes above 25 are not clamped, so 36 shows 150%.
        int per = (int) ((normalSize / 22) * 100f);
        if (per < 0)
            per = 0;
        binding.tvFontedLayoutFontstroke.setText(per + "%");
    }

    /**
     * Opacity is on a 0..255 scale; 128 gives (128 / 255) * 100 = 50.19, cast down to 50%, and 255
     * gives 100%.
     */
    private void showFontOpacity(int opacity) {
        binding.sbFontedLayoutFontopacity.setProgress(opacity);
        int per = (int) ((opacity / 255f) * 100f);
        binding.tvFontedLayoutFontopacity.setText(per + "%");
    }

    private void onDoneFontEditing() {
        onOperations.onDoneFontEdiing();

    }

    /**
     * Called only from canGoBack, when back is pressed with the font panel open.
     */
    private void onCancelFontEditing() {
        onOperations.onCancelFontEditing();
    }

    /**
     * Guarded so the tab tints change only when the sub-panel really switches; the reset comes
     * before the highlight, or it would clear it.
     */
    private void showFontSelectionLayout() {

        if (binding.llFontedLayoutFontselection.getVisibility() != VISIBLE) {
            hideAllFontLayout();
            binding.llFontedLayoutFontselection.startAnimation(anim_slideup);
            binding.llFontedLayoutFontselection.setVisibility(VISIBLE);
            cleaFontEditoSelections();

            binding.ivStyle.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
            binding.vStylebtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));

        }
    }

    /**
     * Resets all four tabs to the unselected look: black icons and white underlines.
     */
    private void cleaFontEditoSelections() {
        binding.ivStyle.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.black, null));
        binding.vStylebtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
        binding.ivColor.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.black, null));
        binding.vColorbtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
        binding.ivStroke.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.black, null));
        binding.vStrokebtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
        binding.ivOpacity.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.black, null));
        binding.vOpaacitybtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null));
    }

    /**
     * Same pattern as the style tab: hide the other sub-panels, slide this one in, then highlight
     * its tab.
     */
    private void showFontColorLayout() {
        if (binding.llFontedLayoutFontcolor.getVisibility() != VISIBLE) {
            LogUtil.log(TAG, "inside if:font color:");
            hideAllFontLayout();
            binding.llFontedLayoutFontcolor.startAnimation(anim_slideup);
            binding.llFontedLayoutFontcolor.setVisibility(VISIBLE);
            cleaFontEditoSelections();
            binding.ivColor.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
            binding.vColorbtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
        }
    }

    /**
     * Opens the stroke sub-panel and highlights its tab, following the same steps.
     */
    private void showFontStrokeLayout() {
        if (binding.llFontedLayoutFontstroke.getVisibility() != VISIBLE) {
            hideAllFontLayout();
            binding.llFontedLayoutFontstroke.startAnimation(anim_slideup);
            binding.llFontedLayoutFontstroke.setVisibility(VISIBLE);
            cleaFontEditoSelections();
            binding.ivStroke.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
            binding.vStrokebtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
        }
    }

    /**
     * Opens the opacity sub-panel and highlights its tab, following the same steps.
     */
    private void showFontOpacityLayout() {
        if (binding.llFontedLayoutFontopacity.getVisibility() != VISIBLE) {
            hideAllFontLayout();
            binding.llFontedLayoutFontopacity.startAnimation(anim_slideup);
            binding.llFontedLayoutFontopacity.setVisibility(VISIBLE);
            cleaFontEditoSelections();
            binding.ivOpacity.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
            binding.vOpaacitybtmline.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.done, null));
        }
    }

    /**
     * Slides down each font sub-panel that is visible; hidden ones are skipped, so no animation
     * runs on a view that is already gone.
     */
    private void hideAllFontLayout() {
        if (binding.llFontedLayoutFontselection.getVisibility() == VISIBLE) {
            LogUtil.log(TAG, "hide all font layout:llFontedLayoutFontselection");
            binding.llFontedLayoutFontselection.startAnimation(anim_slidedownn);
            binding.llFontedLayoutFontselection.setVisibility(GONE);
        }
        if (binding.llFontedLayoutFontcolor.getVisibility() == VISIBLE) {
            binding.llFontedLayoutFontcolor.startAnimation(anim_slidedownn);
            binding.llFontedLayoutFontcolor.setVisibility(GONE);
        }
        if (binding.llFontedLayoutFontstroke.getVisibility() == VISIBLE) {
            binding.llFontedLayoutFontstroke.startAnimation(anim_slidedownn);
            binding.llFontedLayoutFontstroke.setVisibility(GONE);
        }
        if (binding.llFontedLayoutFontopacity.getVisibility() == VISIBLE) {
            binding.llFontedLayoutFontopacity.startAnimation(anim_slidedownn);
            binding.llFontedLayoutFontopacity.setVisibility(GONE);
        }
    }

    /**
     * Closes only the outer font panel and brings the main option row back; the inner sub-panel
     * keeps its visibility for the next opening.
     */
    public void hideBaseFontLayout() {
        if (binding.llBaseFontoption.getVisibility() == VISIBLE) {
            binding.llBaseFontoption.startAnimation(anim_slidedownn);
            binding.llBaseFontoption.setVisibility(GONE);

            binding.llBaseMainvideooption.startAnimation(anim_slideup);
            binding.llBaseMainvideooption.setVisibility(VISIBLE);
        }
    }

    /**
     * Called by the host to show the pause icon while the final preview plays and the play icon
     * otherwise.
     */
    public void handleFullVideoPlayPauseIcon(boolean playing) {
        if (playing)
            binding.ivMainOpPlay.setImageResource(R.drawable.ic_pause);
        else
            binding.ivMainOpPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Wires the single-video panel: the trim range, mute, music, replace, play and done/cancel
     * buttons each update videoDataModule or ask the host to act.
     */
    private void singleVideoEditorListners() {
        binding.sbSinglevideoLayoutVidoeTrim.setSeekBarChangeListener(new RangeSeekbarInnovatic.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int minValue, int maxValue) {
                LogUtil.log(TAG, "onseekbar thumb change:");
                // A new two-element array of start and end is stored on every thumb move, and the
                // host is told at once.
                videoDataModule.setVidTrim(new int[]{minValue, maxValue});
                onOperations.onSingleVideoEditing(videoDataModule);
            }

            @Override
            public void onStartedSeeking() {

            }

            @Override
            public void onStoppedSeeking() {

            }
        });
        binding.sbSinglevideoLayoutMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    videoDataModule.setMusicVolume(progress);
                    onOperations.onSingleVideoEditing(videoDataModule);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.llSinglevideoOpTrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Locks everything, stickers included, while trimming; the trim Done button and
                // canGoBack unlock again.
                onOperations.lockEverything(true);
                onOperations.onResendSingleVideoEditingData();
                sendSingleVideoPauseRequest();
                showSingleVideoTrimmer();
            }
        });
        binding.llSinglevideoOpSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pauses first, whatever happens next; a video without an audio track keeps the
                // mute icon and only gets a toast.
                sendSingleVideoPauseRequest();
                if (!videoDataModule.isHasAudio()) {
                    Toast.makeText(getContext(), "This video has no audio!", Toast.LENGTH_SHORT).show();
                } else {
                    // Mute is toggled on the working module, and the icon is redrawn from the
                    // module's new state before the host is told.
                    videoDataModule.setVideoMuted(!videoDataModule.isVideoMuted());
                    setVideoInnerAudioData(videoDataModule.isHasAudio(), videoDataModule.isVideoMuted());
                    onOperations.onSingleVideoEditing(videoDataModule);

                    if (videoDataModule.isVideoMuted()) {
                        Toast.makeText(getContext(), "Video is muted!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Video is unmuted!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        binding.llSinglevideoOpMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                onOperations.onResendSingleVideoEditingData();
                sendSingleVideoPauseRequest();
                // The choice runs 200 ms later on the main thread's looper, after the resend and
                // pause requests have been sent: an existing custom track opens the music panel,
                // otherwise the host is asked to pick one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (videoDataModule.isCustomMusicAdded()) {
                            showSingleVideoMusicSelectionLayout();
                        } else {
                            onOperations.onAddAudioForSingleVideo();
                        }
                    }
                }, 200);
            }
        });
        // Inside the music panel this asks the host for a new track, which replaces the current
        // one.
        binding.ivSinglevideoLayoutAddmusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onResendSingleVideoEditingData();
                sendSingleVideoPauseRequest();
                onOperations.onAddAudioForSingleVideo();

            }
        });
        binding.sbSinglevideoLayoutMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are stored; setVideoMusicData sets the progress from code, which
                // fires this with fromUser false.
                if (fromUser) {
                    videoDataModule.setMusicVolume(progress);
                    onOperations.onSingleVideoEditing(videoDataModule);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Unlocks, closes the music panel and sends the module with the current volume to the host
        // as final.
        binding.ivSinglevideoLayoutMusicDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.unlockEverything();
                hideSingleVideoMusicSelectionLayout();
                onOperations.onDoneSingleVideoEditing(videoDataModule);
            }
        });
        binding.llSinglevideoOpReplace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSingleVideoPauseRequest();
                onOperations.onChangeReplaceSingleVideo();
            }
        });
        // Asks for confirmation in a bottom sheet before removing the video's custom music.
        binding.ivSinglevideoLayoutMusicDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onPauseSingleVideo();


                BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                // The dialog layout is inflated with no parent and then set as the sheet's
                // content.
                DialogDeletconformBinding dialogBinding = DialogDeletconformBinding.inflate((LayoutInflater.from(getContext())));
                dialog.setContentView(dialogBinding.getRoot());
                dialog.show();
                dialogBinding.tvTitle.setText("Remove");
                dialogBinding.tvDeletetext.setText("Are you sure to remove this music?");
                // One listener serves both buttons and tells them apart by view id.
                PushDownAnim.setPushDownAnimTo(dialogBinding.llCancel, dialogBinding.llDelete)
                        .setScale(0.75f)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                if (view1.getId() == dialogBinding.llCancel.getId()) {
                                    dialog.dismiss();
                                } else if (view1.getId() == dialogBinding.llDelete.getId()) {
                                    // The flag and the path are cleared together, so nothing reads
                                    // a stale path for a video marked as having no music.
                                    videoDataModule.setCustomMusicAdded(false);
                                    videoDataModule.setMusicPath(null);
                                    hideSingleVideoMusicSelectionLayout();
                                    onOperations.onDoneSingleVideoEditing(videoDataModule);
                                    dialog.dismiss();
                                }
                            }
                        });

            }
        });
        // Commits the trim: unlock, close the trimmer, pause playback, then send the module whose
        // vidTrim the range bar has been updating.
        binding.ivSinlgevideoLayoutTrimdone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.unlockEverything();
                hideSingleVideoTrimmer();
                onOperations.onPauseSingleVideo();
                onOperations.onDoneSingleVideoEditing(videoDataModule);
            }
        });
        binding.ivSinlgevideoLayoutTrimcancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses, then lets canGoBack take its trimmer branch, which unlocks, hides the
                // trimmer and calls onCancelSingleVideEditing.
                onOperations.onPauseSingleVideo();
                canGoBack();
            }
        });
        binding.llSinglevideoOpPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // true marks the play button in the option row; the trim panel's button below
                // sends false.
                onOperations.onSingleVideoPlay(true);
            }
        });
        binding.ivSinglevideoOpPlayTrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onSingleVideoPlay(false);
            }
        });
        // Adds only the 0.75 press scale to both play buttons; their click listeners are set
        // above.
        PushDownAnim.setPushDownAnimTo(binding.llSinglevideoOpPlay, binding.ivSinglevideoOpPlayTrim).setScale(0.75f);
    }

    /**
     * Copies the host's module into the working one, then fills the trimmer, the music views and
     * the sound icon from the argument, and always opens on the option row.
     */
    public void showSingleVideoEditorLayout(VideoDataModule videoDataModule) {
        this.videoDataModule.copyFrom(videoDataModule);
        if (binding.llBaseSinglevideo.getVisibility() != VISIBLE) {
            hideAllLAyout();
            binding.llBaseSinglevideo.startAnimation(anim_slideup);
            binding.llBaseSinglevideo.setVisibility(VISIBLE);
        }
        setVideoTrimmerData(videoDataModule.getTotalVideoDuration(), videoDataModule.getVidTrim());
        setVideoMusicData(videoDataModule.isCustomMusicAdded(), videoDataModule.getMusicDuration(), videoDataModule.getMusicVolume(),videoDataModule.getMusicPath());
        setVideoInnerAudioData(videoDataModule.isHasAudio(), videoDataModule.isVideoMuted());
        // Closes any trimmer or music sub-panel left open, so the option row is what the user
        // sees.
        showMainSingleVideoEditorOption();
    }

    private void showMainSingleVideoEditorOption() {
        hideSingleVideoTrimmer();
        hideSingleVideoMusicSelectionLayout();
    }

    /**
     * trimRange needs at least two entries: start, then end. The maximum is set before the thumbs
     * so they are placed against the new duration.
     */
    private void setVideoTrimmerData(int totalDuration, int[] trimRange) {
        LogUtil.log(TAG, "BottomEditor:video trimmer:d:" + totalDuration);
        LogUtil.log(TAG, "BottomEditor:video trimmer:strt:" + trimRange[0]);
        binding.sbSinglevideoLayoutVidoeTrim.setMax(totalDuration);
        binding.sbSinglevideoLayoutVidoeTrim.setMinThumbValue(trimRange[0]);
        binding.sbSinglevideoLayoutVidoeTrim.setMaxThumbValue(trimRange[1]);
    }

    /**
     * Both "no audio track" and "muted" show the mute icon; only a video with audio that is not
     * muted shows the unmute icon.
     */
    private void setVideoInnerAudioData(boolean hasaudio, boolean isVideoMute) {
        LogUtil.log(TAG, "is video mutes:" + isVideoMute);
        if (!hasaudio) {
            binding.ivSinglevidSound.setImageResource(R.drawable.ic_singlevid_mute);
        } else if (isVideoMute) {
            binding.ivSinglevidSound.setImageResource(R.drawable.ic_singlevid_mute);
        } else {
            binding.ivSinglevidSound.setImageResource(R.drawable.ic_singlevid_unmute);
        }
    }

    /**
     * With custom music, shows the track's file name, the volume and the delete button; without
     * it, hides all three.
     */
    private void setVideoMusicData(boolean isCustomMusicAdded, int musicDuration, int musicVolume,String path) {
        LogUtil.log(TAG, "music data:volume:" + musicVolume);
        if (isCustomMusicAdded) {
            binding.tvSinglevideoLayoutMusicname.setVisibility(VISIBLE);
            binding.sbSinglevideoLayoutMusicVolume.setVisibility(VISIBLE);
            binding.ivSinglevideoLayoutMusicDelete.setVisibility(VISIBLE);
            // path must be non-null when a custom track is flagged, since new File(null) throws.
            binding.tvSinglevideoLayoutMusicname.setText(new File(path).getName());
            // A selected TextView can scroll a long name if its layout sets marquee ellipsizing.
            binding.tvSinglevideoLayoutMusicname.setSelected(true);
            binding.sbSinglevideoLayoutMusicVolume.setProgress(musicVolume);
        } else {
            binding.tvSinglevideoLayoutMusicname.setVisibility(GONE);
            binding.sbSinglevideoLayoutMusicVolume.setVisibility(GONE);
            binding.ivSinglevideoLayoutMusicDelete.setVisibility(GONE);
        }
    }

    /**
     * Closes the music panel first, then swaps the option row for the trimmer.
     */
    private void showSingleVideoTrimmer() {
        if (binding.llSinglevideoLayoutTrim.getVisibility() != VISIBLE) {
            hideSingleVideoMusicSelectionLayout();
            binding.rlBaseSinglevideoOp.startAnimation(anim_slidedownn);
            binding.rlBaseSinglevideoOp.setVisibility(GONE);
            binding.llSinglevideoLayoutTrim.setVisibility(VISIBLE);
            binding.llSinglevideoLayoutTrim.startAnimation(anim_slideup);
        }
    }

    /**
     * Reverses showSingleVideoTrimmer and does nothing when the trimmer is already hidden.
     */
    private void hideSingleVideoTrimmer() {
        if (binding.llSinglevideoLayoutTrim.getVisibility() == VISIBLE) {
            binding.llSinglevideoLayoutTrim.startAnimation(anim_slidedownn);
            binding.llSinglevideoLayoutTrim.setVisibility(GONE);
            binding.rlBaseSinglevideoOp.startAnimation(anim_slideup);
            binding.rlBaseSinglevideoOp.setVisibility(VISIBLE);
        }
    }

    /**
     * Used by canGoBack to leave single-video editing and bring the main option row back.
     */
    private void hideSingleVideoEditingLayout() {
        if (binding.llBaseSinglevideo.getVisibility() == VISIBLE) {
            binding.llBaseSinglevideo.startAnimation(anim_slidedownn);
            binding.llBaseSinglevideo.setVisibility(GONE);
            binding.llBaseMainvideooption.startAnimation(anim_slideup);
            binding.llBaseMainvideooption.setVisibility(VISIBLE);
        }
    }

    /**
     * Slides the music panel in over the option row, hiding only the trimmer.
     */
    public void showSingleVideoMusicSelectionLayout() {
        if (binding.llSinglevideoLayoutMusic.getVisibility() != VISIBLE) {
            hideSingleVideoTrimmer();
            binding.llSinglevideoLayoutMusic.startAnimation(anim_slideup);
            binding.llSinglevideoLayoutMusic.setVisibility(VISIBLE);
        }
    }

    private void hideSingleVideoMusicSelectionLayout() {
        if (binding.llSinglevideoLayoutMusic.getVisibility() == VISIBLE) {
            binding.llSinglevideoLayoutMusic.startAnimation(anim_slidedownn);
            binding.llSinglevideoLayoutMusic.setVisibility(GONE);
        }
    }

    /**
     * Both play buttons share one state, so they are always redrawn together.
     */
    public void handelSingleVideoPlayPauseIcon(boolean isPlaying) {
        if (isPlaying) {
            binding.ivSinglevideoOpPlay.setImageResource(R.drawable.ic_pause_singlevideo);
            binding.ivSinglevideoOpPlayTrim.setImageResource(R.drawable.ic_pause_singlevideo);
        } else {
            binding.ivSinglevideoOpPlay.setImageResource(R.drawable.ic_play_singlevideo);
            binding.ivSinglevideoOpPlayTrim.setImageResource(R.drawable.ic_play_singlevideo);
        }
    }

    /**
     * The icon is set to play right away rather than waiting for the host to report the pause.
     */
    private void sendSingleVideoPauseRequest() {
        handelSingleVideoPlayPauseIcon(false);
        onOperations.onPauseSingleVideo();
    }

    /**
     * Replaces the base panel with the sticker-area colours, highlights colorcode and locks
     * everything, stickers included.
     */
    public void showStickerArea(int colorcode) {
        if (binding.llBaseStickerarea.getVisibility() != VISIBLE) {
            hideAllLAyout();
            binding.llBaseStickerarea.startAnimation(anim_slideup);
            binding.llBaseStickerarea.setVisibility(VISIBLE);
        }
        setStickerAreaColorRecycleView(colorcode);
        onOperations.lockEverything(true);
    }

    /**
     * Unlike the font grid, only position 1 is special here, and position 0 sends its list colour
     * like the rest; the colour goes straight to the host with no local state.
     */
    private void setStickerAreaColorRecycleView(int selectedColorCode) {
        if (stickerAreaColoradapter == null) {
            stickerAreaColoradapter = new FontColorAdapter(Utils.arl_colorlist, new FontColorAdapter.onFontColorSelected() {
                @Override
                public void onFontColorSelected(int pos) {
                    if (pos == 1) {
                        pickColorForStickerArea();
                    } else {
                        int colorSelected = Utils.arl_colorlist.get(pos).getColor();
                        onOperations.onStickerAreaColorSelected(colorSelected);
                    }
                }
            });
            binding.rvStickerareaLayoutColorchanger.setAdapter(stickerAreaColoradapter);
            binding.rvStickerareaLayoutColorchanger.setLayoutManager(new GridLayoutManager(getContext(), 5));
        }
        stickerAreaColoradapter.setSelectedColorCode(selectedColorCode);
    }

    /**
     * Custom sticker-area colour, starting at blue; only OK sends it to the host.
     */
    private void pickColorForStickerArea() {
        ColorPickerDialogBuilder.with(getContext())
                .setTitle("Choose color")
                .initialColor(Color.BLUE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        onOperations.onStickerAreaColorSelected(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Closes the sticker-area panel and brings the main option row back; it does nothing if the
     * panel is hidden.
     */
    private void hideStickerAreaLayout() {
        if (binding.llBaseStickerarea.getVisibility() == VISIBLE) {
            binding.llBaseStickerarea.startAnimation(anim_slidedownn);
            binding.llBaseStickerarea.setVisibility(GONE);
            binding.llBaseMainvideooption.startAnimation(anim_slideup);
            binding.llBaseMainvideooption.setVisibility(VISIBLE);
        }
    }

    /**
     * Wires the whole-video music panel: add or change, delete with confirmation, volume and done.
     */
    private void FullVideoAudioListners() {
        binding.ivMainLayoutAddmusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onOperations.onAddChangeAudioForFullvideo();
            }
        });
        binding.ivMainLayoutMusicDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final preview is paused before the confirmation sheet opens.
                onOperations.onPauseFinalVideoPreview();

                BottomSheetDialog dialog = new BottomSheetDialog(getContext());
                DialogDeletconformBinding dialogBinding = DialogDeletconformBinding.inflate((LayoutInflater.from(getContext())));
                dialog.setContentView(dialogBinding.getRoot());
                dialog.show();
                dialogBinding.tvTitle.setText("Discard");
                dialogBinding.tvDeletetext.setText("Are you sure to remove this music?");
                PushDownAnim.setPushDownAnimTo(dialogBinding.llCancel, dialogBinding.llDelete)
                        .setScale(0.75f)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                if (view1.getId() == dialogBinding.llCancel.getId()) {
                                    dialog.dismiss();
                                } else if (view1.getId() == dialogBinding.llDelete.getId()) {
                                    // Order matters here. The path and flag are cleared first, the
                                    // host is told, and then the layout is refreshed from the
                                    // cleared module, which hides the name, delete and volume
                                    // views before the panel closes. The editing then ends as Done
                                    // does, so the backup taken on opening cannot bring the track back.
                                    fullAudioVideoModule.setPath(null);
                                    fullAudioVideoModule.setAudioAdded(false);
                                    onOperations.onFullVideoAudioSettingsChange(fullAudioVideoModule);
                                    setFullAudioVideoDatatoLayout(fullAudioVideoModule);
                                    hideFullVideoAudioLayout();
                                    onOperations.onDoneFullVideoAudioEditing(fullAudioVideoModule);
                                    dialog.dismiss();
                                }
                            }
                        });
            }
        });
        binding.sbMainLayoutMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are reported; setFullAudioVideoDatatoLayout sets the progress
                // from code with fromUser false.
                if (fromUser) {
                    fullAudioVideoModule.setVolume(progress);
                    onOperations.onFullVideoAudioSettingsChange(fullAudioVideoModule);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.ivMainLayoutMusicDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is hidden before the module is reported as final.
                hideFullVideoAudioLayout();
                onOperations.onDoneFullVideoAudioEditing(fullAudioVideoModule);
            }
        });
    }

    /**
     * Loads the host's music state; with no track the host is asked to pick one and the panel
     * stays closed, and with a track the panel opens over the current row.
     */
    public void setAudioEditorForFullVideoAudio(AudioDataModule audioDM) {
        LogUtil.log(TAG, "set Audio Editor for full video audio:");
        this.fullAudioVideoModule.copyFrom(audioDM);
        // The views are filled from the argument, not from the working copy.
        setFullAudioVideoDatatoLayout(audioDM);

        if (!audioDM.isAudioAdded()) {
            onOperations.onAddChangeAudioForFullvideo();
        } else {
            showFullVideoAudioLayout();
        }
    }

    private void showFullVideoAudioLayout() {
        if (binding.llMainLayoutMusic.getVisibility() != VISIBLE) {
            binding.llMainLayoutMusic.startAnimation(anim_slideup);
            binding.llMainLayoutMusic.setVisibility(VISIBLE);
        }
    }

    /**
     * Needs a non-null path whenever isAudioAdded is true, since the name comes from new
     * File(path).
     */
    private void setFullAudioVideoDatatoLayout(AudioDataModule audioDataModule) {
        if (audioDataModule.isAudioAdded()) {
            binding.tvMainLayoutMusic.setVisibility(VISIBLE);
            binding.ivMainLayoutMusicDelete.setVisibility(VISIBLE);
            binding.sbMainLayoutMusicVolume.setVisibility(VISIBLE);
            binding.tvMainLayoutMusic.setText(new File(audioDataModule.getPath()).getName());
            binding.tvMainLayoutMusic.setSelected(true);
            binding.sbMainLayoutMusicVolume.setProgress(audioDataModule.getVolume());
        } else {
            binding.tvMainLayoutMusic.setVisibility(GONE);
            binding.ivMainLayoutMusicDelete.setVisibility(GONE);
            binding.sbMainLayoutMusicVolume.setVisibility(GONE);
        }
    }

    /**
     * Slides the music panel out; it does nothing if the panel is already hidden.
     */
    private void hideFullVideoAudioLayout() {
        if (binding.llMainLayoutMusic.getVisibility() == VISIBLE) {
            binding.llMainLayoutMusic.startAnimation(anim_slidedownn);
            binding.llMainLayoutMusic.setVisibility(GONE);
        }
    }

    /**
     * Tints the play-type icon and shows a toast naming the mode; the host calls this after
     * onPlayOptionChange.
     */
    public void setPlayOptionToView(boolean multiplay) {
        if (multiplay) {
            binding.ivPlaytype.setColorFilter(ResourcesCompat.getColor(getContext().getResources(), R.color.done, null));
            Toast.makeText(getContext(), "Play video multiple", Toast.LENGTH_SHORT).show();
        } else {
            binding.ivPlaytype.setColorFilter(ResourcesCompat.getColor(getContext().getResources(), R.color.black, null));
            Toast.makeText(getContext(), "Play video one after other", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the five base panels, including the main option row; the whole-video music panel is
     * not among them and keeps its visibility.
     */
    private void hideAllLAyout() {
        if (binding.llBaseMainvideooption.getVisibility() == VISIBLE) {
            binding.llBaseMainvideooption.startAnimation(anim_slidedownn);
            binding.llBaseMainvideooption.setVisibility(GONE);
        }
        if (binding.llBaseLayoutselection.getVisibility() == VISIBLE) {
            binding.llBaseLayoutselection.startAnimation(anim_slidedownn);
            binding.llBaseLayoutselection.setVisibility(GONE);
        }
        if (binding.llBaseFontoption.getVisibility() == VISIBLE) {
            binding.llBaseFontoption.startAnimation(anim_slidedownn);
            binding.llBaseFontoption.setVisibility(GONE);
        }
        if (binding.llBaseSinglevideo.getVisibility() == VISIBLE) {
            binding.llBaseSinglevideo.startAnimation(anim_slidedownn);
            binding.llBaseSinglevideo.setVisibility(GONE);
        }
        if (binding.llBaseStickerarea.getVisibility() == VISIBLE) {
            binding.llBaseStickerarea.startAnimation(anim_slidedownn);
            binding.llBaseStickerarea.setVisibility(GONE);
        }
    }

    /**
     * Must run before the layout picker opens, because that reads arl_videoPath; it only ever
     * hides the play-type and layout buttons, so a later call cannot bring them back.
     */
    public void setVideoTypeDetails(int editorType, int layoutType, List<String> arl_videopath, boolean hideLayoutOption) {
        this.editorType = editorType;
        this.videoType = layoutType;
        this.arl_videoPath = arl_videopath;
        if (editorType == MainLayoutHolderView.layoutEditorType.oneVideoLayoutEditor) {
            binding.llMainOpPlaytype.setVisibility(GONE);
        }
        if (hideLayoutOption) {
            binding.llMainOpLayout.setVisibility(GONE);
        }
    }


    /**
     * Back-press handler: closes the first visible panel in a fixed order and returns false, or
     * returns true when none of them is open. Example: with the trimmer open, the first back
     * cancels the trim, the second leaves single-video editing, and the third returns true.
     */
    public boolean canGoBack() {
        if (binding.llBaseLayoutselection.getVisibility() == VISIBLE) {
            hideLayoutSelection();
            return false;
        } else if (binding.llBaseFontoption.getVisibility() == VISIBLE) {
            // The host is told to cancel before the panel hides, and the other panels are unlocked
            // afterwards.
            onCancelFontEditing();
            hideBaseFontLayout();
            onOperations.unlockEverything();
            return false;
        } else if (binding.llBaseSinglevideo.getVisibility() == VISIBLE) {
            sendSingleVideoPauseRequest();
            if (binding.llSinglevideoLayoutTrim.getVisibility() == VISIBLE) {
                onOperations.unlockEverything();
                hideSingleVideoTrimmer();
                onOperations.onCancelSingleVideEditing();
            } else if (binding.llSinglevideoLayoutMusic.getVisibility() == VISIBLE) {
                hideSingleVideoMusicSelectionLayout();
                LogUtil.log(TAG, "mp :" + videoDataModule.getMp_customaudio());
                // Back from the music panel counts as done: the module with its current volume is
                // sent as final.
                onOperations.onDoneSingleVideoEditing(videoDataModule);
            } else {
                hideSingleVideoEditingLayout();
                // Leaving the single-video panel also asks the host to drop the current video
                // selection.
                onOperations.deselectCurrentVideo();
            }
            return false;
        } else if (binding.llBaseStickerarea.getVisibility() == VISIBLE) {
            hideStickerAreaLayout();
            onOperations.onCancelStickerAreaColor();
            onOperations.unlockEverything();
            return false;
        } else if (binding.llMainLayoutMusic.getVisibility() == VISIBLE) {
            hideFullVideoAudioLayout();
            // Back from the whole-video music panel also counts as done, not cancel.
            onOperations.onDoneFullVideoAudioEditing(fullAudioVideoModule);
            return false;
        }
        return true;
    }

    /**
     * Must be called before the user can touch the bar, since the listeners call onOperations
     * without checking it.
     */
    public void onOperationsListner(onOperations onOperation) {
        this.onOperations = onOperation;
    }

    /**
     * Callbacks the host implements; the bar reports intents and changed modules through them and
     * leaves playback, stickers and the edits themselves to the host.
     */
    public interface onOperations {
        public void hideStickerIcon();

        public void onPauseFinalVideoPreview();

        public void onOpenLayoutSelection();

        public void onCancelLayoutSelection();

        public void onDoneLayoutSelection();

        public void onFinalVideoPreview();

        public void onAddSticker();

        public void onAddGif();

        public void onNewTextStickerAdded(String text);

        public void onRenameTextSticker(String text);

        public void onDoneFontEdiing();

        public void onCancelFontEditing();

        public void onFontEditingSettingsChange(TextStickerModule textStickerModule);

        public void onFullVideoAudioEditing();

        public void onPauseSingleVideo();

        /**
         * true comes from the option-row play button, false from the one in the trim panel.
         */
        public void onSingleVideoPlay(boolean fromRootLayout);

        public void onAddAudioForSingleVideo();

        public void onChangeReplaceSingleVideo();

        public void onSingleVideoEditing(VideoDataModule videoDataModule);

        public void onDoneSingleVideoEditing(VideoDataModule videoDataModule);

        public void onNewLayoutSelected(int layoutType);

        public void onCancelSingleVideEditing();

        public void deselectCurrentVideo();

        public void onResendSingleVideoEditingData();

        public void onStickerAreaColorSelected(int colorSelected);

        public void onDoneStickerAreaColor();

        public void onCancelStickerAreaColor();

        /**
         * Called with true by the trimmer and the sticker-area panel, and with false by font
         * editing.
         */
        public void lockEverything(boolean lockStickers);

        public void unlockEverything();

        public void onFullVideoAudioSettingsChange(AudioDataModule fullAudioVideoModule);

        public void onAddChangeAudioForFullvideo();

        public void onDoneFullVideoAudioEditing(AudioDataModule fullAudioVideoModule);

        public void onCancelFullVideoAudioEditing();

        public void onPlayOptionChange();
    }
}
