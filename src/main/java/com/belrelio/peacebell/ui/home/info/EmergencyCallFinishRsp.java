/*
 * An empty class with no fields or methods; instances carry no data.
 */
package com.belrelio.peacebell.ui.home.info;

public class EmergencyCallFinishRsp {
}
