/*
 * Concrete BaseAdListener with no overrides, for callers that want only its default error
 * reporting.
 */
package app.ads.loader;

public final class DefaultAdListener extends BaseAdListener {}
