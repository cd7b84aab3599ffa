package app.feed

import preload.ThresholdSpec
import preload.ThresholdSpec.Range
import preload.ValueMapper

/**
 * 랭킹 값이 작을수록 더 긴 범위를 반환하고, 5를 넘으면 null을 반환한다.
 */
class RankingRangeMapper : ValueMapper {

    override fun map(value: Any?): Any? {
        // Throws on a null or non-numeric value. Fractions are truncated by toInt.
        return rangeForRank((value as Number).toInt())
    }

    fun rangeForRank(rankingData: Int): ThresholdSpec.Range? {
        return when {
            // 0 maps to 0..1000, 1–2 to 0..500, 3–5 to 0..200, and 6 or more to null. Negative
            // ranks get 0..500.
            rankingData == 0 -> Range.of(0, 1000)
            rankingData <= 2 -> Range.of(0, 500)
            rankingData <= 5 -> Range.of(0, 200)
            else -> null
        }
    }
}
