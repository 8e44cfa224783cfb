/*
 * Registers the barcode namespace with FOP and tells it which node to build for each element name
 * found in that namespace.
 */
package com.peltanor.rbarcode.fop;

import java.util.HashMap;

import org.apache.fop.fo.ElementMapping;
import org.apache.fop.fo.FONode;
import org.w3c.dom.DOMImplementation;

public class BarcodeElementMapping extends ElementMapping {

	 public static final String URI = "http://peltanor.com/j4lbarcode/fop";
	  
	    /**
	     * Main constructor
	     */
	    public BarcodeElementMapping() {
	        namespaceURI = URI;
	    }

	    public DOMImplementation getDOMImplementation() {
	        return getDefaultDOMImplementation();
	    }

		protected void initialize() {
	        if (foObjs == null) {
	            foObjs = new HashMap();
	            // The j4lbarcode element becomes a BarcodeElement that renders itself as SVG. Any
	            // other name falls to the "<default>" entry and becomes a plain BarcodeObj. The
	            // null check fills the table only once.
	            foObjs.put("j4lbarcode",new BarcodeElementMaker());
	            foObjs.put("<default>",new BarcodeMaker());
	        }
		}

		public String getStandardPrefix() {
			return "j4lbarcode";
		}
		
	    static class BarcodeMaker extends ElementMapping.Maker {

	        public FONode make(FONode parent) {
	            return new BarcodeObj(parent);
	        }
	    }
	    static class BarcodeElementMaker extends ElementMapping.Maker {

	        public FONode make(FONode parent) {
	            return new BarcodeElement(parent);
	        }
	    }

	
}
