package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

class ViewPropertyAnimator extends ViewPropertyAnimatorBase {

  private static final int TRANSLATION_X = 0x1;
  private static final int TRANSLATION_Y = 0x2;
  private static final int SCALE_X       = 0x4;
  private static final int SCALE_Y       = 0x8;
  private static final int ROTATION      = 0x10;
  private static final int ROTATION_X    = 0x20;
  private static final int ROTATION_Y    = 0x40;
  private static final int X             = 0x80;
  private static final int Y             = 0x100;
  private static final int ALPHA         = 0x200;

  private static final int NONE           = 0x0;
  private static final int PROPERTY_MASK  = TRANSLATION_X | TRANSLATION_Y | SCALE_X | SCALE_Y |
      ROTATION | ROTATION_X | ROTATION_Y | X | Y;

  /** The listener for all value updates and animation events */
  private ListenerForwarder forwarder = new ListenerForwarder();

  /** The set of operations requested on this ViewPropertyAnimator, but not yet started */
  ArrayList<PropertyOp> pendingOps = new ArrayList<>();

  /**
   * Posted to the view to start the pending animations.
   */
  private Runnable animationStarter = () -> {
    startAnimations();
  };

  /** A WeakReference to be able to call View.post() at the time when we start animating */
  private final WeakReference<View> mViewRef;

  /** The duration set on this ViewPropertyAnimator, if any */
  private boolean hasDuration = false;
  private long duration;
  /** The start delay set on this ViewPropertyAnimator, if any */
  private boolean hasStartDelay = false;
  private long startDelay = 0;
  /** Whether an interpolator has been explicitly set on this ViewPropertyAnimator */
  private boolean hasInterpolator = false;

  /** The single listener to be used for all animators. This is null unless/until
   * any of these properties is set.
   */
  private Animator2.AnimatorListener listener = null;
  private Interpolator interpolator;

  /** The map to hold the animator objects used to implement the animations */
  private HashMap<Animator2, PendingAnimation> animators = new HashMap<>();

  /**
   * This method is called during the configuration cycle of this animator, between calling
   * an animateProperty() method and the scheduling of the animation. It tells the animator
   * that a new property operation is being requested, so it must alter any existing pending
   * animations with the same property so that only one of the animations succeeds.
   */
  private void cancelPropertyAnimation(int propertyConstant) {
    if (animators.size() > 0) {
      Animator2 animatorToCancel = null;
      for (Animator2 animator : animators.keySet()) {
        PendingAnimation pending = animators.get(animator);
        if (pending.cancelProperty(propertyConstant) && pending.propertyMask == NONE) {
          // For each running operation cancelled by this method, check the number of
          // remaining properties being animated for that animator. If that number is now
          // zero, cache the animator for cancellation down below (we don't proactively
          // cancel here because the index-based iteration/removal would be complicated
          // if we canceled more than one animator in that way)
          animatorToCancel = animator;
          break;
        }
      }
      if (animatorToCancel != null) {
        animatorToCancel.cancel();
      }
    }
  }

  /**
   * Utility method to return the current value of the specified property.
   * @param propertyConstant the property whose value should be returned
   * @return float The value of the given property
   */
  private float getPropertyValue(int propertyConstant) {
    View v = mViewRef.get();
    if (v != null) {
      if (propertyConstant == TRANSLATION_X) {
        return v.getTranslationX();
      } else if (propertyConstant == TRANSLATION_Y) {
        return v.getTranslationY();
      } else if (propertyConstant == SCALE_X) {
        return v.getScaleX();
      } else if (propertyConstant == SCALE_Y) {
        return v.getScaleY();
      } else if (propertyConstant == ROTATION) {
        return v.getRotation();
      } else if (propertyConstant == ROTATION_X) {
        return v.getRotationX();
      } else if (propertyConstant == ROTATION_Y) {
        return v.getRotationY();
      } else if (propertyConstant == X) {
        return v.getX();
      } else if (propertyConstant == Y) {
        return v.getY();
      } else if (propertyConstant == ALPHA) {
        return v.getAlpha();
      }
    }
    return 0;
  }

  /**
   * Utility method to determine the value of the pertinent property and cache that value into
   * the given PropertyOp.
   * @param propertyConstant the property beinag animated
   * @param toValue the final value of the property
   */
  private void animatePropertyTo(int propertyConstant, float toValue) {
    float startValue = getPropertyValue(propertyConstant);
    addPropertyAnimation(propertyConstant, startValue, toValue - startValue);
  }

