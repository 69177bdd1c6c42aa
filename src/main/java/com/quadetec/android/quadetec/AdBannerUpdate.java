/*
 * Puts the banner's decoded bitmap into its view on the UI thread, and does nothing until both the
 * view and the bitmap exist.
 */
package com.quadetec.android.quadetec;

/**
 * Puts the ad image into its view.
 */
class AdBannerUpdate implements Runnable {
    final AdBanner banner;

    AdBannerUpdate(AdBanner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (banner.imageView != null && banner.image != null) {
            banner.imageView.setImageBitmap(banner.image);
        }
    }
}
