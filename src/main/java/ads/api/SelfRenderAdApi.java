/*
 * Marks self-render ad APIs under AdListenerBase, adding no members itself.
 */
package ads.api;

import ads.tasks.AdListenerBase;

public interface SelfRenderAdApi extends AdListenerBase {


}
