/*
 * Marker type for the callback an AccountManager stores; it declares no methods.
 */
package com.belrelio.peacebell.account;

public interface AccountListener {
}
