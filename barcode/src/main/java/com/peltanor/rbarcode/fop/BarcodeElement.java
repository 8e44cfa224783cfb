/*
 * Turns a barcode written as XML inside an FO document into SVG the first time its document or
 * size is requested. processNode has FOP build the barcode's DOM. toSVG then reads the parameters
 * into Properties, asks the matching generator to build the barcode and paint it onto an
 * SVGGraphics2D, and swaps the resulting SVG in as doc. decodeB64 and decodeGroup turn Base64 text
 * into the bytes of a binary code parameter.
 */
package com.peltanor.rbarcode.fop;

import com.peltanor.rbarcode.common.BarcodeGeneratorFactory;
import com.peltanor.rbarcode.common.IBarcodeGenerator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.Properties;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.dom.svg.SVGOMDocument;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.fop.apps.FOPException;
import org.apache.fop.fo.FONode;
import org.apache.fop.fo.PropertyList;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class BarcodeElement extends BarcodeObj {

	/**
	 * Pixel size of the generated image, set by toSVG; it stays zero until rendering succeeds and
	 * is reset to zero after a failure.
	 */
	private float width;
	private float height;

	/**
	 * Set at the start of the first toSVG call, so conversion runs at most once, whether it
	 * succeeds or not.
	 */
	private boolean rendered=false;
    /**
     * A character's index here is its 6-bit value, e.g. 'A' is 0 and '/' is 63.
     */
    private static String B64CharSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";


	public BarcodeElement(FONode parent) {
		super(parent);
	}
	
	public void processNode(String elementName, Locator locator,
	                        Attributes attlist, PropertyList pList) throws FOPException {
    	super.processNode(elementName, locator, attlist, pList);
    	

		// createBasicDocument builds doc, the DOM of this element and its children, which toSVG
		// later reads and replaces.
		createBasicDocument();
    }

	public void toSVG() {
		try {
		if (!rendered) {
			rendered=true;
			
			Properties props=new Properties();
			Properties addProps=new Properties();
			// The barcode element is doc's first child, and its first element child is the
			// bar-type element; text or comment nodes before it are skipped.
			Node bcElement=doc.getFirstChild();
			Node barTypeElement=null;
			NodeList na = bcElement.getChildNodes();
			for(int i=0;i<na.getLength();i++) {
				if (na.item(i).getNodeType()==Node.ELEMENT_NODE) {
					barTypeElement=na.item(i);
					break;
				}
			}
			NodeList nl=barTypeElement.getChildNodes();
			for(int i=0;i<nl.getLength();i++) {
				if (nl.item(i)!=null) {
					if (nl.item(i).getNodeType()==Node.ELEMENT_NODE) {
						if (nl.item(i).getNodeName()!=null) {
							// An additionalProperties element holds a name child and a value
							// child; if either is missing, its side of the addProps entry is an
							// empty string.
							if (nl.item(i).getNodeName().equalsIgnoreCase("additionalProperties")) {
								String name="";
								String val="";

								NodeList nl2=nl.item(i).getChildNodes();
								for(int h=0;h<nl2.getLength();h++) {
										Node child=nl2.item(h);
										if (child.getNodeName().equalsIgnoreCase("name")) {
											name=child.getFirstChild().getNodeValue();
										}
										if (child.getNodeName().equalsIgnoreCase("value")) {
											val=child.getFirstChild().getNodeValue();
										}
								}
								addProps.put(name, val);
							}
							else {
								String name=nl.item(i).getNodeName();
								String val=nl.item(i).getFirstChild().getNodeValue();
								// CODEBINARY is decoded from Base64 and stored under the name as
								// written; every other parameter is stored as text under its
								// upper-cased name, so code becomes CODE.
								if (name.equalsIgnoreCase("CODEBINARY")) {
									byte[] cb=decodeB64(val);
									props.put(name, cb);
								}
								else
									props.put(name.toUpperCase(),val);
							}
						}
					}
				}
			}
			props.put("additionalProperties", addProps);
			
			// The bar-type element's name picks the generator, which must build from props before
			// it gives an image or paints.
			IBarcodeGenerator bg=BarcodeGeneratorFactory.getGenerator(barTypeElement.getNodeName());

			bg.createBarcode(props);

			Image image=bg.createImage();

		 	// Get a DOMImplementation.
		    DOMImplementation domImpl =
		        SVGDOMImplementation.getDOMImplementation();

		    // Create an instance of org.w3c.dom.Document.
		    String svgNS = "http://www.w3.org/2000/svg";
	    	Document svgdocument = domImpl.createDocument(svgNS, "svg", null);
		    
		    // Create an instance of the SVG Generator.
		    SVGGraphics2D g = new SVGGraphics2D(svgdocument);
	    	
				// The AWT image is used only for its size, which sets both the canvas and the
				// width and height attributes.
				int w=image.getWidth(null);
				int h=image.getHeight(null);
		    	g.setSVGCanvasSize(new Dimension(w, h));

				g.setColor(Color.black);
				
				bg.paintBarcode(g);
				
			    Element root = g.getRoot();

			    // The following code is required if we want to create an SVG document from the graphics object
			    // This swaps the <g></g> and <svg></svg> elements, so that we get a correct SVG tree
			    Document sdoc=domImpl.createDocument(svgNS, "svg", null);
			    Node node=sdoc.importNode(root, true);
			    ((SVGOMDocument) sdoc).getRootElement().appendChild(node);
			    sdoc.getDocumentElement().setAttributeNS(null, "width", ""+w);
			    sdoc.getDocumentElement().setAttributeNS(null, "height", ""+h);
			    
			    width=w;
			    height=h;
			    doc=sdoc;
			}
		}
		catch(Throwable t) {
			// Any failure, such as a missing bar-type element, leaves doc holding the barcode XML
			// and the size at 0 x 0; because rendered is already true, it is not retried.
			t.printStackTrace();
			width=0f;
			height=0f;
			
	
		}

	}
	public Document getDOMDocument() {
		toSVG();
		return doc;
	}

    /**
     * Before rendering, doc holds barcode XML in this element's namespace; after rendering, it
     * holds SVG.
     */
    public String getNamespaceURI() {
    	if (!rendered)
    		return BarcodeElementMapping.URI;
    	else
    		return SVGDOMImplementation.SVG_NAMESPACE_URI;
        
    }

    /**
     * Triggers rendering so that the size is known.
     */
    public Point2D getDimension(Point2D viewportSize) {
    	toSVG();
        return new Point2D.Float(width, height);
    }
    
    /**
     * Decodes four non-whitespace characters at a time, skipping spaces, CR and LF, and drops any
     * trailing characters that cannot fill a group. tmpResult has one slot per input character,
     * more than the three bytes each group yields, and is trimmed to the bytes written. An empty
     * input gives an empty array.
     */
    public byte[] decodeB64(String DataIn)
  	{

    	byte[] tmpResult=new byte[DataIn.length()];
    	int counter=0;
    	
  		int count=0; 
  		byte[] GroupStr = new byte[4];
  		
  		int i=0;
  		int j;
  		while (i+3<DataIn.length())
  		{    
  			GroupStr[0] = '=';
  			GroupStr[1] = '=';
  			GroupStr[2] = '=';
  			GroupStr[3] = '=';
  			 
  			// collect the next 4 characters, skipping spaces and line breaks
  			for (j = 0; j < 4 && i<DataIn.length(); i++)
  			{
	   		
  				GroupStr[j] = (byte)DataIn.charAt(i);
	  		
  				if (GroupStr[j] != ' ' && GroupStr[j] != 13 && GroupStr[j] != 10) {
	  				j++;
  				}
  			}
  			if (j<4)
  				break;
	  		
	  		
  			byte[] group=decodeGroup(GroupStr);
  			for(j=0;j<group.length;j++)
  				tmpResult[j+counter]=group[j];
  			counter=counter+group.length;

 
 	  		
  		}
   		byte[] result = new byte[counter];
   		for(int k=0;k<counter;k++)
   			result[k]=tmpResult[k];
  			
  		return result;
  	}
    /**
     * '=' and characters outside the alphabet count as 0. A '=' in third place yields one byte,
     * and one in fourth place yields two. For example, with "QQ==", Q is 16, so b1 =
     * (16<<2)|(16>>>4) = 64|1 = 65, and the single byte 65 is returned.
     */
    private byte[] decodeGroup(byte[] groupStr)
    {
    	
    	byte[] result1=new byte[1];
    	byte[] result2=new byte[2];
    	byte[] result3=new byte[3];
    	
    	byte b1 = 0;
    	byte b2 = 0;
    	byte b3 = 0;


	    byte bi1 = 0;
	    byte bi2 = 0;
	    byte bi3 = 0;
	    byte bi4 = 0;	    

	    char c1=(char)groupStr[0];
	    char c2=(char)groupStr[1];
	    char c3=(char)groupStr[2];
	    char c4=(char)groupStr[3];

	    int index;
	    if ((index=B64CharSet.indexOf(c1+"")) > 0) {
	    	bi1 = (byte)index;
	    }
	    if ((index=B64CharSet.indexOf(c2+"")) > 0) {
	    	bi2 = (byte)index;
	    }
	    if ((index=B64CharSet.indexOf(c3+"")) > 0) {
	    	bi3 = (byte)index;
	    }
	    if ((index=B64CharSet.indexOf(c4+"")) > 0) {
	    	bi4 = (byte)index;
	    }
	    	    
	    // Transform into 3 chars
	    b1 = (byte) (((bi1 << 2) & 0xFF) | ((bi2 >>> 4) & 3));
	    b2 = (byte) (((bi2 << 4) & 0xFF) | ((bi3 >>> 2) & 15));
	    b3 = (byte) (((bi3 << 6) & 0xFF) | (bi4 & 63));

	    result1[0]=b1;
	    result2[0]=b1;
	    result3[0]=b1;
	    result2[1]=b2;
	    result3[1]=b2;
	    result3[2]=b3;
	    if (c3 == '=')
	      return result1;

	    if (c4 == '=')
	      return result2;

	    return result3;    	
    }
    }
