/*
 * Empty response type: it declares no fields, constructors or methods.
 */
package com.belrelio.peacebell.ui.personal.info;

public class UpdateRsp {}
