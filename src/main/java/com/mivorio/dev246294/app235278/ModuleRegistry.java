/*
 * Holds one private static slot for each of thirteen module types, plus a set of integer state
 * fields and flags. clearCaches, stopServices, resetServices and pauseServices walk the same
 * thirteen slots in the same order, from billingModule to shareModule. Each slot is read only
 * after a null check, so an empty slot is passed over.
 */
package com.mivorio.dev246294.app235278;

public final class ModuleRegistry {

    static void warmUp() {
    }

    /**
     * Slots are visited in declaration order, each behind its own null check.
     */
    static void clearCaches() {
        if (ModuleRegistry.billingModule != null) {
            BillingModule module = ModuleRegistry.billingModule;
        }
        if (ModuleRegistry.searchModule != null) {
            SearchModule module = ModuleRegistry.searchModule;
        }
        if (ModuleRegistry.syncModule != null) {
            SyncModule module = ModuleRegistry.syncModule;
        }
        if (ModuleRegistry.moduleA != null) {
            PlaceholderModuleA module = ModuleRegistry.moduleA;
        }
        if (ModuleRegistry.notifyModule != null) {
            NotifyModule module = ModuleRegistry.notifyModule;
        }
        if (ModuleRegistry.cacheModule != null) {
            CacheModule module = ModuleRegistry.cacheModule;
        }
        if (ModuleRegistry.themeModule != null) {
            ThemeModule module = ModuleRegistry.themeModule;
        }
        if (ModuleRegistry.moduleD != null) {
            PlaceholderModuleD module = ModuleRegistry.moduleD;
        }
        if (ModuleRegistry.databaseModule != null) {
            DatabaseModule module = ModuleRegistry.databaseModule;
        }
        if (ModuleRegistry.moduleN != null) {
            PlaceholderModuleN module = ModuleRegistry.moduleN;
        }
        if (ModuleRegistry.inputModule != null) {
            InputModule module = ModuleRegistry.inputModule;
        }
        if (ModuleRegistry.moduleB != null) {
            PlaceholderModuleB module = ModuleRegistry.moduleB;
        }
        if (ModuleRegistry.shareModule != null) {
            ShareModule module = ModuleRegistry.shareModule;
        }
    }

    /**
     * Same slots and order as clearCaches; a new slot needs a matching block in each of the four
     * walks to be visited by all of them.
     */
    static void stopServices() {
        if (ModuleRegistry.billingModule != null) {
            BillingModule module = ModuleRegistry.billingModule;
        }
        if (ModuleRegistry.searchModule != null) {
            SearchModule module = ModuleRegistry.searchModule;
        }
        if (ModuleRegistry.syncModule != null) {
            SyncModule module = ModuleRegistry.syncModule;
        }
        if (ModuleRegistry.moduleA != null) {
            PlaceholderModuleA module = ModuleRegistry.moduleA;
        }
        if (ModuleRegistry.notifyModule != null) {
            NotifyModule module = ModuleRegistry.notifyModule;
        }
        if (ModuleRegistry.cacheModule != null) {
            CacheModule module = ModuleRegistry.cacheModule;
        }
        if (ModuleRegistry.themeModule != null) {
            ThemeModule module = ModuleRegistry.themeModule;
        }
        if (ModuleRegistry.moduleD != null) {
            PlaceholderModuleD module = ModuleRegistry.moduleD;
        }
        if (ModuleRegistry.databaseModule != null) {
            DatabaseModule module = ModuleRegistry.databaseModule;
        }
        if (ModuleRegistry.moduleN != null) {
            PlaceholderModuleN module = ModuleRegistry.moduleN;
        }
        if (ModuleRegistry.inputModule != null) {
            InputModule module = ModuleRegistry.inputModule;
        }
        if (ModuleRegistry.moduleB != null) {
            PlaceholderModuleB module = ModuleRegistry.moduleB;
        }
        if (ModuleRegistry.shareModule != null) {
            ShareModule module = ModuleRegistry.shareModule;
        }
    }