  /**
   * This method is called by the functions which actually set up the information about
   * the animation requested. This method is called repeatedly by the various requests
   * for animations made on this ViewPropertyAnimator. The properties of this animation
   * are stored, and the animation should be started (or restarted) after each request.
   */
  private void addPropertyAnimation(int propertyConstant, float fromValue, float deltaValue) {
    // First, cancel any existing animations on this property
    cancelPropertyAnimation(propertyConstant);
    PropertyOp contains = new PropertyOp(propertyConstant, fromValue, deltaValue);
    pendingOps.add(contains);
    View v = mViewRef.get();
    if (v != null) {
      v.removeCallbacks(animationStarter);
      v.post(animationStarter);
    }
  }

  /**
   * Utility method to determine the value of the pertinent property and cache that value into
   * the given PropertyOp.
   * @param propertyConstant the property beinag animated
   * @param byValue the distance to be animated for this property
   */
  private void animatePropertyBy(int propertyConstant, float byValue) {
    float startValue = getPropertyValue(propertyConstant);
    addPropertyAnimation(propertyConstant, startValue, byValue);
  }

  /**
   * This method will be called for each of the property operations being animated in the
   * current animation. The fraction of elapsed time and the start values of each property
   * are set, so now it is just a matter of performing the proper math to compute the current
   * values of the properties and setting those values back on the target object.
   */
  private void setPropertyValue(int property, float value) {
    View v = mViewRef.get();
    if (v != null) {
      if (property == TRANSLATION_X) {
        v.setTranslationX(value);
      } else if (property == TRANSLATION_Y) {
        v.setTranslationY(value);
      } else if (property == SCALE_X) {
        v.setScaleX(value);
      } else if (property == SCALE_Y) {
        v.setScaleY(value);
      } else if (property == ROTATION) {
        v.setRotation(value);
      } else if (property == ROTATION_X) {
        v.setRotationX(value);
      } else if (property == ROTATION_Y) {
        v.setRotationY(value);
      } else if (property == X) {
        v.setX(value);
      } else if (property == Y) {
        v.setY(value);
      } else if (property == ALPHA) {
        v.setAlpha(value);
      }
    }
  }

  ViewPropertyAnimator(View view) {
    mViewRef = new WeakReference<>(view);
  }

