/*
 * A filter over channel DTOs that keeps a channel only when its id is absent from the excluded
 * channels' ids. Kind picks a branch, but every branch runs the same check.
 */
package app.ads.loader

import com.obvavo.ads.core.conf.AdChannelGameDTO

/**
 * 通过 ID 排除已使用广告的策略
 *
 * 各分支判断相同：广告 ID 不在已排除列表的 ID 中时返回 true。
 *
 * @param excludedChannels   已使用过的广告列表（用于确定排除范围）
 * @param kind               调用位置编号
 */
internal class ExcludeIdPredicate(
    private val excludedChannels: List<AdChannelGameDTO>,
    private val kind: Int
) : (AdChannelGameDTO) -> Boolean {
    /**
     * The id list is rebuilt on each call. An empty excluded list keeps every channel.
     */
    override fun invoke(pageChannel: AdChannelGameDTO) = when (kind) {
        0 -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
        1 -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
        2 -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
        3 -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
        4 -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
        else -> excludedChannels.map { it.id }.contains(pageChannel.id).not()
    }
}
