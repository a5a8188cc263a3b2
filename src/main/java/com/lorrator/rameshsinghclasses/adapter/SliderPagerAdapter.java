/*
 * Gives a ViewPager one center-cropped ImageView per banner, and Glide loads each image from the
 * media base joined with the banner's image path. Pages are created on demand in instantiateItem
 * and removed in destroyItem. The page view itself serves as the key object, which is why
 * isViewFromObject compares by identity.
 */
package com.lorrator.rameshsinghclasses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorrator.rameshsinghclasses.model.BannersModel.BannersDataModel;
import com.lorrator.rameshsinghclasses.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.List;

/** One page per banner, its image loaded from the media base. */
public class SliderPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The list is kept by reference, not copied, so changes made by the caller need
     * notifyDataSetChanged before the pager sees them.
     */
    private final List<BannersDataModel> bannersDataModels;

    public SliderPagerAdapter(Context context, List<BannersDataModel> bannersDataModels) {
        this.context = context;
        this.bannersDataModels = bannersDataModels;
    }

    @Override
    public int getCount() {
        return bannersDataModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An image path "b1.png" loads from Constants.BASE_URL followed by "media/b1.png".
        Glide.with(context).load(Constants.getMEDIA_BASE() + bannersDataModels.get(position).getImage()).into(imageView);
        container.addView(imageView);
        // The returned view is the same object later passed to destroyItem and isViewFromObject.
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
