package com.obraren.content.model;

/** The param of a content launch: the content position to open, its title, and the way back. */
public final class LaunchContent {

    public String title;
    public String contentId;
    public boolean backToApp;
    public String sessionId;
}
