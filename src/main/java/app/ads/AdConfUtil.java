/*
 * Holds static helpers for the ad code: fetching the shared conf sync manager, picking an id from
 * a weighted list, and reading the app's version name. pickWeighted has an ItemOffsetMapper fill a
 * total weight and a map of item ranges. It then rolls a random number under that total and
 * returns the id of the item whose range holds it, falling back to a default id at any empty or
 * null step.
 */
package app.ads;

import kotlin.Result;

import android.content.Context;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.Enhance;

import consumers.ConsumerAdapter;

import functions.WeightGetter;

import util.RandomSource;

import app.ads.loader.CloneableCounter;
import app.ads.loader.ItemOffsetMapper;

import weights.WeightedItem;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdConfUtil {
    /**
     * Returns the manager held by S_INSTANCE$delegate, cast to ObvavoAdConfSyncManager.
     */
    public static ObvavoAdConfSyncManager getConfSyncManager() {
        return (ObvavoAdConfSyncManager) ObvavoAdConfSyncManager.S_INSTANCE$delegate.getValue();
    }

    /**
     * Returns WeightedItem.DEFAULT.id when the list is null or empty, when the total weight is
     * zero, or when the picked item or its id is null.
     */
    public static int pickWeighted(List list) {
        if (list != null) {
            boolean notEmpty = !list.isEmpty();
            Integer id = null;
            if (!notEmpty) {
                list = null;
            }
            if (list != null) {
                Collection collection = list;
                WeightGetter weightGetter = new WeightGetter(15);
                Object picked;
                if (!collection.isEmpty()) {
                    AtomicInteger totalWeight = new AtomicInteger();
                    HashMap ranges = new HashMap<>();
                    ItemOffsetMapper collector = new ItemOffsetMapper(weightGetter, totalWeight, ranges);
                    // After this pass, totalWeight holds the sum of weights and ranges maps each
                    // item to a CloneableCounter.
                    Enhance.forEach(collection, new ConsumerAdapter(3, collector));
                    // Checked first because Random.nextInt(0) throws IllegalArgumentException.
                    if (totalWeight.get() == 0) {
                        return WeightedItem.DEFAULT.id;
                    }
                    // The roll lies in [0, total), and an entry matches when count <= roll < total
                    // of its counter, so ranges A [0,3) and B [3,5) with total 5 send roll 4 to B.
                    int roll = RandomSource.random.nextInt(totalWeight.get());
                    Iterator iterator = ranges.entrySet().iterator();
                    CloneableCounter range;
                    // find the item whose weight range holds the roll
                    do {
                        if (!iterator.hasNext()) {
                            // If no range holds the roll, a random item from the whole list is
                            // used instead.
                            picked = Enhance.random(collection);
                            break;
                        }
                        Map.Entry entry = (Map.Entry) iterator.next();
                        picked = entry.getKey();
                        range = (CloneableCounter) entry.getValue();
                    } while (!(roll >= range.count && roll < range.total));
                } else {
                    picked = null;
                }
                WeightedItem item = (WeightedItem) picked;
                if (item != null) {
                    id = item.id;
                }
                if (id != null) {
                    return id;
                }
            }
        }
        return WeightedItem.DEFAULT.id;
    }

    /**
     * Never throws: any Throwable comes back wrapped in a Result.Failure, hence the Serializable return type.
     * A String means success.
     */
    public static Serializable getVersionName(Context context) {
        Serializable versionName;
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES, though only versionName is read, and a null
            // versionName comes back as null.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).versionName;
        } catch (Throwable e) {
            versionName = new Result.Failure(e);
        }
        return versionName;
    }
}
