/*
 * Narrows AdControlApi so getAdInfo returns AdLayoutStateB icon layout state.
 */
package ads.api;

import ads.info.AdLayoutStateB;
import ads.tasks.AdControlApi;

public interface NativeIconAdApi extends AdControlApi {

    AdLayoutStateB getAdInfo();

}
