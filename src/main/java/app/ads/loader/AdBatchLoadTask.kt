/*
 * Narrows the queue's entries with three filters, then loads each remaining entry, awaiting the
 * result on the main dispatcher. Each successful ad goes into the activity's ready list, with a
 * one-second pause between attempts. The return value is the filtered entries, not the loaded ads.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.FloatIconAd
import com.obvavo.ads.core.conf.AdChannelGameDTO
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 筛选出未在展示、未加载的广告位并逐个加载；mode 为 1 或 2 时成功加载一个即返回
suspend fun adBatchLoadTask(
    loads: ChannelQueue<AdChannelGameDTO>,
    tempValues: (AdChannelGameDTO) -> Boolean,
    channelGameArray: FloatAdLoader,
    context: Activity,
    mode: Int
): List<AdPoolEntry<AdChannelGameDTO>> {
    val filtered1 = loads.entries.filter { (dto) ->
        tempValues.invoke(dto)
    }
    val filtered2 = filtered1.filter { (dto) ->
        val current = channelGameArray.currentWorkAdMap[context]
        // If this activity has no current ad, the entry is kept.
        current == null || current.placementId != dto.id
    }
    val filtered = filtered2.filter { (dto) ->
        val existed = channelGameArray
            .readyAds[context]
            ?.any { it.placementId == dto.id }
        (existed == true).not()
    }
    // A missing list is created as a synchronized list and stored in readyAds, so the adds below
    // reach the shared map.
    val loaderList = channelGameArray.readyAds[context]
        ?: Collections.synchronizedList(ArrayList<FloatIconAd>()).also { list ->
            channelGameArray.readyAds[context] = list
        }
    for ((dto) in filtered) {
        val adParams: FloatIconAd = channelGameArray.onMain(app.ads.loader.CreateAdParamsCoroutine(context, dto, channelGameArray, null))
        val adResult = withContext(Dispatchers.Main) { app.ads.loader.AwaitAdLoadTask2(adParams).run() }
        if (adResult) {
            loaderList.add(adParams)
            adParams.placementId
            when (mode) {
                // Modes 1 and 2 stop at the first success, while other modes try every entry.
                1, 2 -> {
                    return filtered
                }
            }
        } else {
            adParams.placementId
        }
        delay(1000)
    }
    return filtered
}
