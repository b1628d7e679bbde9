/*
 * Declares a class that has no fields, methods or constructor parameters.
 */
package com.lanrotro.ledlamppro.util

class LpAnimation{
}
