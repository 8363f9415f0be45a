package com.evvoto.hotspot;

/**
 * Placeholder
 */
public final class EmptyPlaceholder {
}
