/*
 * Shows a PDF handed over by an ACTION_VIEW intent in a vertical scrolling viewer. Around it sit a
 * toolbar, a bookmark toggle kept in stored favorites, a "more" panel that slides up, and a tinted
 * overlay driven by a night-mode switch, a seek bar and seven color swatches. onCreate calls
 * initData, which derives uriPath, file and the title from the intent, before initViews, which
 * binds the views, sets the bookmark icon from storage and loads the document. The
 * isOpenLayoutMore flag is shared by the more button, the panel animations and onBackPressed.
 * onDestroy stops the filter service.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.multidex.MultiDex;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.config.VictoryAction;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AnimUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AppUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.PDFViewer2;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnLoadCompleteListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnPageChangeListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.pdf_listener.OnPageErrorListener;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.pdf.scroll.DefaultScrollHandle;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.viewpdf_filter.FilterServices;
import com.adobe.pdfreader.acrobatreader.free.viewpdf.viewpdf_filter.view_callback.ServiceStateChangeListener;

import java.io.File;
import java.util.ArrayList;

public class PDFViewActivity extends AppCompatActivity implements View.OnClickListener, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, ServiceStateChangeListener {
    public static final int KEY_REQUEST_SHAREINTENT = 1;
    private static final String PREFS_COLOR = "PREFS_COLOR";
    private static final String TAG = PDFViewActivity.class.getName();
    LinearLayout adContainer;
    String adsbanner;
    private LinearLayout bannerContainer;
    private EditText edtLayoutSearchInPdfViewSearchText;
    File file;
    private ImageView imgAddBookmark;
    private ImageView imgPdfViewActivityFavorite;
    ImageView imgPdfViewActivityShare;
    private boolean isFavorite;
    private LinearLayout lnlLayoutListSearchFromTextList;
    private LinearLayout lnlPdfViewActivityLayoutMore;
    private BroadcastReceiver mReceiver;
    private String mTextPath;
    private String mTextTitle;
    private PDFViewer2 pdfvPdfViewActivityViewVertical;
    private RelativeLayout rltActivityPdfViewFilter;
    private RelativeLayout rltLayoutEditInPdfExit;
    private ServiceStateChangeListener serviceStateChangeListener;
    private Uri uriPath;
    /**
     * True while the more panel is shown. openLayoutMore and closeLayoutMore flip it rather than
     * set it, so each call must match the panel's real state or the flag inverts.
     */
    private boolean isOpenLayoutMore = false;
    /**
     * Passed to openPdfViewVertical, where only "vertical" has any effect.
     */
    private String viewMode = "vertical";
    private ArrayList<String> arrFavorite = new ArrayList<>();

    /**
     * Linear scan that returns the first index whose entry equals mTextPath, or -1 when none
     * matches or the list is empty. For example, ["a", "b"] with mTextPath "b" gives 1. mTextPath
     * must be non-null, or equals is called on null and throws.
     */
    private int checkElementForRecent(ArrayList<String> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (this.mTextPath.equals(arrayList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private void closeLayoutMore() {
        // Slides the panel from its resting place down by its own height over 200 ms. The flag
        // flips at once, not when the animation ends.
        AnimUtil.getInstance().animationTranslateYGone(this.lnlPdfViewActivityLayoutMore, 0.0f, this.lnlPdfViewActivityLayoutMore.getHeight(), 200L);
        this.isOpenLayoutMore = !this.isOpenLayoutMore;
    }

    private void displayPdfViewVertical(Uri uri) {
        // Registers this activity as the page-change, load-complete and page-error listener, with
        // 5 units of page spacing and vertical scrolling. load() starts rendering with all of
        // these settings.
        this.pdfvPdfViewActivityViewVertical.fromUri(uri).onPageChange(this).enableAnnotationRendering(true).onLoad(this).scrollHandle(new DefaultScrollHandle(this)).spacing(5).onPageError(this).swipeHorizontal(false).load();
    }

    private void initData() {
        Intent intent = getIntent();
        // Only an ACTION_VIEW intent fills uriPath, file and mTextTitle. For any other action they
        // stay null, and initViews, which dereferences file and loads uriPath, depends on them.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            this.uriPath = intent.getData();
            this.file = new File(this.uriPath.getPath());
            this.mTextTitle = this.file.getName();
        }
    }

    private void initViews() {
        ImageView imgPdfViewActivityMore = findViewById(R.id.img_pdf_view_activity__more);
        ImageView imgPdfViewActivitySearch = findViewById(R.id.img_pdf_view_activity__search);
        this.imgPdfViewActivityFavorite = findViewById(R.id.img_pdf_view_activity__favorite);
        this.imgPdfViewActivityShare = findViewById(R.id.img_pdf_view_activity__share);
        ImageView imgPdfViewActivityBack = findViewById(R.id.img_pdf_view_activity__back);
        TextView tvPdfViewActivityTitle = findViewById(R.id.tv_pdf_view_activity__title);
        Switch nightModeSwitch = findViewById(R.id.sw_pdf_view_activity__on_of_night_mode);
        SeekBar seekBar = findViewById(R.id.sb_pdf_view_activity__brightness);
        this.lnlPdfViewActivityLayoutMore = findViewById(R.id.lnl_pdf_view_activity__layout_more);
        this.pdfvPdfViewActivityViewVertical = findViewById(R.id.pdfv_pdf_view_activity_view_vertical);
        this.rltLayoutEditInPdfExit = findViewById(R.id.rlt_layout_edit_in_pdf__exit);
        ImageView imgPdfViewActivityColorOne = findViewById(R.id.img_pdf_view_activity__color_one);
        ImageView imgPdfViewActivityColorTwo = findViewById(R.id.img_pdf_view_activity__color_two);
        ImageView imgPdfViewActivityColorThree = findViewById(R.id.img_pdf_view_activity__color_three);
        ImageView imgPdfViewActivityColorFour = findViewById(R.id.img_pdf_view_activity__color_four);
        ImageView imgPdfViewActivityColorFive = findViewById(R.id.img_pdf_view_activity__color_five);
        ImageView imgPdfViewActivityColorSix = findViewById(R.id.img_pdf_view_activity__color_six);
        ImageView imgPdfViewActivityColorSeven = findViewById(R.id.img_pdf_view_activity__color_seven);
        this.rltActivityPdfViewFilter = findViewById(R.id.rlt_activity_pdf_view__filter);
        ImageView imgLayoutSearchInPdfViewExit = findViewById(R.id.img_layout_search_in_pdf_view__exit);
        VictoryAction.showBanner(this, "ln_banner", "ln_banner");
        this.lnlPdfViewActivityLayoutMore.setOnClickListener(this);
        this.edtLayoutSearchInPdfViewSearchText = findViewById(R.id.edt_layout_search_in_pdf_view__search_text);
        ImageView imgLayoutSearchInPdfViewClear = findViewById(R.id.img_layout_search_in_pdf_view__clear);
        this.lnlLayoutListSearchFromTextList = findViewById(R.id.lnl_layout_list_search_from_text__list);
        tvPdfViewActivityTitle.setText(this.mTextTitle);
        // The panel starts hidden, and openLayoutMore animates it into view.
        this.lnlPdfViewActivityLayoutMore.setVisibility(View.GONE);
        imgPdfViewActivityBack.setOnClickListener(this);
        imgPdfViewActivitySearch.setOnClickListener(this);
        this.imgPdfViewActivityFavorite.setOnClickListener(this);
        this.imgPdfViewActivityShare.setOnClickListener(this);
        imgPdfViewActivityMore.setOnClickListener(this);
        imgLayoutSearchInPdfViewExit.setOnClickListener(this);
        imgLayoutSearchInPdfViewClear.setOnClickListener(this);
        imgPdfViewActivityColorOne.setOnClickListener(this);
        imgPdfViewActivityColorTwo.setOnClickListener(this);
        imgPdfViewActivityColorThree.setOnClickListener(this);
        imgPdfViewActivityColorFour.setOnClickListener(this);
        imgPdfViewActivityColorFive.setOnClickListener(this);
        imgPdfViewActivityColorSix.setOnClickListener(this);
        imgPdfViewActivityColorSeven.setOnClickListener(this);
        this.imgAddBookmark = findViewById(R.id.imv_activity_file_view__add_bookmark);
        final StorageUtils storageUtils = new StorageUtils(this);
        ArrayList<File> favorite = storageUtils.getFavorite(this);
        if (favorite != null) {
            // Matches favorites by absolute path. Icon level 2 means the file is in favorites and
            // level 1 means it is not. For example, one match among three entries gives level 2.
            // If getFavorite returns null, the level is left as the drawable's default.
            int matchCount = 0 ;
            for (int index = 0; index < favorite.size(); index++) {
                if (this.file.getAbsolutePath().equals(favorite.get(index).getAbsolutePath())) {
                    matchCount++;
                }
            }
            if (matchCount > 0) {
                this.imgAddBookmark.setImageLevel(2);
            } else {
                this.imgAddBookmark.setImageLevel(1);
            }
        }
        // The click reads the icon's current level, not the stored list, to decide whether to add
        // or remove. The icon is therefore the state the toggle relies on, and it is flipped
        // before storage is updated.
        this.imgAddBookmark.setOnClickListener(view -> {
            if (imgAddBookmark.getDrawable().getLevel() == 2) {
                imgAddBookmark.setImageLevel(1);
                storageUtils.removeFavorite(PDFViewActivity.this, file);
            } else {
                imgAddBookmark.setImageLevel(2);
                storageUtils.addFavorite(PDFViewActivity.this, file);
            }
        });
        // Turning the switch off clears the overlay background completely, which also drops any
        // swatch or seek-bar color that was set after night mode.
        nightModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                rltActivityPdfViewFilter.setBackground(getResources().getDrawable(R.drawable.filter_night_mode));
            } else {
                rltActivityPdfViewFilter.setBackground(null);
            }
        });
        // The 0..255 range feeds the red channel of a fully opaque color. For example, progress
        // 200 gives argb(255, 200, 100, 100), and progress 0 gives argb(255, 0, 100, 100).
        seekBar.setMax(255);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PDFViewActivity.this.rltActivityPdfViewFilter.setBackgroundColor(Color.argb(255, progress, 100, 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Load errors thrown while configuring the viewer are only printed. The viewer is still
        // made visible on the next line.
        try {
            displayPdfViewVertical(this.uriPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        openPdfViewVertical(this.viewMode);
        if (this.isFavorite) {
            this.imgPdfViewActivityFavorite.setImageResource(R.drawable.icon_button_favorite);
        } else {
            this.imgPdfViewActivityFavorite.setImageResource(R.drawable.image_unselect_favorite);
        }
        // Only a key-down of Enter opens the results list and consumes the event. The matching
        // key-up and all other keys return false, so the field handles them normally.
        this.edtLayoutSearchInPdfViewSearchText.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            PDFViewActivity.this.openListSearch();
            return true;
        });
    }

    private void openLayoutMore() {
        // The panel slides from one panel-height below into place over 200 ms, the reverse of
        // closeLayoutMore.
        AnimUtil.getInstance().animationTranslateYVisiable(this.lnlPdfViewActivityLayoutMore, this.lnlPdfViewActivityLayoutMore.getHeight(), 0.0f, 200L);
        this.isOpenLayoutMore = !this.isOpenLayoutMore;
    }

    private void openListSearch() {
        // The soft keyboard is hidden before the results list slides in from the right by its own
        // width, over 200 ms.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.edtLayoutSearchInPdfViewSearchText.getWindowToken(), 0);
        }
        AnimUtil.getInstance().animationTranslateXVisiable(this.lnlLayoutListSearchFromTextList, this.lnlLayoutListSearchFromTextList.getWidth(), 0.0f, 200L);
    }

    // Only the vertical mode is handled; it shows the vertical viewer.
    private void openPdfViewVertical(String viewMode) {
        if (viewMode.equals("vertical")) {
            this.pdfvPdfViewActivityViewVertical.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after super.attachBaseContext so the base context exists when the secondary dex
        // files are installed.
        MultiDex.install(this);
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onBackPressed() {
        // Back closes an open "more" panel first. The activity only finishes when the panel is
        // closed, and returns OK as the back arrow does, so MainActivity reloads its favorites.
        if (this.isOpenLayoutMore) {
            closeLayoutMore();
        } else {
            setResult(RESULT_OK, new Intent());
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches every registered click by view id. The seven swatch cases replace the overlay
        // background with a solid color, which overrides the night-mode drawable until the switch
        // is toggled again.
        switch (view.getId()) {
            case R.id.img_layout_search_in_pdf_view__clear:
                this.edtLayoutSearchInPdfViewSearchText.setText("");
                return;
            case R.id.img_layout_search_in_pdf_view__exit:
                // The search exit button reuses closeLayoutMore, which flips isOpenLayoutMore as
                // well.
                closeLayoutMore();
                return;
            case R.id.img_pdf_view_activity__back:
                // Returns RESULT_OK with an empty intent before finishing, the same result that
                // onBackPressed sets.
                setResult(RESULT_OK, new Intent());
                finish();
                return;
            case R.id.img_pdf_view_activity__color_five:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_five));
                return;
            case R.id.img_pdf_view_activity__color_four:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_four));
                return;
            case R.id.img_pdf_view_activity__color_one:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_one));
                return;
            case R.id.img_pdf_view_activity__color_seven:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_seven));
                return;
            case R.id.img_pdf_view_activity__color_six:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_six));
                return;
            case R.id.img_pdf_view_activity__color_three:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_three));
                return;
            case R.id.img_pdf_view_activity__color_two:
                this.rltActivityPdfViewFilter.setBackgroundColor(getResources().getColor(R.color.col_shape_two));
                return;
            case R.id.img_pdf_view_activity__more:
                // The same button opens or closes the panel depending on the flag.
                if (this.isOpenLayoutMore) {
                    closeLayoutMore();
                    return;
                } else {
                    openLayoutMore();
                    return;
                }
            // The search button and any unlisted id do nothing here.
            case R.id.img_pdf_view_activity__search:
            default:
                return;
            case R.id.img_pdf_view_activity__share:
                // The button stays disabled through the 1500 ms delay so repeated taps don't open
                // several choosers. It is re-enabled once the chooser starts, or when building or
                // starting it throws.
                this.imgPdfViewActivityShare.setEnabled(false);
                // new Handler() binds to the main looper because onClick runs on the UI thread, so
                // the chooser is started there after 1500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("application/pdf");
                            Uri uri;
                            try {
                                uri = FileProvider.getUriForFile(PDFViewActivity.this, "com.adobe.pdfreader.acrobatreader.free.provider", file);
                            } catch (Exception e) {
                                uri = Uri.fromFile(file);
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "Share Document!"));
                            imgPdfViewActivityShare.setEnabled(true);
                        } catch (Exception e) {
                            imgPdfViewActivityShare.setEnabled(true);
                        }
                    }
                }, 1500L);
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setStatusBarTranslucent(this);
        setContentView(R.layout.activity_pdf_view);
        try {
            // Assigns the activity itself, so stopFilterService later notifies this instance's
            // onServiceStateChange.
            this.serviceStateChangeListener = this;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // initData must run before initViews, because initViews reads file, uriPath and
        // mTextTitle.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter service is stopped on every destroy, whether or not it was started.
        stopFilterService();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
    }

    @Override
    public void onServiceStateChange(boolean running) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void stopFilterService() {
        // The service is stopped first, and then the listener is told it is no longer running.
        // That listener is this activity, and its callback is empty.
        stopService(new Intent(this, FilterServices.class));
        this.serviceStateChangeListener.onServiceStateChange(false);
    }

    private void addBannerAdmob(LinearLayout linearLayout) {
    }

    public void showAds() {
    }

}
