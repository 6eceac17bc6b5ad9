/*
 * Fills a ValueHolder from a feed ad's images, with the type choosing the rule. Type 0 stores an
 * image URL and falls back to the icon when the mapped image list yields nothing. Type 1 stores
 * the icon, and type 2 stores a random entry from the image list. Any other type stores whatever
 * ViewFunctions(27) maps the list to.
 */
package app.ads.feed;

import com.obvavo.core.tool.Enhance;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import util.ValueHolder;
import function.ValueConsumer;
import ads.banner.ViewFunctions;

public final class FeedImageResolver implements ValueConsumer {

    public final MMFeedAd ad;

    public final int type;

    public FeedImageResolver(MMFeedAd ad, int type) {
        this.ad = ad;
        this.type = type;
    }

    @Override
    public final void fill(ValueHolder holder) {
        switch (type) {
            case 0: {
                // URL of the picked image, falling back to the icon
                ValueHolder vh = ValueHolder.ofNullable(ad.getImageList())
                        .map(new ViewFunctions(18));
                vh.ifAbsent(new FeedImageResolver(ad, 1));
                // The type 1 fallback stores the icon, also an MMAdImage, so the cast holds; if
                // the icon is null too, the caller's holder is left unchanged.
                if (vh.value != null) {
                    holder.value = ((MMAdImage) vh.value).getUrl();
                }
                break;
            }
            case 1:
                holder.value = ad.getIcon();
                break;
            case 2:
                holder.value = Enhance.random(ad.getImageList());
                break;
            // When the list is null or maps to nothing, the holder keeps its previous value.
            default: {
                ValueHolder vh = ValueHolder.ofNullable(ad.getImageList())
                        .map(new ViewFunctions(27));
                if (vh.value != null) {
                    holder.value = (MMAdImage) vh.value;
                }
            }
        }
    }

}
