/*
 * Overlays three switchable state panels (empty, loading and error) on its own content, all
 * inflated from one layout into this RelativeLayout. Every constructor runs init, which finds the
 * three containers and the loading animation and then hides them all. Callers may replace each
 * panel's content or attach click handlers to a panel, then switch states through showEmpty,
 * showLoading, showError or hideAll. All four go through changeEmptyType, so at most one panel is
 * visible at a time. showLoading starts the frame animation and hideAll stops it.
 */
package com.evveno.widget.emptyview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evveno.widget.R;

public class EmptyLayout extends RelativeLayout {

    /**
     * State codes accepted by changeEmptyType; TYPE_DEFAULT means no panel is shown.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;

    private ViewGroup mLoadingRoot;
    private ViewGroup mEmptyRoot;
    private ViewGroup mErrorRoot;
    private LayoutInflater mInflater;

    private ImageView animationIV;
    /**
     * Frame animation taken from the progress image's drawable; started by showLoading and stopped
     * only by hideAll.
     */
    private AnimationDrawable animationDrawable;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The listener is set on the container, not on its content, so it keeps working after
     * setEmptyView swaps the content.
     */
    public void setEmptyOnClick(OnClickListener click) {
        if (mEmptyRoot != null)
            mEmptyRoot.setOnClickListener(click);
    }

    public void setLoadOnClick(OnClickListener click) {
        if (mLoadingRoot != null)
            mLoadingRoot.setOnClickListener(click);
    }

    public void setErrorOnClick(OnClickListener click) {
        if (mErrorRoot != null)
            mErrorRoot.setOnClickListener(click);
    }

    private void init(Context context) {
        // The inflate call attaches the layout directly to this view, so the three roots become
        // children of this layout and can be found with findViewById right after.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.empty_loading_error_view, this);
        mLoadingRoot = findViewById(R.id.loading_root);
        mEmptyRoot = findViewById(R.id.empty_root);
        mErrorRoot = findViewById(R.id.error_root);

        animationIV = findViewById(R.id.progress_animation);
        // The cast requires the progress_animation image's drawable to be an AnimationDrawable;
        // any other drawable type throws ClassCastException here and the view cannot be built.
        animationDrawable = (AnimationDrawable) animationIV.getDrawable();
        // Consume clicks on the loading view so they don't reach views beneath it
        setLoadOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Starts with every panel hidden, so the wrapped content shows until a show method is
        // called.
        hideAll();
    }

    public ViewGroup getEmptyRoot() {
        return mEmptyRoot;
    }

    public void setEmptyViewRes(int res) {
        // Inflated without a parent, so layout_ attributes on the resource's root are not applied;
        // addView then gives it the container's default layout params.
        View view = mInflater.inflate(res, null);
        setEmptyView(view);
    }

    public void setEmptyView(View emptyView) {
        // Removing old children first keeps exactly one custom view in the panel after each call.
        mEmptyRoot.removeAllViews();
        mEmptyRoot.addView(emptyView);
    }

    public void setLoadingViewRes(int res) {
        View view = mInflater.inflate(res, null);
        setLoadingView(view);
    }

    public void setLoadingView(View loading) {
        mLoadingRoot.removeAllViews();
        mLoadingRoot.addView(loading);
    }

    public void setErrorViewRes(int res) {
        View view = mInflater.inflate(res, null);
        setErrorView(view);
    }

    public void setErrorView(View errorView) {
        mErrorRoot.removeAllViews();
        mErrorRoot.addView(errorView);
    }

    public void showEmpty() {
        changeEmptyType(TYPE_EMPTY);
    }

    public void showLoading() {
        changeEmptyType(TYPE_LOADING);
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    public void showError() {
        changeEmptyType(TYPE_ERROR);
    }

    public void hideAll() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        changeEmptyType(TYPE_DEFAULT);
    }

    /**
     * Each branch sets one panel VISIBLE and the other two GONE, or all three GONE for
     * TYPE_DEFAULT. Any unrecognised code, for example 7, falls through to default and hides
     * everything. GONE rather than INVISIBLE means a hidden panel takes no space and receives no
     * touches.
     */
    public void changeEmptyType(int emptyType) {
        switch (emptyType) {
            case TYPE_EMPTY:
                if (mEmptyRoot != null)
                    mEmptyRoot.setVisibility(VISIBLE);
                if (mErrorRoot != null)
                    mErrorRoot.setVisibility(GONE);
                if (mLoadingRoot != null)
                    mLoadingRoot.setVisibility(GONE);
                break;
            case TYPE_LOADING:
                if (mEmptyRoot != null)
                    mEmptyRoot.setVisibility(GONE);
                if (mErrorRoot != null)
                    mErrorRoot.setVisibility(GONE);
                if (mLoadingRoot != null)
                    mLoadingRoot.setVisibility(VISIBLE);
                break;
            case TYPE_ERROR:
                if (mEmptyRoot != null)
                    mEmptyRoot.setVisibility(GONE);
                if (mErrorRoot != null)
                    mErrorRoot.setVisibility(VISIBLE);
                if (mLoadingRoot != null)
                    mLoadingRoot.setVisibility(GONE);
                break;
            case TYPE_DEFAULT:
            default:
                if (mEmptyRoot != null)
                    mEmptyRoot.setVisibility(GONE);
                if (mErrorRoot != null)
                    mErrorRoot.setVisibility(GONE);
                if (mLoadingRoot != null)
                    mLoadingRoot.setVisibility(GONE);
                break;
        }
    }
}
