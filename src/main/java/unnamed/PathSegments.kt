package unnamed

/**
 * Joins the path's segments with "/" and adds no leading or trailing slash, so ["a", "b"] gives
 * "a/b" and no segments give "".
 */
fun Path.joinSegments(): String = getSegments().joinToString(separator = "/")
