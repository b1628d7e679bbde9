/*
 * Wraps a scene UUID string in one read-only property.
 */
package com.lanrotro.ledlamppro.ui

class AddSceneDIYSuccessEvent(val sceneUUID: String)
