/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.lanrotro.ledlamppro.eventbus

class SimpleEvent
