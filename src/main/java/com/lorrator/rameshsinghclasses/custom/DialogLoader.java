/*
 * Wraps one Dialog whose content is a 200 by 200 pixel Lottie view that loops the named asset
 * forever. Show and hide simply show and dismiss that same dialog, so one loader can be reused for
 * many requests.
 */
package com.lorrator.rameshsinghclasses.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

/** A progress dialog playing a Lottie asset. */
public class DialogLoader {
    private final Dialog dialog;

    public DialogLoader(Context context, String asset) {
        LottieAnimationView animationView = new LottieAnimationView(context);
        animationView.setAnimation(asset);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // The animation starts at construction, before the dialog is ever shown.
        animationView.playAnimation();
        dialog = new Dialog(context);
        dialog.setContentView(animationView, new ViewGroup.LayoutParams(200, 200));
    }

    public void showProgressDialog() {
        dialog.show();
    }

    public void hideProgressDialog() {
        dialog.dismiss();
    }
}
