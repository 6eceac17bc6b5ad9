// Stand-in for the image carousel library com.youth.banner (1.4.x): told of a click on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
