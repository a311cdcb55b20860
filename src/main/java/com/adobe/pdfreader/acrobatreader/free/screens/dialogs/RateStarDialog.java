/*
 * Shows a five-star rating dialog that closes on the first change of its star bar. showDialog
 * builds the dialog, passes it to Utility.setUpDialog and shows it. initView sets up the window
 * and finds the views, and initData, which needs those views, starts the bar at 5 and attaches the
 * listener. The listener maps the whole-number star count to a label and to mRating, then opens
 * FeedbackDialog2 for 1 to 3 stars or calls AppUtils.launcherMarket for 4 or 5, shows a toast and
 * dismisses.
 */
package com.adobe.pdfreader.acrobatreader.free.screens.dialogs;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;
import android.widget.TextView;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.utils.bases.BaseDialog;
import com.adobe.pdfreader.acrobatreader.free.utils.rating.BaseRatingBar;
import com.adobe.pdfreader.acrobatreader.free.utils.rating.RotationRatingBar;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.AppUtils;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.ToastUtil;
import com.adobe.pdfreader.acrobatreader.free.utils.utils.Utility;

public class RateStarDialog extends BaseDialog {
    private TextView txvDialogRateTitle;
    private TextView txvDialogRateContent;
    private RotationRatingBar rtbDialogRateStar;
    private TextView txvDialogRateStatus;

    private Activity mActivity;
    private FeedbackDialog2 mFeedbackDialog2;
    /**
     * Last rating picked, kept between 1 and 5 by the listener; it starts at 5 to match the bar's
     * starting value.
     */
    private int mRating = 5;

    public RateStarDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    private void findViews() {
        txvDialogRateTitle = findViewById(R.id.txv_dialog_rate_title);
        txvDialogRateContent = findViewById(R.id.txv_dialog_rate_content);
        rtbDialogRateStar = findViewById(R.id.rtb_dialog_rate_star);
        txvDialogRateStatus = findViewById(R.id.txv_dialog_rate_status);
    }

    /**
     * Each call makes a new dialog instance, so no state is carried from one showing to the next.
     */
    public static void showDialog(Activity activity) {
        RateStarDialog rateStarDialog = new RateStarDialog(activity);
        Utility.setUpDialog(rateStarDialog, activity);
        rateStarDialog.show();
    }

    @Override
    protected void initData() {
        try {
            // The bar and label start at 5 stars with the love-it text, matching mRating's
            // default.
            rtbDialogRateStar.setRating(5f);
            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
            rtbDialogRateStar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar baseRatingBar, float rating, boolean fromUser) {
                    txvDialogRateStatus.setText(String.valueOf(rating));
                    // The switch reads the bar's current rating cast to int, so any fraction is
                    // dropped: 3.5 would become 3 and give the good label. Any value outside 1 to
                    // 5, such as 0, falls to the default and counts as 5.
                    switch ((int) baseRatingBar.getRating()) {
                        case 1:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_very_bad));
                            mRating = 1;
                            break;
                        case 2:
                            mRating = 2;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_need_some_improvement));
                            break;
                        case 3:
                            mRating = 3;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_good));
                            break;
                        case 4:
                            mRating = 4;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_great));
                            break;
                        case 5:
                            mRating = 5;
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            break;
                        default:
                            txvDialogRateStatus.setText(mActivity.getResources().getString(R.string.rate_love_it));
                            mRating = 5;
                            break;
                    }

                    // 1 to 3 stars open the feedback dialog, and 4 or 5 pass this app's package
                    // name to AppUtils.launcherMarket. Either way the toast and dismiss follow, so
                    // every rating change ends this dialog.
                    if (mRating == 0 || mRating == 1 || mRating == 2 ||mRating == 3) {
                        mFeedbackDialog2 = new FeedbackDialog2(mActivity);
                        Utility.setUpDialog(mFeedbackDialog2, mActivity);
                        mFeedbackDialog2.show();
                    } else if (mRating == 4 || mRating == 5) {
                        AppUtils.launcherMarket(mActivity, mActivity.getPackageName());
                    }
                    ToastUtil.showToastInfo(mActivity, "Press to exit!");
                    dismiss();
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // requestWindowFeature has to come before setContentView, as Android requires, and
        // findViews needs the layout set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setContentView(R.layout.dialog_rate_app);
        findViews();
    }
}
