package com.mivorio.dev246294.app235278;

/**
 * Base of the optional modules that ModuleRegistry holds.
 */
public abstract class ModuleBase {
}
