/*
 * Empty implementations of four Animator2.AnimatorListener callbacks, so subclasses override only
 * the ones they need.
 */
package unnamed;

public abstract class AbstractSessionListener implements Animator2.AnimatorListener {

    @Override
    public void onAdded(Animator2 connector) {

    }

    @Override
    public void onRemoved(Animator2 connector) {

    }

    @Override
    public void onChanged(Animator2 connector) {

    }

    @Override
    public void onCleared(Animator2 connector) {

    }
}