    /**
     * Same slots and order as clearCaches.
     */
    static void resetServices() {
        if (ModuleRegistry.billingModule != null) {
            BillingModule module = ModuleRegistry.billingModule;
        }
        if (ModuleRegistry.searchModule != null) {
            SearchModule module = ModuleRegistry.searchModule;
        }
        if (ModuleRegistry.syncModule != null) {
            SyncModule module = ModuleRegistry.syncModule;
        }
        if (ModuleRegistry.moduleA != null) {
            PlaceholderModuleA module = ModuleRegistry.moduleA;
        }
        if (ModuleRegistry.notifyModule != null) {
            NotifyModule module = ModuleRegistry.notifyModule;
        }
        if (ModuleRegistry.cacheModule != null) {
            CacheModule module = ModuleRegistry.cacheModule;
        }
        if (ModuleRegistry.themeModule != null) {
            ThemeModule module = ModuleRegistry.themeModule;
        }
        if (ModuleRegistry.moduleD != null) {
            PlaceholderModuleD module = ModuleRegistry.moduleD;
        }
        if (ModuleRegistry.databaseModule != null) {
            DatabaseModule module = ModuleRegistry.databaseModule;
        }
        if (ModuleRegistry.moduleN != null) {
            PlaceholderModuleN module = ModuleRegistry.moduleN;
        }
        if (ModuleRegistry.inputModule != null) {
            InputModule module = ModuleRegistry.inputModule;
        }
        if (ModuleRegistry.moduleB != null) {
            PlaceholderModuleB module = ModuleRegistry.moduleB;
        }
        if (ModuleRegistry.shareModule != null) {
            ShareModule module = ModuleRegistry.shareModule;
        }
    }

    /**
     * Same slots and order as clearCaches.
     */
    static void pauseServices() {
        if (ModuleRegistry.billingModule != null) {
            BillingModule module = ModuleRegistry.billingModule;
        }
        if (ModuleRegistry.searchModule != null) {
            SearchModule module = ModuleRegistry.searchModule;
        }
        if (ModuleRegistry.syncModule != null) {
            SyncModule module = ModuleRegistry.syncModule;
        }
        if (ModuleRegistry.moduleA != null) {
            PlaceholderModuleA module = ModuleRegistry.moduleA;
        }
        if (ModuleRegistry.notifyModule != null) {
            NotifyModule module = ModuleRegistry.notifyModule;
        }
        if (ModuleRegistry.cacheModule != null) {
            CacheModule module = ModuleRegistry.cacheModule;
        }
        if (ModuleRegistry.themeModule != null) {
            ThemeModule module = ModuleRegistry.themeModule;
        }
        if (ModuleRegistry.moduleD != null) {
            PlaceholderModuleD module = ModuleRegistry.moduleD;
        }
        if (ModuleRegistry.databaseModule != null) {
            DatabaseModule module = ModuleRegistry.databaseModule;
        }
        if (ModuleRegistry.moduleN != null) {
            PlaceholderModuleN module = ModuleRegistry.moduleN;
        }
        if (ModuleRegistry.inputModule != null) {
            InputModule module = ModuleRegistry.inputModule;
        }
        if (ModuleRegistry.moduleB != null) {
            PlaceholderModuleB module = ModuleRegistry.moduleB;
        }
        if (ModuleRegistry.shareModule != null) {
            ShareModule module = ModuleRegistry.shareModule;
        }
    }

    /**
     * Compile-time constants, both false.
     */
    private final static boolean flagA = false;
    private final static boolean flagB = false;

    /**
     * The thirteen module slots start null.
     */
    private static BillingModule billingModule;
    private static SearchModule searchModule;
    private static SyncModule syncModule;
    private static PlaceholderModuleA moduleA;
    private static NotifyModule notifyModule;
    private static CacheModule cacheModule;
    private static ThemeModule themeModule;
    private static PlaceholderModuleD moduleD;
    private static DatabaseModule databaseModule;
    private static PlaceholderModuleN moduleN;
    private static InputModule inputModule;
    private static PlaceholderModuleB moduleB;
    private static ShareModule shareModule;

    /**
     * Twenty-six fields from stateC to stateAb; all start at -1 except stateH, which starts at 0.
     */
    private static int stateC = -1;
    private static int stateD = -1;
    private static int stateE = -1;
    private static int stateF = -1;
    private static int stateG = -1;
    private static int stateH = 0;
    private static int stateI = -1;
    private static int stateJ = -1;
    private static int stateK = -1;
    private static int stateL = -1;
    private static int stateM = -1;
    private static int stateN = -1;
    private static int stateO = -1;
    private static int stateP = -1;
    private static int stateQ = -1;
    private static int stateR = -1;
    private static int stateS = -1;
    private static int stateT = -1;
    private static int stateU = -1;
    private static int stateV = -1;
    private static int stateW = -1;
    private static int stateX = -1;
    private static int stateY = -1;
    private static int stateZ = -1;
    private static int stateAa = -1;
    private static int stateAb = -1;

    private static boolean readyFlag = false;

    /**
     * With flagA false this is Math.max(0, 7), so maxLevel is 7; it stays 7 with flagA true as
     * well, since max(1, 7) is also 7.
     */
    private static final int maxLevel = Math.max((flagA ? 1 : 0), 7);
}
