package com.cmcm.cmgame.report;

import com.quavafen.stepaward.base.utils.EventTracker;

/**
 * The quit dialog's event: 1 shown, 2 a recommended game chosen, 3 quit, 4 cancel; with the
 * dialog's style and a detail (the source, or the chosen game's name).
 */
public class QuitDialogReport {

    public void report(byte action, byte style, String detail) {
        EventTracker.trackEventWithParams("game_quit_dialog", "action", String.valueOf(action),
                "style", String.valueOf(style), "detail", String.valueOf(detail));
    }
}
