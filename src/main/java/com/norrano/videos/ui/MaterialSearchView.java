package com.norrano.videos.ui;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.norrano.videos.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A search bar on a card: the query is searched as it is typed, the clear button empties it, and
 * a cover dims the screen below while the bar has the focus. Voice input, filters and suggestions
 * are not offered, so their views stay hidden.
 */
public class MaterialSearchView extends FrameLayout {

    /**
     * Called on every change of the text with the trimmed query, including the empty query after
     * clearing.
     */
    public interface OnSearchListener {
        void onSearch(String query);
    }

    @BindView(R.id.search_et)
    EditText searchEditText;
    @BindView(R.id.microphone_iv)
    ImageView microphoneImageView;
    @BindView(R.id.clear_iv)
    ImageView clearImageView;
    @BindView(R.id.filter_iv)
    ImageView filterImageView;
    @BindView(R.id.cv)
    CardView cardView;
    @BindView(R.id.left_drawable_iv)
    ImageView leftDrawableImageView;
    @BindView(R.id.left_drawable_riv)
    CircleImageView leftDrawableRoundedImageView;
    @BindView(R.id.divider_v)
    View dividerView;
    @BindView(R.id.bg_cover_fl)
    FrameLayout backgroundCoverFrameLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private OnSearchListener onSearchListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this frame before binding, or ButterKnife finds none of
        // the bound views.
        inflate(context, R.layout.view_material_search, this);
        ButterKnife.bind(this);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * A click shows the cover even when the field already has the focus, a case in which no focus
     * change fires.
     */
    @OnClick(R.id.search_et)
    void searchEditTextClicked() {
        backgroundCoverFrameLayout.setVisibility(View.VISIBLE);
    }

    @OnFocusChange(R.id.search_et)
    void onSearchEditTextFocusChanged(boolean hasFocus) {
        // The cover follows the focus, so losing it by any means also hides the cover.
        backgroundCoverFrameLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    @OnTextChanged(R.id.search_et)
    void onSearchEditTextTextChanged(CharSequence text) {
        // The clear button shows only while there is text to clear.
        clearImageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (onSearchListener != null) {
            // Trimmed, so a query of spaces alone searches for the empty string. Case is passed on
            // as typed.
            onSearchListener.onSearch(text.toString().trim());
        }
    }

    @OnClick(R.id.microphone_iv)
    void microphoneImageViewClicked() {
        // No voice input on this host: the microphone stays hidden.
    }

    @OnClick(R.id.clear_iv)
    void clearImageViewClicked() {
        // Setting empty text fires the text-change handler, which hides the clear button and
        // searches for the empty query.
        searchEditText.setText("");
    }

    @OnClick(R.id.left_drawable_iv)
    void leftDrawableImageViewClicked() {
        // The back arrow and a tap on the cover both end the search the same way.
        dismiss();
    }

    @OnClick(R.id.bg_cover_fl)
    void backgroundCoverFrameLayoutClicked() {
        dismiss();
    }

    /** Takes the focus from the bar and hides the keyboard. */
    private void dismiss() {
        // Clearing the focus hides the cover through the focus handler. The keyboard does not go
        // with it, so it is hidden on its own below.
        searchEditText.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
}
