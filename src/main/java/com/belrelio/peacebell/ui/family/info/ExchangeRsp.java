/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.belrelio.peacebell.ui.family.info;

public class ExchangeRsp {
}
