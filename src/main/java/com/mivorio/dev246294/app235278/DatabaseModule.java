package com.mivorio.dev246294.app235278;

/**
 * Empty module.
 */
public final class DatabaseModule extends ModuleBase {
}
