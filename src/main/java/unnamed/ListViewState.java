/*
 * Plain state holder for one list view: a title, a URL, counters, status flags and a list of
 * InsideGuideItem entries.
 */
package unnamed;

import java.util.List;

/**
 * Only title and url have setters and the constructor is package-private, so code in this package
 * assigns the other fields directly.
 */
public final class ListViewState {
    String title;
    int count;
    int index;
    int pages;
    boolean clickable;
    boolean ready;
    boolean selected;
    boolean loaded;
    boolean refreshing;
    List<InsideGuideItem> items;

    String url;
    boolean loading;

    ListViewState() {
    }

    public boolean isSelected() {
        return this.selected;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public int getPages() {
        return this.pages;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public List<InsideGuideItem> getItems() {
        return this.items;
    }
}
