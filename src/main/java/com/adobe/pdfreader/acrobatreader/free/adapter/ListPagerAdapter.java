/*
 * Supplies a fixed set of four fragments and their tab titles to a view pager, indexed by page
 * position. The titles are read from string resources once, with the context given to the
 * constructor, and kept in the same order as the fragments.
 */
package com.adobe.pdfreader.acrobatreader.free.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.adobe.pdfreader.acrobatreader.free.R;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.AllPdfFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.FavoriteFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.MoreFragment;
import com.adobe.pdfreader.acrobatreader.free.screens.fragments.RecentFragment;

/**
 * The main pager's four pages: 0 = all PDFs, 1 = recent, 2 = favorites, 3 = more. The pages are
 * created once, so getItem hands back the same live fragment every time.
 */
public class ListPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] mFragments;
    private final String[] mTitles;

    public ListPagerAdapter(Context context, FragmentManager fm) {
        // With this behavior only the page on screen is resumed; the others go no further than
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = new Fragment[]{new AllPdfFragment(), new RecentFragment(),
                new FavoriteFragment(), new MoreFragment()};
        mTitles = new String[]{context.getString(R.string.tab_all_pdf),
                context.getString(R.string.tab_recent), context.getString(R.string.tab_favorite),
                context.getString(R.string.tab_more)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same index as getItem, so title i labels fragment i.
        return mTitles[position];
    }
}
