package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 36 class in a method that only
 * SDK 36 calls; on SDK 35 it is missing and WallpaperManager cannot load. This empty class lets
 * it load, for the tests alone.
 */
public final class WallpaperDescription {
}
