/*
 * Lets the user type a line of text, style it, and save it as a PNG. Styling covers font, a solid
 * or two-color gradient fill, a tiled asset texture, shadow, size, opacity and bold/italic.
 * Toolbar and option buttons go through onClick, which keeps one option panel visible at a time by
 * calling hideAllViews with the chosen panel and then showView. Gallery and seek bar listeners
 * change the paint of the single textView directly, sharing the color, size and shadow fields so
 * that one change keeps the others. Saving draws textViewLayout into Text_1.png in the app's files
 * directory and returns its path under "text_path" with RESULT_OK, while back returns
 * RESULT_CANCELED.
 */
package fire.texts.photoframe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fire.texts.photoframe.Adapter.BackgroundPatternsAdapter;
import fire.texts.photoframe.Adapter.ColorsAdapter;
import fire.texts.photoframe.Adapter.FontsAdpater;
import fire.texts.photoframe.Adapter.ShadowAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Container rendered by getTextBitmap, so everything drawn inside it, text and its effects,
     * ends up in the saved PNG.
     */
    FrameLayout textViewLayout;

    LinearLayout addTextLayout, fontButton, textColorButton, shadowColorButton, textColorOptionButton;
    /**
     * The first four here and normalBoldLayout are option panels shown one at a time through
     * hideAllViews and showView; textBoldNormalButton is the button that opens normalBoldLayout.
     */
    LinearLayout fontLayout, colorMultiLayout, textStyleLayout, textColorLayout, textBoldNormalButton, normalBoldLayout;
    CheckBox colorCheckBox;

    ImageView singleColorButton, multiColorButton;
    SeekBar textSizeSeekBar, opacitySeekBar, shadowRadiusSeekBar, shadowOffsetSeekBar;
    /**
     * Assigned only when save is pressed, just before getTextBitmap writes to it.
     */
    File outputFile;
    TextView textView, normalTextView, boldTextView, italicTextView, boldItalicTextView;
    private InterstitialAd interstitial;
    private Activity activity;
    private Typeface typeface;
    /**
     * textSize starts at 30 and also sets where applyGradient places its color change;
     * shadowOffset and shadowRadius are kept so that moving one shadow seek bar reapplies the
     * other's current value.
     */
    private int textSize = 30, shadowOffset = 0, shadowRadius = 0;
    /**
     * Color strings from R.array.colorArray, parsed with Color.parseColor wherever they are
     * applied; onCreate sets them to entries 11, 12 and 20.
     */
    private String textColor, secondaryTextColor, shadowColor;

    private AlertDialog materialDialog;

    /**
     * editingPrimaryColor picks which of textColor and secondaryTextColor the next gallery pick
     * overwrites; singleColorMode makes the pick apply as a gradient of one color, i.e. a solid
     * fill.
     */
    private boolean editingPrimaryColor = true, singleColorMode = true;

    private ImageView imgSave;

    private RecyclerView recyclerViewFont, recyclerViewColorGallery, recyclerViewShadowcolorGallery, recyclerViewTexturnPattern;

    ArrayList<String> fontNames = new ArrayList<>();
    ArrayList<String> colorList = new ArrayList<>();

    /**
     * Asset paths of the form "textures/<name>", filled by showTextureEffects; texture_loaded
     * stops the listing from being started more than once.
     */
    private ArrayList<String> texture_res = new ArrayList<>();
    private boolean texture_loaded = false;
    /**
     * Set on colorCheckBox in onCreate; its click does nothing further in this class.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
    /**
     * One listener shared by all four seek bars, telling them apart by view id.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBarTextSize:
                    // The progress value becomes the size in sp, since single-argument setTextSize
                    // uses scaled pixels; an existing gradient is not rebuilt for the new size.
                    textSize = progress;
                    textView.setTextSize(textSize);
                    break;

                case R.id.textOpacitySeekBar:
                    try {
                        // Maps progress to alpha in hundredths, e.g. progress 50 gives alpha 0.5
                        // for the whole view.
                        textView.setAlpha(progress / 100f);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                    break;

                case R.id.shadwoXYSeekBar:
                    // Integer division puts the offset around zero: progress 0 gives -10, 50 gives
                    // 0, 100 gives 10. The same value is used for x and y, so the shadow moves
                    // diagonally.
                    shadowOffset = (progress / 5) - 10;
                    // Reuses the stored radius and shadowColor so only the offset changes;
                    // shadowColor must already hold a parsable color, which onCreate sets before
                    // attaching this listener.
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,
                            Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;

                case R.id.shadowRadiosSeekBar:
                    // Integer division, e.g. progress 27 gives radius 5; a radius of 0 removes the
                    // shadow layer.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,
                            Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
            }
        }
    };

    /**
     * Wraps the activity in a light dialog theme, Holo on Honeycomb and later and the plain light
     * no-title theme before it; used as the context for the text-entry dialog builder.
     */
    public static ContextThemeWrapper GetDialogContext(Activity activity) {

        ContextThemeWrapper dialogContext;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialogContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);

        } else {
            dialogContext = new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
        }
        return dialogContext;
    }

    /**
     * Dismisses the stored text dialog if it is showing, cancels it and clears the field; any
     * exception is printed rather than thrown.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Enables the drawing cache, lays the container out at its measured size so the cache matches
     * what is on screen, and writes the cached bitmap as PNG to outputFile. outputFile must be set
     * first. On an IOException the error is printed and the path is still returned.
     */
    private String getTextBitmap() {
        textViewLayout.setDrawingCacheEnabled(true);
        textViewLayout.layout(0, 0,
                textViewLayout.getMeasuredWidth(),
                textViewLayout.getMeasuredHeight());
        Bitmap b = textViewLayout.getDrawingCache(true);
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            System.out.println("" + e.toString());
        }
        return outputFile.getAbsolutePath();
    }

    /**
     * Called once the texture list is ready. Each item click loads that asset as a bitmap through
     * Glide and hands it to updateTextureBitmap when it is ready.
     */
    private void setBackgroundPatternAdapter() {
        BackgroundPatternsAdapter adapter = new BackgroundPatternsAdapter(activity, texture_res);
        recyclerViewTexturnPattern.setAdapter(adapter);
        adapter.setClickListener(new BackgroundPatternsAdapter.BackgroundPatternsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Uri uri = Uri.parse("file:///android_asset/" + texture_res.get(position));
                Glide.with(getApplicationContext()).load(uri).asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                updateTextureBitmap(resource);
                            }
                        });

            }
        });
    }

    /**
     * Lists assets/textures off the main thread, then builds the gallery adapter on the main
     * thread in onPostExecute. This order means the adapter is only created after texture_res has
     * been filled.
     */
    private void showTextureEffects() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            protected Void doInBackground(Void... param) {
                try {
                    // If listing fails, the error is printed and onPostExecute still builds the
                    // adapter from whatever texture_res holds.
                    String[] textureFilesList = getAssets().list("textures");
                    texture_res.clear();
                    for (String temp : textureFilesList) {
                        texture_res.add("textures/" + temp);
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(final Void result) {
                super.onPostExecute(result);
                setBackgroundPatternAdapter();
            }
        }.execute();
    }

    /**
     * Tiles the bitmap in both directions across the glyphs through a BitmapShader; this replaces
     * any gradient shader. A null bitmap leaves the paint unchanged.
     */
    private void updateTextureBitmap(Bitmap texture) {
        if (texture != null) {
            Shader shader;
            try {
                shader = new BitmapShader(texture, Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT);
                textView.getPaint().setShader(shader);

                textView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Closes every option panel, then opens the entry dialog prefilled with the current text.
     */
    public void showEditTextDialog() {
        hideAllViews(null);
        openEditTextFonts(textView.getText().toString());
    }

    /**
     * With a panel given, hides every other visible panel and leaves that one alone; with null,
     * hides all five. Only panels currently VISIBLE are animated out.
     */
    public void hideAllViews(View except) {

        if (except != null) {
            if (except != fontLayout) {
                if (fontLayout.getVisibility() == View.VISIBLE) {
                    hideView(fontLayout);
                }
            }
            if (except != colorMultiLayout) {
                if (colorMultiLayout.getVisibility() == View.VISIBLE) {
                    hideView(colorMultiLayout);
                }
            }
            if (except != textStyleLayout) {
                if (textStyleLayout.getVisibility() == View.VISIBLE) {
                    hideView(textStyleLayout);
                }
            }

            if (except != normalBoldLayout) {
                if (normalBoldLayout.getVisibility() == View.VISIBLE) {
                    hideView(normalBoldLayout);
                }
            }
            if (except != textColorLayout) {
                if (textColorLayout.getVisibility() == View.VISIBLE) {
                    hideView(textColorLayout);
                }
            }
        }

        else {

            if (colorMultiLayout.getVisibility() == View.VISIBLE) {
                hideView(colorMultiLayout);
            }
            if (fontLayout.getVisibility() == View.VISIBLE) {
                hideView(fontLayout);
            }
            if (textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (normalBoldLayout.getVisibility() == View.VISIBLE) {
                hideView(normalBoldLayout);
            }
            if (textColorLayout.getVisibility() == View.VISIBLE) {
                hideView(textColorLayout);
            }
        }
    }

    /**
     * From Jelly Bean on, fades the view to alpha 0 over 100 ms and sets it GONE when the fade
     * ends; on older versions it is set GONE at once.
     */
    public void hideView(final View target) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                target.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                target.setVisibility(View.GONE);
                            }
                        });
            } else {
                target.setVisibility(View.GONE);
            }
    }



    /**
     * Builds a vertical two-stop gradient from y = textSize to y = 2 * textSize with CLAMP. For
     * example, at textSize 30 the text is color1 above y 30, blends to y 60, and is color2 below.
     * Equal colors give a solid fill. A string Color.parseColor rejects is caught and printed,
     * leaving the old shader in place.
     */
    public void applyGradient(String color1, String color2)
    {
        try {
            textView.getPaint().setShader( new LinearGradient( 0, textSize, 0, textSize * 2,
                    new int[]{ Color.parseColor( color1 ), Color.parseColor( color2 ) }, new float[]{ 0, 1 }, Shader.TileMode.CLAMP ) );

            textView.getPaint().setStrokeWidth( 5 );

            textView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 555 with RESULT_OK and a non-empty "edttext_path" extra is used; that
        // string is set as the displayed text.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getExtras() != null) {
                    if (data.getExtras().containsKey("edttext_path")) {
                        String filePathText = data.getStringExtra("edttext_path");
                        if (filePathText != null && filePathText.length() != 0) {
                            try {
                                textView.setText(filePathText);
                            } catch (Exception e) {
                                System.out.println("" + e.toString());
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Marks the result cancelled so the caller gets no "text_path".
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_textColor:
                // Each panel button hides the others before showing its own, so at most one panel
                // is shown; opening the color panel also requests an interstitial ad.
                hideAllViews(colorMultiLayout);
                showView(colorMultiLayout);
                setAdMobInterstitial();
                break;

            case R.id.imgSave:
                // Fixed file name, so each save overwrites the previous image; the file must be
                // assigned before getTextBitmap runs.
                outputFile = new File(getFilesDir(), "Text_1.png");
                Intent intent = new Intent();
                intent.putExtra("text_path",getTextBitmap());
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;

            case R.id.btn_singleColor:
                // Resets to the primary slot, so the next pick sets textColor and is applied to
                // both gradient ends.
                singleColorMode = true;
                editingPrimaryColor = true;
                break;

            case R.id.btn_multiColor:
                // The next colour picked fills the other slot of the gradient.
                singleColorMode = false;
                // For example, from the default true, one press makes the next pick set
                // secondaryTextColor and paint textColor to it; a second press returns to the
                // primary slot.
                editingPrimaryColor = !editingPrimaryColor;
                break;

            case R.id.llTextBoldNormal:
                hideAllViews(normalBoldLayout);
                showView(normalBoldLayout);
                break;

            case R.id.tvNormal:
                // The two-argument setTypeface keeps the current family and applies the style on
                // top of it, but with NORMAL it keeps the current face as it is, so the plain face
                // of the family is asked for first.
                textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                textView.invalidate();
                break;

            case R.id.tvBold:
                // The two-argument form applies the style to the current face; the bold, italic
                // and bold-italic cases below work the same way.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.invalidate();
                break;

            case R.id.tvItalic:
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                textView.invalidate();
                break;

            case R.id.tvBItalic:
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                textView.invalidate();
                break;

            case R.id.llTextColor:
                try {
                    // The flag is set as soon as the listing starts, so a second tap before it
                    // finishes does not start another.
                    if (!texture_loaded) {
                        showTextureEffects();
                        texture_loaded = true;
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                hideAllViews(textColorLayout);
                showView(textColorLayout);
                break;



            case R.id.llFont:
                hideAllViews(fontLayout);
                showView(fontLayout);
                break;

            case R.id.llAddText:
                // Reopens the text dialog and also requests an interstitial ad.
                showEditTextDialog();
                setAdMobInterstitial();
                break;

            case R.id.llShadowColor:
                hideAllViews(textStyleLayout);
                showView(textStyleLayout);
                break;

        }
    }

    /**
     * Sets up the window and toolbar, finds and wires the buttons, panels, galleries and seek
     * bars, sets default colors, and opens the text dialog at once so the user starts by entering
     * text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsticker);

        // Transparent window background and match-parent size make the window fill the screen
        // without a painted backdrop.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText("ADD TEXT");

        // The save icon lives in the toolbar and is routed through this activity's onClick.
        imgSave = toolbar.findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgSave.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        textViewLayout = findViewById(R.id.textviewLayout);
        textView = findViewById(R.id.textView);
        // Tapping the text itself reopens the entry dialog with the current text.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideAllViews(null);
                    showEditTextDialog();
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }
        });

        addTextLayout = findViewById(R.id.llAddText);
        fontButton = findViewById(R.id.llFont);
        textColorButton = findViewById(R.id.btn_textColor);
        shadowColorButton = findViewById(R.id.llShadowColor);
        textColorOptionButton = findViewById(R.id.llTextColor);

        fontLayout = findViewById(R.id.llFontLayout);
        colorMultiLayout = findViewById(R.id.llColorMultiLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);
        normalBoldLayout = findViewById(R.id.llNormalBoldLayout);
        textColorLayout = findViewById(R.id.llTextColorLayout);

        textBoldNormalButton = findViewById(R.id.llTextBoldNormal);

        singleColorButton = findViewById(R.id.btn_singleColor);
        multiColorButton = findViewById(R.id.btn_multiColor);

        addTextLayout.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
        shadowColorButton.setOnClickListener(this);
        textColorOptionButton.setOnClickListener(this);
        textBoldNormalButton.setOnClickListener(this);

        singleColorButton.setOnClickListener(this);
        multiColorButton.setOnClickListener(this);

        fontNames.clear();
        // Entries are asset paths passed to Typeface.createFromAsset when a font is picked.
        Collections.addAll(fontNames, getResources().getStringArray(R.array.FontFamily));

        colorList.clear();
        // Shared by the fill and shadow galleries; each entry must be a string Color.parseColor
        // accepts.
        Collections.addAll(colorList, getResources().getStringArray(R.array.colorArray));


        recyclerViewFont = findViewById(R.id.recyclerViewFont);
        LinearLayoutManager fontLayoutManager
                = new LinearLayoutManager(TextActivity.this);
        fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFont.setLayoutManager(fontLayoutManager);
        recyclerViewFont.setItemAnimator(new DefaultItemAnimator());

        FontsAdpater fontsAdapter = new FontsAdpater(activity, fontNames);
        recyclerViewFont.setAdapter(fontsAdapter);
        fontsAdapter.setClickListener(new FontsAdpater.FontItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A new face is loaded from assets on each pick; the one-argument setTypeface
                // applies it as loaded, so an earlier bold or italic choice is not carried over.
                typeface = Typeface.createFromAsset(activity.getAssets(), fontNames.get(position));
                textView.setTypeface(typeface);
            }
        });

        recyclerViewColorGallery = findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager colorLayoutManager
                = new LinearLayoutManager(TextActivity.this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewColorGallery.setLayoutManager(colorLayoutManager);
        recyclerViewColorGallery.setItemAnimator(new DefaultItemAnimator());

        ColorsAdapter colorsAdapter = new ColorsAdapter(activity, colorList);
        recyclerViewColorGallery.setAdapter(colorsAdapter);
        colorsAdapter.setClickListener(new ColorsAdapter.ColorsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pick goes into the slot chosen by editingPrimaryColor, then the fill is
                // redrawn as solid or gradient according to singleColorMode.
                if(editingPrimaryColor)
                    textColor = colorList.get(position);
                else
                    secondaryTextColor = colorList.get(position);

                if(singleColorMode)
                   applyGradient(textColor, textColor);
                else
                    applyGradient(textColor,secondaryTextColor);
            }
        });

        // colorArray needs at least 13 entries for these defaults and 21 for the shadow default
        // below.
        textColor = colorList.get(11);
        secondaryTextColor = colorList.get(12);

        recyclerViewShadowcolorGallery = findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager shadowColorLayoutManager
                = new LinearLayoutManager(TextActivity.this);
        shadowColorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShadowcolorGallery.setLayoutManager(shadowColorLayoutManager);
        recyclerViewShadowcolorGallery.setItemAnimator(new DefaultItemAnimator());

        ShadowAdapter shadowAdapter = new ShadowAdapter(activity, colorList);
        recyclerViewShadowcolorGallery.setAdapter(shadowAdapter);
        shadowAdapter.setClickListener(new ShadowAdapter.ShadowItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    shadowColor = colorList.get(position);
                    // Clearing the shader drops any gradient or texture, so after a shadow pick
                    // the text is drawn in solid textColor with the new shadow.
                    textView.getPaint().setShader(null);
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset,
                            Color.parseColor(shadowColor));
                    textView.setTextColor(Color.parseColor(textColor));
                    textView.invalidate();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Set before the seek bar listeners are attached, because the shadow cases parse this
        // value on every change.
        shadowColor = colorList.get(20);

        recyclerViewTexturnPattern = findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager textureLayoutManager
                = new LinearLayoutManager(TextActivity.this);
        textureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTexturnPattern.setLayoutManager(textureLayoutManager);
        recyclerViewTexturnPattern.setItemAnimator(new DefaultItemAnimator());

        textSizeSeekBar = findViewById(R.id.seekBarTextSize);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        opacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);

        shadowOffsetSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(seekBarListener);

        shadowRadiusSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);

        colorCheckBox = findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(emptyClickListener);

        // Must come after the panel fields are assigned, since showEditTextDialog calls
        // hideAllViews, which reads all five panels.
        showEditTextDialog();

        normalTextView = findViewById(R.id.tvNormal);
        normalTextView.setOnClickListener(this);

        boldTextView = findViewById(R.id.tvBold);
        boldTextView.setOnClickListener(this);

        italicTextView = findViewById(R.id.tvItalic);
        italicTextView.setOnClickListener(this);

        boldItalicTextView = findViewById(R.id.tvBItalic);
        boldItalicTextView.setOnClickListener(this);

    }

    public void openEditTextFonts(final String text) {
        try {

            // Builds a dialog with a single-line EditText prefilled with the given text. OK copies
            // the entry, empty or not, into textView; Cancel only dismisses. The dialog is kept in
            // materialDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(GetDialogContext(activity));
            builder.setTitle(R.string.enter_text);
            builder.setCancelable(true);

            final EditText editText = new EditText(activity);
            editText.setHint(R.string.enter_your_text);
            editText.setText("" + text);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);

            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        textView.setText(editText.getText().toString());
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });

            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                        }
                    }
                }
            });
            materialDialog = builder.create();
            materialDialog.show();

            // getButton returns the buttons only after show(), so tinting them has to follow the
            // show call.
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    // AdMob Interstitial function
    public void setAdMobInterstitial() {
        // Creates a new InterstitialAd with the unit id from R.string.full on every call, starts
        // loading it, and shows it from onAdLoaded as soon as it arrives.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

        });
    }

    // visibility change for fade effects
    public void showView(final View target) {
            // From Jelly Bean on, animates alpha to 1 over 100 ms but sets VISIBLE only when the
            // animation ends, so the panel appears at full opacity after the fade; older versions
            // show it at once.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                target.animate()
                        .alpha(1f)
                        .setDuration(100)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                target.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                target.setVisibility(View.VISIBLE);
            }
    }

}
