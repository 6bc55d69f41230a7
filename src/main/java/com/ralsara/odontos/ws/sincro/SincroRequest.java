/*
 * Carries no fields, so Gson serializes an instance as an empty object.
 */
package com.ralsara.odontos.ws.sincro;

import java.io.Serializable;

public class SincroRequest implements Serializable {
}
