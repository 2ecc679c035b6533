/*
 * Empty class: it declares no fields or methods and carries no data.
 */
package com.belrelio.peacebell.http.base.models;

public class ResponseStatus {
}
