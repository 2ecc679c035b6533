/*
 * Marker interface for the views handed to presenters; it declares no methods.
 */
package com.belrelio.peacebell.ui.base;

public interface BaseView {
}
