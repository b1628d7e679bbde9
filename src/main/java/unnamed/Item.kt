/*
 * Holds an immutable id, res and name, and compares by value as a data class.
 */
package unnamed

data class Item(val id: Int, val res: Int, val name: String)
