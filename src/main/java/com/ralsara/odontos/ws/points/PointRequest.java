/*
 * Carries no fields, so Gson serializes an instance as an empty object.
 */
package com.ralsara.odontos.ws.points;

import java.io.Serializable;

public class PointRequest implements Serializable {
}
