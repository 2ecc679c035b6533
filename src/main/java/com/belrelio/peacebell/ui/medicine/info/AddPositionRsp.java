/*
 * Declares an empty public class with no fields or methods.
 */
package com.belrelio.peacebell.ui.medicine.info;

public class AddPositionRsp {
}
