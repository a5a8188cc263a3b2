package com.lorrator.rameshsinghclasses.custom;

import android.content.Context;

/** The progress shown while a payment order is made. */
public class UPIDialogLoader extends DialogLoader {
    public UPIDialogLoader(Context context) {
        super(context, "rippleprogress.json");
    }
}
