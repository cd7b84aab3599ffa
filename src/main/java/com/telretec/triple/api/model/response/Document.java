/*
 * Read-only response model that pairs an id, title, type, image and optional name override with a
 * source entity of type T. It has no setters, and source is protected so that subclasses can
 * assign it.
 */
package com.telretec.triple.api.model.response;

import java.io.Serializable;

public class Document<T extends Identifiable> implements Identifiable, Indexable<T>, Serializable {

    private String id;

    private String title;

    private DocumentType type;

    protected T source;

    private Image image;

    private String nameOverride;

    @Override
    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public String getNameOverride() {
        return nameOverride;
    }

    @Override
    public T getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public DocumentType getType() {
        return type;
    }
}
