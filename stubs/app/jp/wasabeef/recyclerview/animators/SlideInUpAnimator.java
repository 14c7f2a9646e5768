package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Stand-in for recyclerview-animators' SlideInUpAnimator: the only version served (1.1.0) is
 * built for RecyclerView 21 and fails at run time on 25.3.1 (no animateAppearance). Rows come and
 * go as RecyclerView's DefaultItemAnimator moves them.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {
}
