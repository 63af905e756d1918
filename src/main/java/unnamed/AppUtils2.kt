/*
 * Subclass of AppUtilsBase whose private constructor blocks creation from outside the class.
 */
package unnamed

class AppUtils2 private constructor() : AppUtilsBase()
