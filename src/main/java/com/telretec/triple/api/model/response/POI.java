/*
 * Base response model for a place: read-only fields plus helpers that turn nullable data into
 * display text and flags. The two name joiners skip missing entries, getZoneId scans the geotags
 * for the first zone, and the has* methods reduce nullable fields to plain answers.
 */
package com.telretec.triple.api.model.response;

import com.telretec.triple.api.model.response.geo.GeoJsonPoint;

import java.io.Serializable;
import java.util.List;

public abstract class POI implements Identifiable, Reviewable, Serializable {

    // POI ID
    private String id;

    // 리전 ID
    private String regionId;

    // 이름
    private Translatable names;

    // 카테고리 목록
    private List<Name> categories;

    private List<Name> areas;

    private Translatable addresses;

    // 지오태그 목록
    private List<NamedGeotag> geotags;

    private String comment;

    // 영업시간 목록
    private List<BusinessHour> businessHours;

    // 절대좌표 정보
    private GeoJsonPoint pointGeolocation;

    // 인접지 정보
    private String vicinity;

    // 상품 유무
    private Boolean hasProduct;

    private Boolean hasTnaProducts;

    // 대표 이미지
    private Image image;

    // 읽기 쉬운 영업시간 정보
    private List<ReadableBusinessHour> readableBusinessHours;

    /**
     * True only for a non-null sequence with at least one character.
     */
    private static boolean isNotEmpty(CharSequence str) {
        return str != null && str.length() > 0;
    }

    public Translatable getAddresses() {
        return addresses;
    }

    /**
     * Joins area names with ", ", skipping null areas and null or empty names. For example, [A,
     * null, "", B] gives "A, B", and a null or empty list gives "".
     */
    public String getAreasNames() {
        StringBuilder areaSb = new StringBuilder();
        if (areas != null) {
            for (final Name area : areas) {
                if (area == null || !isNotEmpty(area.getName())) {
                    continue;
                }
                if (areaSb.length() > 0) {
                    areaSb.append(", ");
                }
                areaSb.append(area.getName());
            }
        }
        return areaSb.toString();
    }

    public List<BusinessHour> getBusinessHours() {
        return businessHours;
    }

    /**
     * Applies the same joining rule as getAreasNames to the categories.
     */
    public String getCategoriesNames() {
        StringBuilder categoriesSb = new StringBuilder();
        if (categories != null) {
            for (final Name category : categories) {
                if (category == null || !isNotEmpty(category.getName())) {
                    continue;
                }
                if (categoriesSb.length() > 0) {
                    categoriesSb.append(", ");
                }
                categoriesSb.append(category.getName());
            }
        }
        return categoriesSb.toString();
    }

    public String getComment() {
        return comment;
    }

    public List<NamedGeotag> getGeotags() {
        return geotags;
    }

    @Override
    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public GeoJsonPoint getPointGeolocation() {
        return pointGeolocation;
    }

    @Override
    public String getPrimaryName() {
        // Null when no names are present.
        return names != null ? names.getText() : null;
    }

    public List<ReadableBusinessHour> getReadableBusinessHours() {
        return readableBusinessHours;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    public String getVicinity() {
        return vicinity;
    }

    /**
     * Returns the id of the first geotag whose isZone is true, or null when there is none or the
     * list is null.
     */
    public String getZoneId() {
        if (geotags != null) {
            for (final NamedGeotag geotag : geotags) {
                if (geotag.isZone()) {
                    return geotag.getId();
                }
            }
        }
        return null;
    }

    /**
     * Both lists must be non-null; an empty list still counts as present.
     */
    public boolean hasBusinessHours() {
        return this.businessHours != null && this.readableBusinessHours != null;
    }

    /**
     * True when either product flag is true. A null flag counts as false, so the result is never
     * null.
     */
    public Boolean hasProduct() {
        return (hasProduct != null && hasProduct) || (hasTnaProducts != null && hasTnaProducts);
    }
}
