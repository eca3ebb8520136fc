/*
 * Connects DetailActivity's view fields to the inflated layout and routes all eight tab clicks to
 * onViewClicked. The constructor looks up each id in source, casts it to its field type and stores
 * it on target. The clickable views are also kept here so that unbind can detach their listeners
 * after the activity fields are cleared. unbind nulls every field it set on the activity, then
 * removes the listeners, and only one call is allowed.
 */
package com.elnenia.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.ObservableScrollView;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public DetailActivity target;

    /**
     * The clickable views are kept apart from the activity fields because unbind nulls those first
     * and still needs these references to remove the listeners.
     */
    public View categoryCommentView;
    public View categoryTranslationView;
    public View categoryAppreciationView;
    public View categoryAuthorView;
    public View floatCategoryCommentView;
    public View floatCategoryTranslationView;
    public View floatCategoryAppreciationView;
    public View floatCategoryAuthorView;

    /**
     * Every required lookup throws when the id is absent from source, with a message naming the
     * field, so a layout missing any of these ids fails here instead of at first use. All fields
     * are set before this returns, so ButterKnife.bind in onCreate must come before any code that
     * reads them.
     */
    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.category_comment, "field 'categoryComment' and method 'onViewClicked'");
        target.categoryComment = Utils.castView(view, R.id.category_comment, "field 'categoryComment'", TextView.class);
        categoryCommentView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // quick repeated taps on a tab reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.category_translation, "field 'categoryTranslation' and method 'onViewClicked'");
        target.categoryTranslation = Utils.castView(view, R.id.category_translation, "field 'categoryTranslation'", TextView.class);
        categoryTranslationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.category_appreciation, "field 'categoryAppreciation' and method 'onViewClicked'");
        target.categoryAppreciation = Utils.castView(view, R.id.category_appreciation, "field 'categoryAppreciation'", TextView.class);
        categoryAppreciationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.category_author, "field 'categoryAuthor' and method 'onViewClicked'");
        target.categoryAuthor = Utils.castView(view, R.id.category_author, "field 'categoryAuthor'", TextView.class);
        categoryAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.descLayout = Utils.findRequiredViewAsType(source, R.id.descLayout, "field 'descLayout'", FrameLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.categoryParent = Utils.findRequiredViewAsType(source, R.id.categoryParent, "field 'categoryParent'", LinearLayout.class);
        target.poemContentLayout = Utils.findRequiredViewAsType(source, R.id.poemContentLayout, "field 'poemContentLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.float_category_comment, "field 'floatCategoryComment' and method 'onViewClicked'");
        target.floatCategoryComment = Utils.castView(view, R.id.float_category_comment, "field 'floatCategoryComment'", TextView.class);
        floatCategoryCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_category_translation, "field 'floatCategoryTranslation' and method 'onViewClicked'");
        target.floatCategoryTranslation = Utils.castView(view, R.id.float_category_translation, "field 'floatCategoryTranslation'", TextView.class);
        floatCategoryTranslationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_category_appreciation, "field 'floatCategoryAppreciation' and method 'onViewClicked'");
        target.floatCategoryAppreciation = Utils.castView(view, R.id.float_category_appreciation, "field 'floatCategoryAppreciation'", TextView.class);
        floatCategoryAppreciationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.float_category_author, "field 'floatCategoryAuthor' and method 'onViewClicked'");
        target.floatCategoryAuthor = Utils.castView(view, R.id.float_category_author, "field 'floatCategoryAuthor'", TextView.class);
        floatCategoryAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // floatCategoryParent is bound last; DetailActivity.onCreate sets its visibility right
        // after binding.
        target.floatCategoryParent = Utils.findRequiredViewAsType(source, R.id.floatCategoryParent, "field 'floatCategoryParent'", LinearLayout.class);
    }

    /**
     * target is copied to a local before the field is nulled so the activity fields can still be
     * cleared; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound view fields are null, so any of its code that reads them
        // after unbind would fail.
        target.categoryComment = null;
        target.categoryTranslation = null;
        target.categoryAppreciation = null;
        target.categoryAuthor = null;
        target.descLayout = null;
        target.tvDesc = null;
        target.mScrollView = null;
        target.categoryParent = null;
        target.poemContentLayout = null;
        target.floatCategoryComment = null;
        target.floatCategoryTranslation = null;
        target.floatCategoryAppreciation = null;
        target.floatCategoryAuthor = null;
        target.floatCategoryParent = null;

        // Listeners are removed so these views stop holding the anonymous handlers, which
        // reference the activity.
        categoryCommentView.setOnClickListener(null);
        categoryCommentView = null;
        categoryTranslationView.setOnClickListener(null);
        categoryTranslationView = null;
        categoryAppreciationView.setOnClickListener(null);
        categoryAppreciationView = null;
        categoryAuthorView.setOnClickListener(null);
        categoryAuthorView = null;
        floatCategoryCommentView.setOnClickListener(null);
        floatCategoryCommentView = null;
        floatCategoryTranslationView.setOnClickListener(null);
        floatCategoryTranslationView = null;
        floatCategoryAppreciationView.setOnClickListener(null);
        floatCategoryAppreciationView = null;
        floatCategoryAuthorView.setOnClickListener(null);
        floatCategoryAuthorView = null;
    }
}
