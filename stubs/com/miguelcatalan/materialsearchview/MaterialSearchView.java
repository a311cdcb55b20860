// Stand-in for the MaterialSearchView library's search bar (the library is not served).
// A white FrameLayout laid over the toolbar, hidden until its menu item opens it, holding an
// EditText made in code: text changes reach onQueryTextChange, the search key
// onQueryTextSubmit, and back (or closeSearch) hides it again.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText mSearchText;
    private OnQueryTextListener mOnQueryTextListener;
    private SearchViewListener mOnSearchViewListener;
    private boolean mVoiceSearch;
    private int mCursorDrawable;
    private boolean mSearchOpen;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A bare EditText stands in for the whole bar; the real view inflates a layout with back,
        // clear and voice buttons and a suggestion list.
        mSearchText = new EditText(context);
        mSearchText.setSingleLine(true);
        mSearchText.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchText.setTextColor(Color.BLACK);
        addView(mSearchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Opaque, so that the open bar covers the toolbar's title.
        setBackgroundColor(Color.WHITE);

        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The IME's search action comes without an event; a hardware Enter comes down and up,
        // and only the down press submits.
        mSearchText.setOnEditorActionListener((v, actionId, event) -> {
            // Empty text is submitted too, and the listener's return value is ignored, so the bar
            // stays open; the real library skips blank queries and closes the bar when the
            // listener returns false.
            if (mOnQueryTextListener != null
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                mOnQueryTextListener.onQueryTextSubmit(mSearchText.getText().toString());
            }
            return true;
        });
        mSearchText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && mSearchOpen) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    closeSearch();
                }
                return true;
            }
            return false;
        });
        setVisibility(GONE);
    }

    /**
     * Kept for the caller; the stand-in has no voice input.
     */
    public void setVoiceSearch(boolean voiceSearch) {
        mVoiceSearch = voiceSearch;
    }

    /**
     * Applied to the text field where the platform allows it (API 29 and up).
     */
    public void setCursorDrawable(int drawable) {
        mCursorDrawable = drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mSearchText.setTextCursorDrawable(drawable);
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mOnSearchViewListener = listener;
    }

    /**
     * A click on the item opens the search bar.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        if (mSearchOpen) {
            return;
        }
        mSearchOpen = true;
        setVisibility(VISIBLE);
        mSearchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchText, InputMethodManager.SHOW_IMPLICIT);
        }
        if (mOnSearchViewListener != null) {
            mOnSearchViewListener.onSearchViewShown();
        }
    }

    /**
     * Clears the text (which reaches onQueryTextChange), hides the bar and the keyboard.
     */
    public void closeSearch() {
        if (!mSearchOpen) {
            return;
        }
        mSearchOpen = false;
        if (mSearchText.length() > 0) {
            mSearchText.setText(null);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        }
        mSearchText.clearFocus();
        setVisibility(GONE);
        if (mOnSearchViewListener != null) {
            mOnSearchViewListener.onSearchViewClosed();
        }
    }
}
