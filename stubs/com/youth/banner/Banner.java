// Stand-in for com.youth.banner.Banner (Banner 1.4): a ViewPager over the images, drawn by the given loader, number indicator, click reports the 0-based position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private ViewPager viewPager;
    private TextView numIndicator;
    private ImageLoader imageLoader;
    private List<Object> images = new ArrayList<>();
    private OnBannerListener listener;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int bannerStyle = 1;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numIndicator = new TextView(context);
        numIndicator.setTextColor(Color.WHITE);
        numIndicator.setBackgroundColor(0x66000000);
        numIndicator.setPadding(16, 4, 16, 4);
        addView(numIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | indicatorGravity));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<Object>(imageUrls);
        return this;
    }

    // 7 = 右边（BannerConfig.RIGHT），6 = 左边，其余居中
    public Banner setIndicatorGravity(int type) {
        if (type == 7) {
            indicatorGravity = Gravity.RIGHT;
        } else if (type == 6) {
            indicatorGravity = Gravity.LEFT;
        } else {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        ((LayoutParams) numIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        return this;
    }

    // 0 = 不显示指示器，其余显示数字 "n/总数"
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only sets the adapter and shows the first number; unlike Banner 1.4, no timer auto-plays the
     * pages and paging stops at both ends.
     */
    public Banner start() {
        viewPager.setAdapter(new BannerPagerAdapter());
        showNum(0);
        return this;
    }

    private void showNum(int position) {
        if (bannerStyle == 0 || images.isEmpty()) {
            numIndicator.setVisibility(GONE);
        } else {
            numIndicator.setVisibility(VISIBLE);
            numIndicator.setText((position + 1) + "/" + images.size());
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
