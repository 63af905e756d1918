package com.obraren.content.scene.xiaoman;

/** The entrance of a Xiaoman scene's place: its title and the link it opens. */
public final class XiaomanEntrance {

    private final String title;
    private final String url;

    public XiaomanEntrance(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
