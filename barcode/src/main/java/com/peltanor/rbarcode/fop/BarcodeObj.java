/*
 * Generic XML node in the barcode namespace with the j4lbarcode prefix, used for the elements
 * nested inside a barcode.
 */
package com.peltanor.rbarcode.fop;

import org.apache.fop.fo.FONode;
import org.apache.fop.fo.XMLObj;

/**
 * Formatting Object: Barcode.
 */
public class BarcodeObj extends XMLObj {
    
	 public BarcodeObj(FONode parent) {
	        super(parent);
	    }
	 
	    public String getNamespaceURI() {
	        return BarcodeElementMapping.URI;
	    }

	    public String getNormalNamespacePrefix() {
	        return "j4lbarcode";
	    }
}
