/*
 * Holds typed references to the views of the frag_mine layout so callers can reach them without
 * repeated lookups. Control runs from either inflate overload into bind. inflate builds the tree
 * from R.layout.frag_mine and may attach it to a parent. bind then finds each required id under
 * the root, wraps four included sub-layouts in their own binding classes, and hands everything to
 * the private constructor. Fields are final and set once, and getRoot returns the NestedScrollView
 * at the top of the tree. A missing id makes bind throw instead of returning a partial binding.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.stepaward.R;
import com.obraren.step_obraren.o000OOo;

public final class FragMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; bind casts the
   * incoming view to NestedScrollView, so the layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView mineIvCoin;

  @NonNull
  public final ImageView mineIvCoinBack;

  @NonNull
  public final ImageView mineIvRedPacket;

  @NonNull
  public final ImageView mineIvSetting;

  /**
   * Holds a nested binding rather than a raw view: bind finds the included layout by
   * mine_layout_about_us and wraps it with LayoutAboutUsBinding.bind, and the add-widget, feedback
   * and question fields are built the same way.
   */
  @NonNull
  public final LayoutAboutUsBinding mineLayoutAboutUs;

  @NonNull
  public final LayoutAddWidgteBinding mineLayoutAddWidget;

  @NonNull
  public final LinearLayout mineLayoutCoin;

  @NonNull
  public final LayoutFeedbackBinding mineLayoutFeedback;

  @NonNull
  public final FrameLayout mineLayoutFlowAd;

  /**
   * Typed only as View, so callers must cast it before using any subclass API.
   */
  @NonNull
  public final View mineLayoutGuideAmount;

  @NonNull
  public final LayoutQuestionBinding mineLayoutQuestion;

  @NonNull
  public final LinearLayout mineLayoutWithdraw;

  @NonNull
  public final TextView mineTvAmount;

  @NonNull
  public final TextView mineTvAmountFlag;

  @NonNull
  public final TextView mineTvCashBean;

  @NonNull
  public final TextView mineTvCashBeanNum;

  @NonNull
  public final TextView mineTvMyCash;

  @NonNull
  public final TextView mineTvWithdraw;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * it passes here.
   */
  private FragMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView mineIvCoin,
      @NonNull ImageView mineIvCoinBack, @NonNull ImageView mineIvRedPacket,
      @NonNull ImageView mineIvSetting, @NonNull LayoutAboutUsBinding mineLayoutAboutUs,
      @NonNull LayoutAddWidgteBinding mineLayoutAddWidget, @NonNull LinearLayout mineLayoutCoin,
      @NonNull LayoutFeedbackBinding mineLayoutFeedback, @NonNull FrameLayout mineLayoutFlowAd,
      @NonNull View mineLayoutGuideAmount, @NonNull LayoutQuestionBinding mineLayoutQuestion,
      @NonNull LinearLayout mineLayoutWithdraw, @NonNull TextView mineTvAmount,
      @NonNull TextView mineTvAmountFlag, @NonNull TextView mineTvCashBean,
      @NonNull TextView mineTvCashBeanNum, @NonNull TextView mineTvMyCash,
      @NonNull TextView mineTvWithdraw) {
    this.rootView = rootView;
    this.mineIvCoin = mineIvCoin;
    this.mineIvCoinBack = mineIvCoinBack;
    this.mineIvRedPacket = mineIvRedPacket;
    this.mineIvSetting = mineIvSetting;
    this.mineLayoutAboutUs = mineLayoutAboutUs;
    this.mineLayoutAddWidget = mineLayoutAddWidget;
    this.mineLayoutCoin = mineLayoutCoin;
    this.mineLayoutFeedback = mineLayoutFeedback;
    this.mineLayoutFlowAd = mineLayoutFlowAd;
    this.mineLayoutGuideAmount = mineLayoutGuideAmount;
    this.mineLayoutQuestion = mineLayoutQuestion;
    this.mineLayoutWithdraw = mineLayoutWithdraw;
    this.mineTvAmount = mineTvAmount;
    this.mineTvAmountFlag = mineTvAmountFlag;
    this.mineTvCashBean = mineTvCashBean;
    this.mineTvCashBeanNum = mineTvCashBeanNum;
    this.mineTvMyCash = mineTvMyCash;
    this.mineTvWithdraw = mineTvWithdraw;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, because inflating with attachment returns the parent
    // rather than the layout root, and bind needs the root itself; when attachToParent is true,
    // parent must be non-null since it is used directly below.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed; a successful run never leaves the block because it returns from
    // inside it. For example, if mine_iv_coin is found but mine_iv_coin_back is not, id equals
    // R.id.mine_iv_coin_back when the block is exited.
    missingId: {
      id = R.id.mine_iv_coin;
      ImageView mineIvCoin = rootView.findViewById(id);
      if (mineIvCoin == null) {
        break missingId;
      }

      id = R.id.mine_iv_coin_back;
      ImageView mineIvCoinBack = rootView.findViewById(id);
      if (mineIvCoinBack == null) {
        break missingId;
      }

      id = R.id.mine_iv_red_packet;
      ImageView mineIvRedPacket = rootView.findViewById(id);
      if (mineIvRedPacket == null) {
        break missingId;
      }

      id = R.id.mine_iv_setting;
      ImageView mineIvSetting = rootView.findViewById(id);
      if (mineIvSetting == null) {
        break missingId;
      }

      id = R.id.mine_layout_about_us;
      View mineLayoutAboutUs = rootView.findViewById(id);
      if (mineLayoutAboutUs == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so the nested bind always receives a
      // view that exists.
      LayoutAboutUsBinding binding_mineLayoutAboutUs = LayoutAboutUsBinding.bind(mineLayoutAboutUs);

      id = R.id.mine_layout_add_widget;
      View mineLayoutAddWidget = rootView.findViewById(id);
      if (mineLayoutAddWidget == null) {
        break missingId;
      }
      LayoutAddWidgteBinding binding_mineLayoutAddWidget = LayoutAddWidgteBinding.bind(mineLayoutAddWidget);

      id = R.id.mine_layout_coin;
      LinearLayout mineLayoutCoin = rootView.findViewById(id);
      if (mineLayoutCoin == null) {
        break missingId;
      }

      id = R.id.mine_layout_feedback;
      View mineLayoutFeedback = rootView.findViewById(id);
      if (mineLayoutFeedback == null) {
        break missingId;
      }
      LayoutFeedbackBinding binding_mineLayoutFeedback = LayoutFeedbackBinding.bind(mineLayoutFeedback);

      id = R.id.mine_layout_flow_ad;
      FrameLayout mineLayoutFlowAd = rootView.findViewById(id);
      if (mineLayoutFlowAd == null) {
        break missingId;
      }

      id = R.id.mine_layout_guide_amount;
      View mineLayoutGuideAmount = rootView.findViewById(id);
      if (mineLayoutGuideAmount == null) {
        break missingId;
      }

      id = R.id.mine_layout_question;
      View mineLayoutQuestion = rootView.findViewById(id);
      if (mineLayoutQuestion == null) {
        break missingId;
      }
      LayoutQuestionBinding binding_mineLayoutQuestion = LayoutQuestionBinding.bind(mineLayoutQuestion);

      id = R.id.mine_layout_withdraw;
      LinearLayout mineLayoutWithdraw = rootView.findViewById(id);
      if (mineLayoutWithdraw == null) {
        break missingId;
      }

      id = R.id.mine_tv_amount;
      TextView mineTvAmount = rootView.findViewById(id);
      if (mineTvAmount == null) {
        break missingId;
      }

      id = R.id.mine_tv_amount_flag;
      TextView mineTvAmountFlag = rootView.findViewById(id);
      if (mineTvAmountFlag == null) {
        break missingId;
      }

      id = R.id.mine_tv_cash_bean;
      TextView mineTvCashBean = rootView.findViewById(id);
      if (mineTvCashBean == null) {
        break missingId;
      }

      id = R.id.mine_tv_cash_bean_num;
      TextView mineTvCashBeanNum = rootView.findViewById(id);
      if (mineTvCashBeanNum == null) {
        break missingId;
      }

      id = R.id.mine_tv_my_cash;
      TextView mineTvMyCash = rootView.findViewById(id);
      if (mineTvMyCash == null) {
        break missingId;
      }

      id = R.id.mine_tv_withdraw;
      TextView mineTvWithdraw = rootView.findViewById(id);
      if (mineTvWithdraw == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a
      // NestedScrollView, even when every id was found.
      return new FragMineBinding((NestedScrollView) rootView, mineIvCoin, mineIvCoinBack,
          mineIvRedPacket, mineIvSetting, binding_mineLayoutAboutUs, binding_mineLayoutAddWidget,
          mineLayoutCoin, binding_mineLayoutFeedback, mineLayoutFlowAd, mineLayoutGuideAmount,
          binding_mineLayoutQuestion, mineLayoutWithdraw, mineTvAmount, mineTvAmountFlag,
          mineTvCashBean, mineTvCashBeanNum, mineTvMyCash, mineTvWithdraw);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a prefix from o000OOo.oOOO00O0 with that name; a NullPointerException
    // signals that a required view was null.
    throw new NullPointerException(o000OOo.oOOO00O0("").concat(missingId));
  }
}
