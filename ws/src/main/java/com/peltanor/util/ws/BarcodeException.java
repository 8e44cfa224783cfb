/*
 * Declares a checked exception type that adds no fields or constructors beyond those of Exception.
 */
package com.peltanor.util.ws;

public class BarcodeException extends Exception{
}
