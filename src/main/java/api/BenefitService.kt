package api

import com.telretec.triple.api.model.response.TripleCash
import com.telretec.triple.api.model.response.benefit.MyCouponsOverview
import com.telretec.triple.api.model.response.benefit.NolPointBalance
import retrofit2.http.GET

/**
 * Triple 캐시/쿠폰/포인트 혜택 API Retrofit 인터페이스
 */
interface BenefitService {

    /**
     * 내 트리플 캐시 잔액 조회
     *
     * @return Triple 캐시 잔액
     */
    @GET("/cash/external/balance")
    suspend fun getCashBalance(): TripleCash

    /**
     * 나의 쿠폰 개요 조회
     *
     * @return 쿠폰 개요 정보
     */
    @GET("/benefit/me/badges/coupon")
    suspend fun getMyCoupons(): MyCouponsOverview

    /**
     * 내 놀포인트 잔액 조회
     */
    @GET("/benefit/nol-points/balance")
    suspend fun getNolPointBalance(): NolPointBalance
}