  //*************************** setter method ****************************/
  @Override
  public ViewPropertyAnimatorBase setDuration(long duration) {
    if (duration < 0) {
      throw new IllegalArgumentException("Animators cannot have negative duration: "
          + duration);
    }
    hasDuration = true;
    this.duration = duration;
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase setStartDelay(long startDelay) {
    if (startDelay < 0) {
      throw new IllegalArgumentException("Animators cannot have negative duration: "
          + startDelay);
    }
    this.hasStartDelay = true;
    this.startDelay = startDelay;
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase setInterpolator(Interpolator interpolator) {
    this.hasInterpolator = true;
    this.interpolator = interpolator;
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase setListener(Animator2.AnimatorListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public void start() {
    View v = mViewRef.get();
    if (v != null) {
      v.removeCallbacks(animationStarter);
    }
    startAnimations();
  }

  @Override
  public long getDuration() {
    if (hasDuration) {
      return duration;
    } else {
      return new FractionAnimator().getDuration();
    }
  }

  @Override
  public long getStartDelay() {
    if (hasStartDelay) {
      return startDelay;
    } else {
      return 0;
    }
  }

  @Override
  public void cancel() {
    if (animators.size() > 0) {
      HashMap<Animator2, PendingAnimation> mAnimatorsCopy = (HashMap<Animator2, PendingAnimation>) animators.clone();
      for (Animator2 animator : mAnimatorsCopy.keySet()) {
        animator.cancel();
      }
    }
    pendingOps.clear();
    View v = mViewRef.get();
    if (v != null) {
      v.removeCallbacks(animationStarter);
    }
  }

  /**
   * This method causes the given pendingAnimation to actually be started. This should be
   * called after all last-minute pieces of information have been set about the animation,
   * such as the target object, property name, and values.
   */
  private void startAnimations() {
    FractionAnimator animator = FractionAnimator.ofFloat(1.0f);
    ArrayList<PropertyOp> propertyList = (ArrayList<PropertyOp>) pendingOps.clone();
    pendingOps.clear();
    int propertyMask = 0;
    int propertyCount = propertyList.size();
    for (int i = 0; i < propertyCount; ++i) {
      PropertyOp op = propertyList.get(i);
      propertyMask |= op.propertyMask;
    }


    PendingAnimation pendingAnimation = new PendingAnimation(propertyMask, propertyList);
    animators.put(animator, pendingAnimation);
    // empty listeners are fine, since they will pick up new ones from the wrapper
    animator.addUpdateListener(forwarder);
    animator.addListener(forwarder);
    if (hasStartDelay) {
      animator.setStartDelay(startDelay);
    }
    if (hasDuration) {
      animator.setDuration(duration);
    }
    if (hasInterpolator) {
      animator.setInterpolator(interpolator);
    }
    animator.start();
  }

  @Override
  public ViewPropertyAnimatorBase xBy(float value) {
    animatePropertyBy(X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase xTo(float value) {
    animatePropertyTo(X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase yBy(float value) {
    animatePropertyBy(Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase yTo(float value) {
    animatePropertyTo(Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase translationXBy(float value) {
    animatePropertyBy(TRANSLATION_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase translationXTo(float value) {
    animatePropertyTo(TRANSLATION_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase translationYBy(float value) {
    animatePropertyBy(TRANSLATION_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase translationYTo(float value) {
    animatePropertyTo(TRANSLATION_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase scaleXBy(float value) {
    animatePropertyBy(SCALE_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase scaleX(float value) {
    animatePropertyTo(SCALE_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase scaleYBy(float value) {
    animatePropertyBy(SCALE_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase scaleYTo(float value) {
    animatePropertyTo(SCALE_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationBy(float value) {
    animatePropertyBy(ROTATION, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationTo(float value) {
    animatePropertyTo(ROTATION, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationXBy(float value) {
    animatePropertyBy(ROTATION_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationXTo(float value) {
    animatePropertyTo(ROTATION_X, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationYBy(float value) {
    animatePropertyBy(ROTATION_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase rotationYTo(float value) {
    animatePropertyTo(ROTATION_Y, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase alphaBy(float value) {
    animatePropertyBy(ALPHA, value);
    return this;
  }

  @Override
  public ViewPropertyAnimatorBase alphaTo(float value) {
    animatePropertyTo(ALPHA, value);
    return this;
  }

  private class ListenerForwarder implements Animator2.AnimatorListener, FractionAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationStart(Animator2 animation) {
      if (ViewPropertyAnimator.this.listener != null) {
        ViewPropertyAnimator.this.listener.onAnimationStart(animation);
      }
    }

    @Override
    public void onAnimationCancel(Animator2 animation) {
      if (ViewPropertyAnimator.this.listener != null) {
        ViewPropertyAnimator.this.listener.onAnimationCancel(animation);
      }
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
      if (ViewPropertyAnimator.this.listener != null) {
        ViewPropertyAnimator.this.listener.onAnimationEnd(animation);
      }
      animators.remove(animation);
      if (animators.isEmpty()) {
        ViewPropertyAnimator.this.listener = null;
      }
    }

    @Override
    public void onAnimationUpdate(FractionAnimator animation) {
      float fraction = animation.getAnimatedFraction();
      PendingAnimation pendingAnimation = animators.get(animation);
      if ((pendingAnimation.propertyMask & PROPERTY_MASK) != 0) {
        View view = mViewRef.get();
        if (view != null) {
          view.invalidate();
        }
      }
      ArrayList<PropertyOp> propertyList = pendingAnimation.ops;
      if (propertyList != null) {
        int propertyCount = propertyList.size();
        for (int i = 0; i < propertyCount; ++i) {
          PropertyOp op = propertyList.get(i);
          float value = (op.startValue + (fraction * op.delta));
          ViewPropertyAnimator.this.setPropertyValue(op.propertyMask, value);
        }
      }
      View view = mViewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }

    @Override
    public void onAnimationRepeat(Animator2 animation) {
      if (ViewPropertyAnimator.this.listener != null) {
        ViewPropertyAnimator.this.listener.onAnimationRepeat(animation);
      }
    }

  }

  /**
   * This class holds information about any property operation that is not currently
   * being animated in the current animation.
   */
  private static class PropertyOp {
    int propertyMask;
    float startValue, delta;

    PropertyOp(int propertyConstant, float startValue, float delta) {
      this.propertyMask = propertyConstant;
      this.startValue = startValue;
      this.delta = delta;
    }
  }

  /**
   * This class holds information about the overall animation being run on the set of
   * properties. The mask describes which properties are being animated and the particular
   * PropertyOp member represents the operation being performed on the property.
   */
  private static class PendingAnimation {
    /**
     * A set of flags which identify the properties being animated
     */
    int propertyMask;
    ArrayList<PropertyOp> ops;

    PendingAnimation(int propertyMask, ArrayList<PropertyOp> ops) {
      this.propertyMask = propertyMask;
      this.ops = ops;
    }

    /**
     * Utility function, called by cancelPropertyAnimation(). If a particular property is canceled
     * because a new animation is taking its place, we clear that property from the mask here and
     * remove the PendingAnimation's ops for that property. Return value is true if the property
     * was canceled, false otherwise.
     */
    boolean cancelProperty(int property) {
      if ((propertyMask & property) != NONE && ops != null) {
        int numOps = ops.size();
        for (int i = 0; i < numOps; ++i) {
          PropertyOp op = ops.get(i);
          if (op.propertyMask == property) {
            ops.remove(i);
            propertyMask &= ~property;
            return true;
          }
        }
      }
      return false;
    }
  }
}
