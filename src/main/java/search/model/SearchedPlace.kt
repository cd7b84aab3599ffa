/*
 * Converts responses from three lookups (Google place, Kakao place and Kakao address) into one
 * SearchedPlace shape tagged with its Source. Each factory copies fields across and substitutes
 * empty text when the name is missing. Coordinates, address and id may still be null. Both Kakao
 * factories prefer roadAddressName and fall back to addressName.
 */
package search.model

import app.poi.PoiProvider
import com.telretec.triple.api.model.response.place.GooglePlaceApiModel
import com.telretec.triple.api.model.response.place.KakaoAddressApiModel
import com.telretec.triple.api.model.response.place.KakaoPlaceApiModel

data class SearchedPlace(
    val source: Source,
    val placeId: String?,
    val name: String,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?
) {
    /**
     * Links each source to a PoiProvider. Address lookups have no provider, so their provider is
     * null.
     */
    enum class Source(
        val provider: PoiProvider?,
    ) {
        GOOGLE_PLACE(PoiProvider.GOOGLE),
        KAKAO_PLACE(PoiProvider.KAKAO),
        KAKAO_ADDRESS(null);
    }

    companion object {
        fun fromGooglePlace(googlePlaceApiModel: GooglePlaceApiModel): SearchedPlace {
            return SearchedPlace(
                source = Source.GOOGLE_PLACE,
                placeId = googlePlaceApiModel.placeId,
                name = googlePlaceApiModel.name ?: "",
                address = googlePlaceApiModel.formattedAddress,
                latitude = googlePlaceApiModel.latitude,
                longitude = googlePlaceApiModel.longitude
            )
        }

        fun fromKakaoAddress(kakaoAddressApiModel: KakaoAddressApiModel): SearchedPlace {
            // The road address wins only when it is non-null and non-empty. For example, a
            // roadAddressName of "" falls back to addressName, which may itself be null.
            val address = when {
                !kakaoAddressApiModel.roadAddressName.isNullOrEmpty() -> kakaoAddressApiModel.roadAddressName
                else -> kakaoAddressApiModel.addressName
            }
            // Address results carry no id or separate name, so placeId is null and the chosen
            // address also serves as the name, empty if both were missing.
            return SearchedPlace(
                source = Source.KAKAO_ADDRESS,
                placeId = null,
                name = address ?: "",
                address = address,
                latitude = kakaoAddressApiModel.latitude,
                longitude = kakaoAddressApiModel.longitude
            )
        }

        fun fromKakaoPlace(kakaoPlaceApiModel: KakaoPlaceApiModel): SearchedPlace {
            val address = when {
                !kakaoPlaceApiModel.roadAddressName.isNullOrEmpty() -> kakaoPlaceApiModel.roadAddressName
                else -> kakaoPlaceApiModel.addressName
            }
            // Uses the Kakao id as placeId. A null placeName becomes empty text, but address is
            // left null when neither address field is set.
            return SearchedPlace(
                source = Source.KAKAO_PLACE,
                placeId = kakaoPlaceApiModel.id,
                name = kakaoPlaceApiModel.placeName ?: "",
                address = address,
                latitude = kakaoPlaceApiModel.latitude,
                longitude = kakaoPlaceApiModel.longitude
            )
        }
    }
}
