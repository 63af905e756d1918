/*
 * Sends two independent POSTs to the backend and passes the results to the MineView. The user-info
 * request updates the account and ends the pull-to-refresh. The withdraw-config request fills the
 * withdraw options. The two requests share no state, so they can be called in any order.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.mine.view.MineView;
import com.obraren.tool.network.LoginHelper;
import com.obraren.tool.network.NetworkClient;
import com.obraren.tool.network.response.IResponse;

/**
 * The Mine page's data: the user's account (coins) and the withdraw options, from the backend.
 */
public class MinePresenter {

    private final MineView view;

    public MinePresenter(Context context, MineView view) {
        this.view = view;
    }

    public void requestUserInfo() {
        NetworkClient.post(LoginHelper.getUrl("account/user-info")).execute(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                view.updateUserInfo(data);
                // The refresh indicator is finished on both success and failure, so a
                // pull-to-refresh ends whichever way the request turns out.
                view.finishRefresh();
            }

            @Override
            public void onFailure(String code, String message) {
                // The refresh ends before the failure message is shown; the error code is ignored.
                view.finishRefresh();
                view.commonNetworkFail(message);
            }
        });
    }

    public void loadWithdrawConfig() {
        NetworkClient.post(LoginHelper.getUrl("account/withdraw-config")).execute(new IResponse<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig data) {
                view.updateWithdrawConfig(data);
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed config request switches the view to its error state; neither the code
                // nor the message reaches the view.
                view.showError();
            }
        });
    }
}
