/*
 * A bottom sheet whose content comes from a layout id given to setView, which keeps the inflated
 * root so callers can find views in it through getInflatedView. setColoredNavigationBar returns
 * the sheet for chaining and paints the navigation bar in the primary color only when passed true;
 * false leaves the window unchanged.
 */
package com.lorrator.rameshsinghclasses.dialogsheet;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrator.rameshsinghclasses.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** A bottom sheet showing one layout, which the caller then looks into. */
public class CourseLangSelectDialogSheet extends BottomSheetDialog {
    private View inflatedView;

    public CourseLangSelectDialogSheet(Context context) {
        super(context);
    }

    public CourseLangSelectDialogSheet setColoredNavigationBar(boolean colored) {
        if (colored) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(getContext(), R.color.primary));
        }
        return this;
    }

    public void setView(int layout) {
        // Inflating with a null parent drops the layout root's own layout params.
        inflatedView = getLayoutInflater().inflate(layout, null);
        setContentView(inflatedView);
    }

    /**
     * Returns null until setView has run.
     */
    public View getInflatedView() {
        return inflatedView;
    }
}
