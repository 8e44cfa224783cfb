/*
 * Builds the JAX-WS service object for the barcode service and hands out BarcodeWS proxies for its
 * BarcodeWSPort. A static initializer fixes the description location once for the class. The
 * no-argument constructor pairs that location with the service name, the two-argument constructor
 * takes both from the caller, and each getBarcodeWSPort overload asks the base Service for the
 * proxy.
 */
package com.peltanor.rbarcode.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "BarcodeWS",
                  wsdlLocation = "file:/C:/j4l/eclipse/BarcodeWebServices/res/rbarcode/web/WEB-INF/wsdl/BarcodeWS.wsdl",
                  targetNamespace = "http://ws.rbarcode.peltanor.com/")
public class BarcodeWS_Service extends Service {

    private final static URL BARCODEWS_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(com.peltanor.rbarcode.ws.BarcodeWS_Service.class.getName());

    static {
        // The absolute file URL given as the second argument has its own scheme and path, so the
        // base from getResource does not shape the result. A MalformedURLException only logs two
        // warnings and leaves the location null.
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.peltanor.rbarcode.ws.BarcodeWS_Service.class.getResource(".");
            url = new URL(baseUrl, "file:/C:/j4l/eclipse/BarcodeWebServices/res/rbarcode/web/WEB-INF/wsdl/BarcodeWS.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/j4l/eclipse/BarcodeWebServices/res/rbarcode/web/WEB-INF/wsdl/BarcodeWS.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        BARCODEWS_WSDL_LOCATION = url;
    }

    public BarcodeWS_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public BarcodeWS_Service() {
        super(BARCODEWS_WSDL_LOCATION, new QName("http://ws.rbarcode.peltanor.com/", "BarcodeWS"));
    }

    /**
     *
     * @return returns BarcodeWS
     */
    @WebEndpoint(name = "BarcodeWSPort")
    public BarcodeWS getBarcodeWSPort() {
        // The port QName is looked up among the ports of the loaded service description.
        return super.getPort(new QName("http://ws.rbarcode.peltanor.com/", "BarcodeWSPort"), BarcodeWS.class);
    }

    /**
     *
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns BarcodeWS
     */
    @WebEndpoint(name = "BarcodeWSPort")
    public BarcodeWS getBarcodeWSPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://ws.rbarcode.peltanor.com/", "BarcodeWSPort"), BarcodeWS.class, features);
    }

}
