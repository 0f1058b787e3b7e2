/*
 * Builds the app's store page addresses by appending its package name to each store's fixed page
 * address.
 */
package util;

/**
 * Download links of the app in the app stores, used by the share message on the about screen.
 */
public final class StoreLinks {

    /**
     * Must equal the application id, since each store page looks the app up by it.
     */
    private static final String PACKAGE_NAME = "cn.lordafen.luck";

    private StoreLinks() {
    }

    /**
     * The app's page in Tencent's 应用宝 store.
     */
    public static String appTreasureLink() {
        return "https://a.app.qq.com/o/simple.jsp?pkgname=" + PACKAGE_NAME;
    }

    /**
     * The app's page in the Xiaomi app store.
     */
    public static String miStoreLink() {
        return "https://app.mi.com/details?id=" + PACKAGE_NAME;
    }
}
