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

import butterknife.ButterKnife;

import com.norrano.videos.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A search bar on a card: the query is searched as it is typed, the clear button empties it, and
 * a cover dims the screen below while the bar has the focus. Voice input, filters and suggestions
 * are not offered, so their views stay hidden.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnSearchListener {
        void onSearch(String query);
    }

    EditText searchEditText;
    ImageView microphoneImageView;
    ImageView clearImageView;
    ImageView filterImageView;
    CardView cardView;
    ImageView leftDrawableImageView;
    CircleImageView leftDrawableRoundedImageView;
    View dividerView;
    FrameLayout backgroundCoverFrameLayout;
    RecyclerView recyclerView;

    private OnSearchListener onSearchListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_material_search, this);
        ButterKnife.bind(this);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    void searchEditTextClicked() {
        backgroundCoverFrameLayout.setVisibility(View.VISIBLE);
    }

    void onSearchEditTextFocusChanged(boolean hasFocus) {
        backgroundCoverFrameLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    void onSearchEditTextTextChanged(CharSequence text) {
        clearImageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (onSearchListener != null) {
            onSearchListener.onSearch(text.toString().trim());
        }
    }

    void microphoneImageViewClicked() {
        // No voice input on this host: the microphone stays hidden.
    }

    void clearImageViewClicked() {
        searchEditText.setText("");
    }

    void leftDrawableImageViewClicked() {
        dismiss();
    }

    void backgroundCoverFrameLayoutClicked() {
        dismiss();
    }

    /** Takes the focus from the bar and hides the keyboard. */
    private void dismiss() {
        searchEditText.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
}
