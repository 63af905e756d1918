/*
 * A fluent builder whose setters each replace one field and return the builder, so calls can be
 * chained in any order before build(). Strings start empty, timestamps and scores start at zero,
 * and tags start null, so unset fields reach Content with those values. Fields are package-private
 * because Content, in the same package, reads them from the builder passed to its constructor.
 * score and rating have no setter here and keep zero unless assigned from within the package.
 */
package unnamed;

import java.util.List;

public class ContentBuilder {
    String title = "";
    String description = "";
    String subtitle = "";
    String iconUrl = "";
    /**
     * Raw list type; null until setTags is called.
     */
    List tags = null;
    String category = "";
    String source = "";
    String link = "";
    long timestamp = 0;
    public ContentBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ContentBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public ContentBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ContentBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ContentBuilder setTags(List tags) {
        this.tags = tags;
        return this;
    }

    public ContentBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * May be called more than once; each call reads the builder's current values.
     */
    public Content build(){
        return new Content(this);
    }

    public ContentBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public ContentBuilder setLink(String link) {
        this.link = link;
        return this;
    }

    public ContentBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ContentBuilder setAuthor(String author) {
        this.author = author;
        return this;
    }

    public ContentBuilder setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    String author = "";
    double score = 0;
    double rating = 0.00;
    long updateTime = 0;
}
