/*
 * A property delegate that stores one value and lets subclasses veto a write in beforeChange,
 * which sees both old and new values. afterChange runs only once an accepted value has been
 * stored, so a rejected write leaves the old value in place.
 */
package unnamed

import kotlin.reflect.KProperty

abstract class ObservableValue<V>(initialValue: V) : PropertyDelegate<Any?, V> {

  protected open fun beforeChange(
    property: KProperty<*>,
    oldValue: V,
    newValue: V,
  ): Boolean {
    return true
  }

  protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

  private var value = initialValue

  override fun getValue(thisRef: Any?, property: KProperty<*>): V {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
    val oldValue = this.value
    if (!beforeChange(property, oldValue, value)) {
      return
    }
    this.value = value
    afterChange(property, oldValue, value)
  }
}
