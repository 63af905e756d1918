package com.obraren.tool.bucket;

/**
 * The tool modules' start: the app hands its params in once, and the modules read them from here.
 */
public final class ToolBootstrap {

    private static ToolParams params;

    private ToolBootstrap() {
    }

    public static void init(ToolParams toolParams) {
        params = toolParams;
    }

    /** The app's params (named for the analytics module that reads them first). */
    public static ToolParams getSensorsTracker() {
        return params;
    }
}
