/*
 * Narrows AdControlApi so getAdInfo returns native ad layout state.
 */
package ads.api;

import ads.info.AdLayoutState;
import ads.tasks.AdControlApi;

public interface NativeAdApi extends AdControlApi {

    AdLayoutState getAdInfo();
}
