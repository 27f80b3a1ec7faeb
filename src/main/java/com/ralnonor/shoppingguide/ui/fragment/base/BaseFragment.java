/*
 * The lifecycle runs in a fixed order. onAttach stores the activity and context, and onCreate
 * calls initPresenter. onCreateView returns whatever createContentView put in contentView, and
 * onViewCreated runs initView before marking the view created. Visibility comes from
 * setUserVisibleHint and the isVisibleToUser flag. onVisible, and with it lazyLoad, runs only
 * while the view exists: from onViewCreated when the page is already visible, or from a later
 * change of hint.
 */
package com.ralnonor.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every screen: inflates through createContentView, calls initView once the view is
 * bound, and turns the user-visible hint into onVisible (with lazyLoad) and onInvisible.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so these hold the activity and context of whichever BaseFragment attached last,
     * shared by every instance.
     */
    protected static Activity activity;
    protected static Context context;

    protected View contentView;
    /**
     * Starts as the framework's hint, which is true for a fragment nothing has hidden; pagers set
     * it false for pages off screen.
     */
    protected boolean isVisibleToUser = getUserVisibleHint();
    protected boolean isViewCreated;
    /**
     * Never set or cleared here; subclasses set it after a successful load and test it in
     * lazyLoad.
     */
    protected boolean isDataLoaded;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        activity = getActivity();
        context = ctx;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        // createContentView must assign contentView; otherwise null is returned and the fragment
        // has no view.
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Set only after initView, so onVisible and lazyLoad always find bound views.
        isViewCreated = true;
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Example: a pager sets false on a page without a view, so the flag is stored and nothing
        // runs. onViewCreated then skips onVisible, and the later true hint, now a change with the
        // view in place, calls onVisible and lazyLoad. Repeated equal hints are ignored.
        boolean changed = isVisibleToUser != visible;
        isVisibleToUser = visible;
        if (!isViewCreated || !changed) {
            return;
        }
        if (visible) {
            onVisible();
        } else {
            onInvisible();
            isPageStarted = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hints arriving while there is no view only update the flag; a recreated view calls
        // onVisible again from onViewCreated if the page is visible.
        isViewCreated = false;
    }

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        isPageStarted = true;
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void initPresenter() {
    }

    public void onClearData() {
    }

    public void onReload() {
    }

    public void initEvents() {
    }
}
