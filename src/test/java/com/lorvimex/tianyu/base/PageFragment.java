/*
 * Gives FragmentHostActivity a minimal page: one action name, an intent built through
 * BaseFragment.createIntent and an empty view.
 */
package com.lorvimex.tianyu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen of the game's, as FragmentHostActivity hosts it.
 */
public class PageFragment extends BaseFragment {
    public static final String ACTION = "test.page";

    /**
     * The host screen for this page, as BaseFragment.createIntent builds it.
     */
    public static android.content.Intent intent(android.content.Context context) {
        // A throwaway instance builds the intent; the page shown is made by the host from the
        // registered action.
        return new PageFragment().createIntent(context, ACTION, new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getActivity());
    }
}
