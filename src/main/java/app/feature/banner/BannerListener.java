package app.feature.banner;

/**
 * Receives the click on a banner card.
 */
public interface BannerListener {
    void onBannerClick();
}
