/*
 * Holds typed references to the views of the red packet result layout, whose root is a
 * FrameLayout. The inflate methods expand the layout and pass its root to bind. bind looks up each
 * of the fifteen required views by id, in field order. It then either builds the binding from all
 * of them or throws, naming the first id it could not find. The public final fields then stand in
 * for repeated findViewById calls, and getRoot gives the view to show.
 */
package com.quavafen.stepaward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.stepaward.R;
import com.robinhood.ticker.TickerView;

/**
 * View binding for the layout "layout/activity_red_packet_result".
 */
public final class ActivityRedPacketResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the layout's
   * FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout redPacketGroupDouble;

  @NonNull
  public final LinearLayout redPacketGroupLoading;

  @NonNull
  public final LinearLayout redPacketGroupWithdraw;

  @NonNull
  public final ImageView redPacketIvClose;

  @NonNull
  public final ImageView redPacketIvDoubleMovie;

  @NonNull
  public final FrameLayout redPacketLayoutAd;

  @NonNull
  public final LinearLayout redPacketLayoutAmountRate;

  @NonNull
  public final FrameLayout redPacketLayoutDoubleMovie;

  /**
   * A Lottie view, which plays the animation it is given; the binding only holds it.
   */
  @NonNull
  public final LottieAnimationView redPacketLayoutLottie;

  @NonNull
  public final ProgressBar redPacketLayoutPb;

  /**
   * A TickerView from the Robinhood ticker library, which animates changes of its text character
   * by character.
   */
  @NonNull
  public final TickerView redPacketTvAmount;

  @NonNull
  public final TextView redPacketTvAmountFlag;

  @NonNull
  public final TextView redPacketTvAmountRate;

  @NonNull
  public final TextView redPacketTvDouble;

  @NonNull
  public final TextView redPacketTvWithdraw;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views found
   * in the layout.
   */
  private ActivityRedPacketResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout redPacketGroupDouble,
      @NonNull LinearLayout redPacketGroupLoading,
      @NonNull LinearLayout redPacketGroupWithdraw,
      @NonNull ImageView redPacketIvClose,
      @NonNull ImageView redPacketIvDoubleMovie,
      @NonNull FrameLayout redPacketLayoutAd,
      @NonNull LinearLayout redPacketLayoutAmountRate,
      @NonNull FrameLayout redPacketLayoutDoubleMovie,
      @NonNull LottieAnimationView redPacketLayoutLottie,
      @NonNull ProgressBar redPacketLayoutPb,
      @NonNull TickerView redPacketTvAmount,
      @NonNull TextView redPacketTvAmountFlag,
      @NonNull TextView redPacketTvAmountRate,
      @NonNull TextView redPacketTvDouble,
      @NonNull TextView redPacketTvWithdraw) {
    this.rootView = rootView;
    this.redPacketGroupDouble = redPacketGroupDouble;
    this.redPacketGroupLoading = redPacketGroupLoading;
    this.redPacketGroupWithdraw = redPacketGroupWithdraw;
    this.redPacketIvClose = redPacketIvClose;
    this.redPacketIvDoubleMovie = redPacketIvDoubleMovie;
    this.redPacketLayoutAd = redPacketLayoutAd;
    this.redPacketLayoutAmountRate = redPacketLayoutAmountRate;
    this.redPacketLayoutDoubleMovie = redPacketLayoutDoubleMovie;
    this.redPacketLayoutLottie = redPacketLayoutLottie;
    this.redPacketLayoutPb = redPacketLayoutPb;
    this.redPacketTvAmount = redPacketTvAmount;
    this.redPacketTvAmountFlag = redPacketTvAmountFlag;
    this.redPacketTvAmountRate = redPacketTvAmountRate;
    this.redPacketTvDouble = redPacketTvDouble;
    this.redPacketTvWithdraw = redPacketTvWithdraw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching means the root's layout_* attributes have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching makes it return the parent
    // rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_red_packet_result, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketResultBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the error path below.
    missingId: {
      // Lookups stop at the first missing view: if red_packet_layout_pb is absent, the four views
      // after it are never looked up.
      id = R.id.red_packet_group_double;
      LinearLayout redPacketGroupDouble = rootView.findViewById(id);
      if (redPacketGroupDouble == null) {
        break missingId;
      }

      id = R.id.red_packet_group_loading;
      LinearLayout redPacketGroupLoading = rootView.findViewById(id);
      if (redPacketGroupLoading == null) {
        break missingId;
      }

      id = R.id.red_packet_group_withdraw;
      LinearLayout redPacketGroupWithdraw = rootView.findViewById(id);
      if (redPacketGroupWithdraw == null) {
        break missingId;
      }

      id = R.id.red_packet_iv_close;
      ImageView redPacketIvClose = rootView.findViewById(id);
      if (redPacketIvClose == null) {
        break missingId;
      }

      id = R.id.red_packet_iv_double_movie;
      ImageView redPacketIvDoubleMovie = rootView.findViewById(id);
      if (redPacketIvDoubleMovie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_ad;
      FrameLayout redPacketLayoutAd = rootView.findViewById(id);
      if (redPacketLayoutAd == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_amount_rate;
      LinearLayout redPacketLayoutAmountRate = rootView.findViewById(id);
      if (redPacketLayoutAmountRate == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_double_movie;
      FrameLayout redPacketLayoutDoubleMovie = rootView.findViewById(id);
      if (redPacketLayoutDoubleMovie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_lottie;
      LottieAnimationView redPacketLayoutLottie = rootView.findViewById(id);
      if (redPacketLayoutLottie == null) {
        break missingId;
      }

      id = R.id.red_packet_layout_pb;
      ProgressBar redPacketLayoutPb = rootView.findViewById(id);
      if (redPacketLayoutPb == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount;
      TickerView redPacketTvAmount = rootView.findViewById(id);
      if (redPacketTvAmount == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount_flag;
      TextView redPacketTvAmountFlag = rootView.findViewById(id);
      if (redPacketTvAmountFlag == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_amount_rate;
      TextView redPacketTvAmountRate = rootView.findViewById(id);
      if (redPacketTvAmountRate == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_double;
      TextView redPacketTvDouble = rootView.findViewById(id);
      if (redPacketTvDouble == null) {
        break missingId;
      }

      id = R.id.red_packet_tv_withdraw;
      TextView redPacketTvWithdraw = rootView.findViewById(id);
      if (redPacketTvWithdraw == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here, after all views were found.
      return new ActivityRedPacketResultBinding((FrameLayout) rootView, redPacketGroupDouble, redPacketGroupLoading, redPacketGroupWithdraw, redPacketIvClose, redPacketIvDoubleMovie, redPacketLayoutAd, redPacketLayoutAmountRate, redPacketLayoutDoubleMovie, redPacketLayoutLottie, redPacketLayoutPb, redPacketTvAmount, redPacketTvAmountFlag, redPacketTvAmountRate, redPacketTvDouble, redPacketTvWithdraw);
    }
    // getResourceName gives the id's full name in the form package:id/entry, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
