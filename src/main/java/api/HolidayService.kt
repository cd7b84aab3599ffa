package api

import com.telretec.triple.api.model.response.Holiday
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 공휴일 관련 API 서비스
 * 
 * 대한민국 공휴일 정보를 제공합니다.
 */
interface HolidayService {
    
    /**
     * 공휴일 정보 조회
     * 
     * @param from 조회 시작 날짜
     * @param to 조회 종료 날짜
     * @return 공휴일 목록
     */
    @GET("/calendar/holidays/KR/{from}/{to}")
    suspend fun getHolidays(
        @Path("from") from: String,
        @Path("to") to: String
    ): List<Holiday>
}
