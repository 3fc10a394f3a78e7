/*
 * Base of the app's dialog fragments. onCreateView inflates the subclass's layout without
 * attaching it and passes the view to onBindView before returning it. inject builds a presenter
 * with this fragment as its view. onDismiss passes the close event on to an optional listener.
 */
package com.bramerel.basic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's dialog fragments: inflates getLayoutId(), hands the view to onBindView()
 * (subclasses bind it), creates presenters and tells a dismiss listener when it closes.
 */
public abstract class BramerelBasicDialogFragment extends DialogFragment {
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * Receives the saved state, so a subclass can choose its layout from it.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(savedInstanceState), container, false);
        // Runs before the view is returned, that is, before onViewCreated. The default does
        // nothing.
        onBindView(view);
        return view;
    }

    protected void onBindView(View view) {
    }

    public <T> T inject(Class<T> cls) {
        // Before the fragment is attached, getContext() is null. No constructor then matches, and
        // PresenterInjector throws IllegalStateException.
        return PresenterInjector.inject(cls, getContext(), this);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the listener is told.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }
}
