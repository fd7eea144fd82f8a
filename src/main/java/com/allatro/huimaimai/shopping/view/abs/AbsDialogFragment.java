package com.allatro.huimaimai.shopping.view.abs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the small tip dialogs: a subclass names its layout, its dialog style and whether the
 * dialog can be cancelled; this class inflates the layout as the dialog's content.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected abstract int getLayoutRes();

    protected abstract int getStyle();

    protected abstract boolean issCancelable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle());
        setCancelable(issCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * Shows the dialog, tagged with the class name.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
