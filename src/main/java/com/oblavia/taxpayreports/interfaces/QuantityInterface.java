/*
 * Declares no methods, so implementing it adds no required behaviour.
 */
package com.oblavia.taxpayreports.interfaces;

public interface QuantityInterface {
}
