/*
 * Runs the main screen: a tabbed pager of file lists, a search panel over external storage, and ad
 * removal driven by in-app billing. onCreate records the static instance, then calls initView
 * before initData, because initData uses the pager and tab host that initView binds. File taps
 * from the list tabs and from search both go through clickItemFile, which records the file as
 * recent and opens PDFViewActivity for a result. Rename and delete dialogs call back here to
 * refresh the tabs at pager positions 0 and 1. Billing callbacks push the "remove_ads" purchase
 * state into RemoveAdsController, AdsUtil and the banner and menu views.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.compat.Config;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.adapter.FileSearchFragmentAdapter;
import com.adobe.pdfreader.acrobatreader.free.adapter.ListPagerAdapter;
import com.adobe.pdfreader.acrobatreader.free.ads.RemoveAdsController;
import com.adobe.pdfreader.acrobatreader.free.callback.ItemFileClickListener;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.DeleteDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.NewUpdateDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.PropertiesDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.RateStarDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.dialogs.RenameFilesDialog;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.AllPdfFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.FavoriteFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.RecentFragment;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseActivity;
import com.adobe.pdfreader.acrobatreader.free.utils.config.VictoryAction;
import com.adobe.pdfreader.acrobatreader.free.utils.ma.MoreAppDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AdsUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.FileUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SharedPreferencesUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.ToastUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.Utility;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.veyo.autorefreshnetworkconnection.CheckNetworkConnectionHelper;
import com.veyo.autorefreshnetworkconnection.listener.OnNetworkConnectionChangeListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;

import net.lanvatix.mth.MaterialTabHost;

import ui.pager.edge.ViewPagerEdgeTracker;

public class MainActivity extends BaseActivity implements
        ItemFileClickListener,
        RenameFilesDialog.renameDialogListener,
        BillingProcessor.IBillingHandler,
        View.OnClickListener,
        DeleteDialog.deleteFileListener, FileSearchFragmentAdapter.fileSearchAdapterListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Request code for opening the viewer; a RESULT_OK reply under this code refreshes the
     * favorites tab at pager position 2.
     */
    private static final int CODE_RESULT_FAVORITE = 115;
    private MaterialTabHost tabMainActivityOffline;
    private ViewPager vpgMainActivityOffline;
    private ListPagerAdapter mListPagerAdapter;
    private ImageView imvActivityMainSearch;
    private RelativeLayout rllMainActivitySearch;
    private MaterialSearchView searchView;
    private RecyclerView rcvMainActivitySearch;
    private File mFileDir;
    private FileSearchFragmentAdapter mFileSearchAdapter;
    private RelativeLayout rllMainActivityNoFile;
    private ProgressBar pgbLoadingSearch;
    private File mFile;
    private ImageView imvActivityMainRemoveAds;
    private ImageView imvActivityMainWatchAds;
    private RelativeLayout rllMainActivityBanner;
    /**
     * One-shot flag so configAds runs at most once, from whichever of onBillingInitialized or
     * onBillingError clears it first.
     */
    private boolean isShowAds = true;
    private BillingProcessor mBillingProcessor;
    private String mBillingPublicKey;
    private StorageUtils storageUtil;
    /**
     * Time in milliseconds of the back press that showed the rate dialog; it starts the 3000 ms
     * window used by onBackPressed.
     */
    private long back_pressed;
    private boolean isFirst = true;
    private MenuItem itemNoAd;
    private MenuItem itemAds;
    private ImageView localImageView;
    /**
     * Subscription of the newest search, kept so the next search can dispose it.
     */
    private Disposable mSearchDisposable;


    /**
     * Fetches the Firebase instance id, sets up billing and the storage helper, adds an edge
     * bounce to the pager, then builds the pager adapter before setupTab, which reads it.
     */
    @Override
    public void initData() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                task.getResult().getToken();

            }
        });
        initBilling();
        storageUtil = new StorageUtils(this);
        // Adds a horizontal over-scroll bounce at the pager's edges; vpgMainActivityOffline must
        // already be bound by initView.
        new HorizontalOverScrollBounceEffectDecorator(new ViewPagerEdgeTracker(vpgMainActivityOffline));
        tabMainActivityOffline.setType(MaterialTabHost.Type.FullScreenWidth);
        mListPagerAdapter = new ListPagerAdapter(this, getSupportFragmentManager());

        checkNetwork();
        setupTab();
        onListener();

    }

    /**
     * Set in onCreate and cleared in onDestroy only while it still equals the destroyed activity,
     * so a newer MainActivity created before an older one is destroyed keeps its reference.
     */
    private static Activity instance;

    /**
     * The MainActivity that Android created and has not destroyed yet, or null.
     */
    public static Activity getInstance() {
        return instance;
    }

    /**
     * Registers this activity as the context for network change callbacks; the connect and
     * disconnect callbacks do nothing.
     */
    private void checkNetwork() {
        CheckNetworkConnectionHelper.getInstance().registerNetworkChangeListener(new OnNetworkConnectionChangeListener() {
            @Override
            public Context getContext() {
                return MainActivity.this;
            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected() {
            }
        });
    }

    /**
     * Binds the views used by the rest of the class; it must run before initData and before any
     * search or billing callback touches these fields.
     */
    @Override
    public void initView() {
        tabMainActivityOffline = findViewById(R.id.tab_main_activity__offline);
        vpgMainActivityOffline = findViewById(R.id.vpg_main_activity__offline);
        searchView = findViewById(R.id.search_view);
        rllMainActivityBanner = findViewById(R.id.rll_main_activity_banner);

        rllMainActivitySearch = findViewById(R.id.rll_main_activity__search);
        rcvMainActivitySearch = findViewById(R.id.rcv_main_activity_search);
        rllMainActivityNoFile = findViewById(R.id.rll_main_activity_no_file);
        pgbLoadingSearch = findViewById(R.id.pgb_loading_search);
        // Search results are shown in a two-column grid.
        rcvMainActivitySearch.setLayoutManager(new GridLayoutManager(this, 2));

        initSearch();
        showAds();

    }

    /**
     * Makes the toolbar the action bar, so onCreateOptionsMenu can hand the search menu item to
     * the search view. Searches are rooted at the external storage directory.
     */
    private void initSearch() {
        Toolbar toolbar = findViewById(R.id.toolbar_act_main);
        setSupportActionBar(toolbar);
        mFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.color_cursor_white);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A blank or whitespace-only query hides the result panel and shows the pager. Any
                // other text does the reverse. Each swap happens only when the panel is not
                // already in the target state. For example, typing "a" shows the panel, and
                // deleting back to "" hides it.
                if ("".equals(newText.trim())) {
                    if (rllMainActivitySearch.getVisibility() == View.VISIBLE) {
                        rllMainActivitySearch.setVisibility(View.GONE);
                        vpgMainActivityOffline.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (rllMainActivitySearch.getVisibility() == View.GONE) {
                        rllMainActivitySearch.setVisibility(View.VISIBLE);
                        vpgMainActivityOffline.setVisibility(View.GONE);
                    }

                }

                // Every text change starts a new search. onSubscribe disposes the one before, so
                // only the newest search's onNext replaces the adapter.
                rllMainActivityNoFile.setVisibility(View.GONE);
                // startSearch is reached for blank queries too, so the spinner shows and a search
                // runs even while the panel is hidden.
                pgbLoadingSearch.setVisibility(View.VISIBLE);
                startSearch(newText);

                // Returning false leaves the query to the search view's own handling.
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });


    }


    /**
     * Subscribes to the Observable from FileUtility.searchFile. onSubscribe swaps in the new
     * Disposable and disposes the old one. onNext hands the list to setAdapter and hides the
     * spinner, and onError hides the spinner and shows the no-file view. An exception thrown while
     * building or subscribing is caught and ignored.
     */
    private void startSearch(String keyword) {
        try {
            FileUtility.searchFile(mFileDir, keyword).subscribe(new Observer<ArrayList<File>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (mSearchDisposable != null) {
                        mSearchDisposable.dispose();
                    }
                    mSearchDisposable = d;
                }

                @Override
                public void onNext(ArrayList<File> files) {
                    setAdapter(files);
                    pgbLoadingSearch.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable e) {
                    pgbLoadingSearch.setVisibility(View.GONE);
                    rllMainActivityNoFile.setVisibility(View.VISIBLE);
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * An empty list shows the no-file view but leaves the recycler and its last adapter in place.
     * A non-empty list hides that view and installs a new adapter. A null list changes nothing.
     * For example, a search that finds 0 files shows the no-file view, and one that finds 3
     * replaces the grid with those 3.
     */
    private void setAdapter(ArrayList<File> files) {
        if (files != null && files.size() == 0) {
            rllMainActivityNoFile.setVisibility(View.VISIBLE);

        } else if (files != null) {
            rllMainActivityNoFile.setVisibility(View.GONE);
            rcvMainActivitySearch.setVisibility(View.VISIBLE);
            // A new adapter is built for every result list, with this activity passed as both
            // listener arguments, so taps come back through onItemSearchClick and the other
            // listener methods.
            mFileSearchAdapter = new FileSearchFragmentAdapter(files, 1, this, "", this);
            rcvMainActivitySearch.setAdapter(mFileSearchAdapter);
            mFileSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives the pager its adapter and adds one tab per page title. It then links the two both
     * ways: the tab host listens for page changes, and a tab tap moves the pager to that position.
     */
    private void setupTab() {
        vpgMainActivityOffline.setAdapter(mListPagerAdapter);
        // Pages within 4 of the current one are kept alive rather than torn down as the user
        // swipes.
        vpgMainActivityOffline.setOffscreenPageLimit(4);
        for (int i = 0; i < mListPagerAdapter.getCount(); i++) {
            tabMainActivityOffline.addTab(mListPagerAdapter.getPageTitle(i));
        }
        vpgMainActivityOffline.setOnPageChangeListener(tabMainActivityOffline);
        tabMainActivityOffline.setOnTabChangeListener(position -> vpgMainActivityOffline.setCurrentItem(position));
    }


    private void clickItemFile(File file) {
        if (!file.isFile()) {
            Toast.makeText(this, getResources().getString(R.string.not_support_file), Toast.LENGTH_SHORT).show();
        } else {
            storageUtil.addRecent(this, file);
            ((RecentFragment) mListPagerAdapter.getItem(1)).onUpdateData(this);

            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(this, PDFViewActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivityForResult(intent, CODE_RESULT_FAVORITE);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }
    }

    private void initBilling() {
        // The key comes from Config.ddd applied to a fixed string. It is saved in shared
        // preferences and later passed as the third argument of purchase.
        mBillingPublicKey = Config.ddd("83HZVwrgXz5CldS32G26YYOwGD89q/b7i5k6mqel/1Cy/lHjyxLnz/06K8/8yBKYs1JgepoHVoHBlu65+k+W3F8pm5hdB/XhxgwfmPQUqg7gaW70Wwpp8+qEemEFUBiu0pVVl4BA5sI7lhfrm52bQq6OKZ/vssuEb3oYJwETJKoQfNMsI8v0NMHvPNqw2VIne48gLZaDi8IzzLIpQlzhmGERXL+ntmwxFez2FiVRR4hoD7gh/TNgqmkzqV6qhR8EriI0+LfMLMCtRbFdKAmupJ7A6SQhQjXxd3r1Wtu0tuGEY940nfGMuQAi1UMOahb0Cr2jI4+5ZcSrvCK3FoPbVnh303J0UvXmRu5NyWJwRtH0/rlC13ONbrltN4lZjns/fNSjqasia0ZB6Kbu7KH+NlQcgqfL0ZF6+Yyze116NWFHSi8gahXKqeA6uKyby8mDQtvPnW9GCSdhgb73PxWnBuqEgdbdaljX6iLZ/livGGP900dpR+2Hcn0tdJjACP1mT36DhG2sXHWZ+TJ56h8ZTg==");
        SharedPreferencesUtility.setBillingPublicKey(this, mBillingPublicKey);
        // Passing this as the handler makes onBillingInitialized, onBillingError and
        // onProductPurchased arrive here later, asynchronously.
        mBillingProcessor = new BillingProcessor(this, mBillingPublicKey, this);
    }

    /**
     * Asks VictoryAction to show a banner with the given names.
     */
    public void showAds() {
        VictoryAction.showBanner(this, "ln_banner", "ln_banner");
    }

    private void onListener() {
    }


    @Override
    public void onClick(View view) {
    }


    /**
     * Unlike onItemSearchClick, a tap from a list tab also remembers the file in mFile before
     * opening it.
     */
    @Override
    public void onItemClick(File file) {
        mFile = file;
        clickItemFile(file);

    }

    @Override
    public void onItemSearchClick(File file) {
        clickItemFile(file);
    }

    /**
     * Shows the properties dialog for the tapped file.
     */
    @Override
    public void onDetailFile(File file) {
        PropertiesDialog propertiesDialog = new PropertiesDialog(this, file);
        propertiesDialog.show();
    }

    /**
     * This activity is the rename listener, so a successful rename comes back through
     * onSuccessRename.
     */
    @Override
    public void onRename(File file) {
        RenameFilesDialog renameFilesDialog = new RenameFilesDialog(this, file, this);
        renameFilesDialog.show();
    }


    @Override
    public void onAddToFavorite(File file) {

    }

    /**
     * The billing processor gets the result first, and super runs only if billing did not handle
     * it. The favorites check below runs either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mBillingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == CODE_RESULT_FAVORITE && resultCode == RESULT_OK) {
            ((FavoriteFragment) mListPagerAdapter.getItem(2)).onRefreshFile(this);
        }
    }

    /**
     * Refreshes the all-files tab (0) and the recent tab (1) after a rename; the favorites tab is
     * not refreshed here.
     */
    @Override
    public void onSuccessRename() {
        ((AllPdfFragment) mListPagerAdapter.getItem(0)).refreshFile(this);
        ((RecentFragment) mListPagerAdapter.getItem(1)).refreshFile(this);

    }

    /**
     * Shares the file as application/pdf through a chooser. Any failure while building the intent
     * or starting the chooser is caught and ignored.
     */
    @Override
    public void onShareFile(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(this, "com.adobe.pdfreader.acrobatreader.free.provider", file);
            } catch (Exception ex) {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Share Document!"));
        } catch (Exception e) {
        }

    }

    @Override
    public void onRemoveFavorite(File file) {

    }

    /**
     * This activity is the delete listener, so a successful delete comes back through
     * onDeleteFileSuccess.
     */
    @Override
    public void onDeleteFile(File file) {
        DeleteDialog deleteDialog = new DeleteDialog(this, file, this);
        deleteDialog.show();
    }

    /**
     * Same refresh as after a rename: tabs 0 and 1 only.
     */
    @Override
    public void onDeleteFileSuccess() {
        ((AllPdfFragment) mListPagerAdapter.getItem(0)).refreshFile(this);
        ((RecentFragment) mListPagerAdapter.getItem(1)).refreshFile(this);

    }

    /**
     * Clears the static instance only if it still points here, then releases the billing processor
     * and prints any error from the release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        try {
            if (mBillingProcessor != null) {
                mBillingProcessor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner, the no-ad menu item and the animated ad icon when noAds is true, and shows
     * them otherwise. itemNoAd and localImageView are assigned in onCreateOptionsMenu, so this
     * needs the menu to exist.
     */
    private void setupBuyRemoveAdsSuccess(boolean noAds) {
        if (noAds) {
            rllMainActivityBanner.setVisibility(View.GONE);
            itemNoAd.setVisible(false);
            localImageView.setVisibility(View.GONE);

        } else {
            rllMainActivityBanner.setVisibility(View.VISIBLE);
            itemNoAd.setVisible(true);
            localImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first back press shows the rate dialog and starts a 3000 ms window. A press within that
     * window shows the more-apps dialog, and any press after it exits the whole task. For example,
     * presses at t=0, 2000 and 5000 ms show rate, then more-apps, then exit. back_pressed is set
     * only on that first press, so after the window every press exits.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() < back_pressed + 3000l) {
            Dialog dialog = new MoreAppDialog(this);
            Utility.setUpDialog(dialog, this);
            dialog.show();

        } else {
            if (isFirst) {
                RateStarDialog.showDialog(this);
                back_pressed = System.currentTimeMillis();
                isFirst = false;
            } else {
                super.onBackPressed();
                finishAffinity();
            }


        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_main, menu);
        //noinspection ConstantConditions
        searchView.setMenuItem(menu.findItem(R.id.action_search));

        // The no-ad item starts a "remove_ads" purchase only when billing exists and that product
        // is not already owned. The listener returns false, so default menu handling still runs.
        itemNoAd = menu.findItem(R.id.main_action_no_ad);
        itemNoAd.setOnMenuItemClickListener(item -> {
            if (mBillingProcessor != null && !mBillingProcessor.isPurchased("remove_ads"))
                mBillingProcessor.purchase(this, "remove_ads", mBillingPublicKey);
            return false;
        });

        itemAds = menu.findItem(R.id.main_action_mobistar);
        // The ad icon is a view built in code. Its background must be an animation drawable for
        // the cast below to succeed, and the animation starts as soon as the menu is built.
        localImageView = new ImageView(this);
        localImageView.setBackgroundResource(R.drawable.ic_ads_anim);
        ((AnimationDrawable) localImageView.getBackground()).start();
        itemAds.setActionView(localImageView);
        // Tapping the icon loads and runs an ad when the network is available; otherwise it shows
        // a toast.
        localImageView.setOnClickListener(view -> {
            if (AdsUtil.isNetworkAvailable(MainActivity.this)) {
                AdsUtil.loadAndRunads(this, "edit_screen");
            } else {
                ToastUtil.showToastInfo(MainActivity.this, "Please turn on internet!");
            }
        });


        return true;
    }


    /**
     * When the billing service is available and initialized, reads the "remove_ads" ownership and
     * pushes it to RemoveAdsController, the views and AdsUtil. Exceptions in that step are
     * printed, so the one-time configAds step below still runs.
     */
    @Override
    public void onBillingInitialized() {
        try {
            if (BillingProcessor.isIabServiceAvailable(this) && mBillingProcessor != null && mBillingProcessor.isInitialized()) {
                boolean rs = mBillingProcessor.isPurchased("remove_ads");
                RemoveAdsController.getInstance().setNoAdsUser(rs);
                RemoveAdsController.getInstance().updateAdsStatus(rs);
                setupBuyRemoveAdsSuccess(rs);
                AdsUtil.setBilling(this, rs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (isShowAds) {
            isShowAds = false;
            // configAds gets the inverse of the no-ads flag: true means ads should show.
            if (RemoveAdsController.getInstance().isNoAdsUser()) {
                configAds(false);
            } else {
                configAds(true);
            }
        }
    }


    private void configAds(boolean status) {
    }

    /**
     * Acts only for "remove_ads" with non-null details and a ready processor. It re-reads
     * isPurchased rather than assuming true, then applies the same updates as onBillingInitialized
     * and shows a success toast.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        try {
            if (details != null && mBillingProcessor.isReady()) {
                if (productId.equals("remove_ads")) {
                    boolean rs = mBillingProcessor.isPurchased("remove_ads");
                    ToastUtil.showToastSuccessWithIcon(MainActivity.this, getResources().getString(R.string.remove_ads_success));
                    RemoveAdsController.getInstance().setNoAdsUser(rs);
                    RemoveAdsController.getInstance().updateAdsStatus(rs);
                    setupBuyRemoveAdsSuccess(rs);
                    AdsUtil.setBilling(this, rs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If billing fails before configAds has run, ads are configured as shown.
     */
    @Override
    public void onBillingError(int i, Throwable throwable) {
        if (isShowAds) {
            isShowAds = false;
            configAds(true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * The static instance is set before any view work, and initView runs before initData because
     * of the field dependencies noted there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        AdsUtil.isDebug();
        initView();
        initData();

        // The update check runs 10000 ms after creation, posted to a Handler created on the main
        // thread.
        new Handler().postDelayed(() -> checkVersionUpdate(this), 10000l);
        Config.cc();
    }

    /**
     * If the package lookup fails, the installed version is taken as 0. The dialog shows only when
     * an update model exists, its version code is higher, its status is 1 and the activity is not
     * finishing. For example, installed 12 against a model with 13 and status 1 shows the dialog,
     * while a model with 12 does not.
     */
    private static void checkVersionUpdate(Activity activity) {
        PackageInfo pInfo = null;
        try {
            pInfo = activity.getPackageManager().
                    getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int version = 0;
        if (pInfo != null) {
            version = pInfo.versionCode;
        }

        if (NewUpdateDialog.getmUpdatedModel() != null &&
                NewUpdateDialog.getmUpdatedModel().getVersionCode() > version &&
                NewUpdateDialog.getmUpdatedModel().getStatus() == 1) {

            NewUpdateDialog newUpdateDialog = new NewUpdateDialog(activity);
            if (!activity.isFinishing()) {
                Utility.setUpDialog(newUpdateDialog, activity);
                newUpdateDialog.show();
            }
        }
    }

}
