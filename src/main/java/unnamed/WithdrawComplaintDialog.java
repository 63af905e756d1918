/*
 * Builds a two-button dialog: one button closes it, and the other opens the user feedback screen
 * and then closes it. Callers set an optional title and message on the Builder and call build().
 * The constructor inflates the layout and binds the text and listeners, so nothing changes after
 * the dialog is built. Each click is reported to Sensors Data analytics after its action runs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

/**
 * 提现投诉弹框
 *
 */
public class WithdrawComplaintDialog extends Dialog {

    private Context context;

    private String title;

    private String message;

    public WithdrawComplaintDialog(WithdrawComplaintDialog.Builder builder) {
        super(builder.context, R.style.common_dialog_with_dim);
        // Android requires requestWindowFeature before setContentView, and this call comes first;
        // it removes the system title bar so only the inflated layout shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_complaint,
            null, false);

        // A null or empty title keeps the layout's default text instead of blanking it; the
        // message below works the same way.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
        }

        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        }

        view.findViewById(R.id.dialog_close_button).setOnClickListener(v -> onCloseClick(v));
        view.findViewById(R.id.dialog_complaint_button).setOnClickListener(v ->
            onComplaintClick(v));

        setContentView(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onComplaintClick(View v) {
        // The feedback screen is started with the Builder's context before the dialog is
        // dismissed.
        FunctionEntrance.launchUserFeedBackActivity(context);
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Gathers the context and optional texts; setters return the Builder so calls can be chained
     * before build().
     */
    public static final class Builder {

        private String title;

        private String message;

        private boolean cancelable = true;

        private Context context;


        /**
         * This context becomes both the dialog's context and the one used to start the feedback
         * screen.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public WithdrawComplaintDialog build() {
            return new WithdrawComplaintDialog(this);
        }

        public WithdrawComplaintDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WithdrawComplaintDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

    }

}
