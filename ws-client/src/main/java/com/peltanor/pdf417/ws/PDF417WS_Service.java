/*
 * Provides the client entry point for the PDF417 service. A static block builds the WSDL URL once,
 * when the class loads. The constructors pass a location and service QName to the JAX-WS Service
 * base, and getPDF417WSPort returns a PDF417WS proxy bound to the named port.
 */
package com.peltanor.pdf417.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "PDF417WS", targetNamespace = "http://ws.pdf417.peltanor.com/", wsdlLocation = "file:/C:/j4l/eclipse/BarcodeWebServices/res/pdf417/web/WEB-INF/wsdl/PDF417WS.wsdl")
public class PDF417WS_Service
    extends Service
{

    /**
     * Used by the no-argument constructor; it stays null if the URL could not be built.
     */
    private static final URL PDF417WS_WSDL_LOCATION;
    private static final Logger logger = Logger.getLogger("com.peltanor.pdf417.ws.PDF417WS_Service");

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.peltanor.pdf417.ws.PDF417WS_Service.class.getResource(".");
            // The second argument is an absolute file URL, so the base from getResource plays no
            // part in the result.
            url = new URL(baseUrl, "file:/C:/j4l/eclipse/BarcodeWebServices/res/pdf417/web/WEB-INF/wsdl/PDF417WS.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/j4l/eclipse/BarcodeWebServices/res/pdf417/web/WEB-INF/wsdl/PDF417WS.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        PDF417WS_WSDL_LOCATION = url;
    }

    public PDF417WS_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PDF417WS_Service() {
        // This service QName must name a service element in the WSDL found at the given location.
        super(PDF417WS_WSDL_LOCATION, new QName("http://ws.pdf417.peltanor.com/", "PDF417WS"));
    }

    /**
     * 
     * @return
     *     returns PDF417WS
     */
    @WebEndpoint(name = "PDF417WSPort")
    public PDF417WS getPDF417WSPort() {
        return super.getPort(new QName("http://ws.pdf417.peltanor.com/", "PDF417WSPort"), PDF417WS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PDF417WS
     */
    @WebEndpoint(name = "PDF417WSPort")
    public PDF417WS getPDF417WSPort(WebServiceFeature... features) {
        // Works like the no-argument form, but also applies the given features to the proxy.
        return super.getPort(new QName("http://ws.pdf417.peltanor.com/", "PDF417WSPort"), PDF417WS.class, features);
    }

}
