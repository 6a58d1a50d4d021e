package jp.co.cyvabex.Hitnumber;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
