/*
 * Wraps one page of results with its paging info and works out whether another page should be
 * requested.
 */
package com.telretec.triple.api.model.response;

import java.util.Collections;
import java.util.List;

public class Paginated<T> {

    private List<T> data;

    private Pagination paging;

    public Paginated() {

    }

    public Paginated(List<T> data, Pagination paging) {
        this.data = data;
        this.paging = paging;
    }

    public static <T> Paginated<T> empty() {
        Paginated<T> dummy = new Paginated<>();
        dummy.data = Collections.<T>emptyList();
        dummy.paging = Pagination.empty();
        return dummy;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * A page shorter than the page size is treated as the last one. With size 20 on page 3, 7
     * items give null and 20 items give 4. Both data and paging must be set.
     */
    public Integer getNextPage() {
        if (data.size() < paging.getSize()) {
            return null;
        }

        return paging.getPage() + 1;
    }

    public Pagination getPaging() {
        return paging;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPaging(Pagination paging) {
        this.paging = paging;
    }
}
