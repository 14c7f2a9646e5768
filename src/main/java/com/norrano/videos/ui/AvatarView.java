/*
 * Shows up to two capital initials, taken from the first letters of the words in a user's name, as
 * the view's text, and uses the full name as its content description.
 */
package com.norrano.videos.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norrano.videos.network.models.response.User;

/**
 * A user's avatar: the initials of the user's name on a round background.
 */
public class AvatarView extends AppCompatTextView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(User user) {
        StringBuilder initials = new StringBuilder();
        if (user != null && user.getName() != null) {
            // Trimming first leaves no empty leading word, and splitting on runs of whitespace
            // gives the words, so "ann marie lee" yields "AM" because only the first two count.
            for (String word : user.getName().trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < 2) {
                    initials.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        // A null user, a null name or a blank name leaves the text empty.
        setText(initials);
        setContentDescription(user == null ? null : user.getName());
    }
}
