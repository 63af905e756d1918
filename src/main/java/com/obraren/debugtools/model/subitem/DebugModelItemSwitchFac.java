/*
 * Wraps a setting in a switch row. Each createView call builds a new Switch that reads its title,
 * starting state and enabled state from the setting at that moment, and passes each flip back to
 * the setting.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Makes a debug page's switch rows from their settings.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** A row with a title and a switch that tells its setting of each change. */
    public static class DebugModelItemSwitch extends DebugModelItem {

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            // The listener is set after setChecked, so setting the starting value does not call
            // onChangeValue; when canClick is false, the switch is disabled and the user cannot
            // flip it.
            view.setOnCheckedChangeListener((button, isChecked) ->
                    setting.onChangeValue(button.getContext(), isChecked));
            return view;
        }

        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean isChecked);

            String showTitle();

            boolean canClick();
        }
    }
}
