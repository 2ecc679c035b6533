/*
 * Empty class: it declares no fields or methods and carries no data.
 */
package com.belrelio.peacebell.http.account.model;

public class RegisterResponse {
}
