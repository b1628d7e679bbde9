// Stand-in for LitePal (org.litepal): a query over the rows of a model's table matching a where clause.
package org.litepal

class FluentQuery internal constructor(private val conditions: Array<out String>) {

    /** The matching models in row order; isEager also loads their linked models. */
    fun <T> find(modelClass: Class<T>, isEager: Boolean = false): MutableList<T> =
        LitePal.query(modelClass, conditions.firstOrNull(), conditions.drop(1), null, isEager)

    fun <T> findFirst(modelClass: Class<T>, isEager: Boolean = false): T? =
        LitePal.query(modelClass, conditions.firstOrNull(), conditions.drop(1), 1, isEager).firstOrNull()

    fun count(modelClass: Class<*>): Int = LitePal.count(modelClass, conditions.firstOrNull(), conditions.drop(1))

    internal fun findIds(modelClass: Class<*>): List<Long> = LitePal.ids(modelClass, conditions.firstOrNull(), conditions.drop(1))
}
