/*
 * Serializable placeholder with no fields, so its instances carry no data.
 */
package com.ralsara.odontos.ws.account;

import java.io.Serializable;

public class AccountDetailRequest implements Serializable {

}
