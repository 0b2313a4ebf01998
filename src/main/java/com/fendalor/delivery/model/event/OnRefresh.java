/*
 * Marker type with no fields, so only its type carries meaning.
 */
package com.fendalor.delivery.model.event;

public class OnRefresh {
}
