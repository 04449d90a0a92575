package com.mivorio.dev246294.app235278;

/**
 * Lazy holder of the Placeholder singleton.
 */
final class PlaceholderHolder {
    /**
     * Created once, when the JVM first initialises this class.
     */
    public static final Placeholder instance = new Placeholder();
}
