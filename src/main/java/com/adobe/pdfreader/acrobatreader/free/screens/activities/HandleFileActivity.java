/*
 * Takes a file Uri from the launching intent and resolves it to a filesystem path. When that path
 * names an existing file ending in .pdf, the file is recorded in recents and PDFViewActivity is
 * opened for a result. onCreate builds the BillingProcessor before handling the intent, and the
 * billing callbacks push the "remove_ads" purchase state into RemoveAdsController and AdsUtil. Any
 * result coming back finishes this activity, and onDestroy releases the billing processor.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.compat.Config;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.ads.RemoveAdsController;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AdsUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.PathUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.SharedPreferencesUtility;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.StorageUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.ToastUtil;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.io.File;
import java.net.URISyntaxException;

public class HandleFileActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private static final String TAG = HandleFileActivity.class.getSimpleName();
    private File mFile;
    private String mBillingPublicKey;
    private BillingProcessor mBillingProcessor;
    /**
     * Guards startPdfViewActivity so that this instance launches the viewer at most once.
     */
    private boolean isFirst = true;

    @NonNull
    private String getFilePath(String path) {
        File file = new File(path);
        return file.getAbsolutePath();
    }

    private void handleIntent() {
        String path = null;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // An unresolvable Uri is logged and leaves path null, so the method returns without
        // opening anything and without finishing the activity.
        try {
            path = PathUtil.getPath(this, uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (path == null) {
            return;
        }
        mFile = new File(path);
        openFileIfPdf();
    }

    private void initBilling() {
        // The string returned by Config.ddd serves as the billing public key. It is saved to
        // preferences before the processor is built, and the processor then reports back through
        // this activity's IBillingHandler methods.
        mBillingPublicKey = Config.ddd("83HZVwrgXz5CldS32G26YYOwGD89q/b7i5k6mqel/1Cy/lHjyxLnz/06K8/8yBKYs1JgepoHVoHBlu65+k+W3F8pm5hdB/XhxgwfmPQUqg7gaW70Wwpp8+qEemEFUBiu0pVVl4BA5sI7lhfrm52bQq6OKZ/vssuEb3oYJwETJKoQfNMsI8v0NMHvPNqw2VIne48gLZaDi8IzzLIpQlzhmGERXL+ntmwxFez2FiVRR4hoD7gh/TNgqmkzqV6qhR8EriI0+LfMLMCtRbFdKAmupJ7A6SQhQjXxd3r1Wtu0tuGEY940nfGMuQAi1UMOahb0Cr2jI4+5ZcSrvCK3FoPbVnh303J0UvXmRu5NyWJwRtH0/rlC13ONbrltN4lZjns/fNSjqasia0ZB6Kbu7KH+NlQcgqfL0ZF6+Yyze116NWFHSi8gahXKqeA6uKyby8mDQtvPnW9GCSdhgb73PxWnBuqEgdbdaljX6iLZ/livGGP900dpR+2Hcn0tdJjACP1mT36DhG2sXHWZ+TJ56h8ZTg==");
        SharedPreferencesUtility.setBillingPublicKey(this, mBillingPublicKey);
        mBillingProcessor = new BillingProcessor(this, mBillingPublicKey, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the billing library does not consume goes to super. Either way the activity
        // finishes, so returning from the viewer (request 115) closes it.
        if (!mBillingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // A billing failure takes the ads-enabled branch.
        configAds(true);
    }

    @Override
    public void onBillingInitialized() {
        try {
            // Purchase state is refreshed only when the billing service is available and the
            // processor has initialized. Otherwise RemoveAdsController keeps whatever value it
            // held before.
            if (BillingProcessor.isIabServiceAvailable(HandleFileActivity.this)) {
                if (mBillingProcessor != null && mBillingProcessor.isInitialized()) {
                    boolean noAddPur = mBillingProcessor.isPurchased("remove_ads");
                    RemoveAdsController.getInstance().setNoAdsUser(noAddPur);
                    RemoveAdsController.getInstance().updateAdsStatus(noAddPur);
                    if (noAddPur) {
                        AdsUtil.setBilling(this, true);
                    } else {
                        AdsUtil.setBilling(this, false);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from the billing queries are printed, and the ads decision below still
            // runs.
            e.printStackTrace();
        }
        // The decision uses the controller's current flag, which is either the value just read or
        // an earlier one.
        if (RemoveAdsController.getInstance().isNoAdsUser()) {
            configAds(false);
        } else {
            configAds(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags are set before setContentView, because
        // requestWindowFeature must come before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_handle_file);
        // Billing is set up first, so mBillingProcessor exists before the viewer can return a
        // result to onActivityResult.
        initBilling();
        handleIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mBillingProcessor != null) {
                mBillingProcessor.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        try {
            // Only a non-null purchase of "remove_ads" on a ready processor updates the state. A
            // null productId or any other exception is caught and printed.
            if (details != null && mBillingProcessor.isReady()) {
                if (productId.equals("remove_ads")) {
                    boolean noAddPur = mBillingProcessor.isPurchased("remove_ads");
                    ToastUtil.showToastSuccessWithIcon(HandleFileActivity.this, getResources().getString(R.string.remove_ads_success));
                    RemoveAdsController.getInstance().setNoAdsUser(noAddPur);
                    RemoveAdsController.getInstance().updateAdsStatus(noAddPur);
                    if (noAddPur) {
                        AdsUtil.setBilling(this, true);
                    } else {
                        AdsUtil.setBilling(this, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    private void configAds(boolean enable) {
    }

    public void startPdfViewActivity(String path) {
        File file = new File(path);
        // Directories and missing paths stop here with a short toast.
        if (!file.isFile()) {
            Toast.makeText(this, "Doesn't support this file!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isFirst) {
            // The flag is cleared before launching, so later calls on this instance do nothing.
            isFirst = false;
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(this, PDFViewActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // The request code is not inspected in onActivityResult, which finishes the activity
            // for any result.
            startActivityForResult(intent, 115);
            // Replaces the default transition with the slide_up and no_animation resources.
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        }
    }


    private void loadFullAds() {
    }

    private void openFileIfPdf() {
        if (mFile != null) {
            if (!mFile.isFile()) return;
            String fileName = mFile.getName();
            // The suffix check is case-sensitive, so a name such as "REPORT.PDF" is not opened.
            if (!fileName.endsWith(".pdf")) return;
            // A file reaches recents only after passing both the isFile and .pdf checks.
            new StorageUtils(this).addRecent(this, mFile);
            startPdfViewActivity(getFilePath(mFile.getAbsolutePath()));
        }
    }
}
