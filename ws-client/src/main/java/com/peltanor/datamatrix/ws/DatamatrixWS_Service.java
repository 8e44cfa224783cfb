/*
 * Provides the client entry point for the Data Matrix service. A static block builds the WSDL URL
 * once, when the class loads. The no-argument constructor passes that URL and the service QName to
 * the JAX-WS Service base, and getDatamatrixWSPort returns a DatamatrixWS proxy bound to the named
 * port.
 */
package com.peltanor.datamatrix.ws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DatamatrixWS", targetNamespace = "http://ws.datamatrix.peltanor.com/", wsdlLocation = "file:/C:/j4l/eclipse/BarcodeWebServices/res/datamatrix/web/WEB-INF/wsdl/DatamatrixWS.wsdl")
public class DatamatrixWS_Service
    extends Service
{

    /**
     * Shared by every instance made with the no-argument constructor; it stays null if the URL
     * could not be built.
     */
    private static final URL DATAMATRIXWS_WSDL_LOCATION;
    private static final Logger logger = Logger.getLogger("com.peltanor.datamatrix.ws.DatamatrixWS_Service");

    static {
        URL url = null;
        try {
            URL baseUrl;
            baseUrl = com.peltanor.datamatrix.ws.DatamatrixWS_Service.class.getResource(".");
            // The second argument is an absolute file URL, so the base from getResource plays no
            // part in the result, and a null base is accepted.
            url = new URL(baseUrl, "file:/C:/j4l/eclipse/BarcodeWebServices/res/datamatrix/web/WEB-INF/wsdl/DatamatrixWS.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/j4l/eclipse/BarcodeWebServices/res/datamatrix/web/WEB-INF/wsdl/DatamatrixWS.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        DATAMATRIXWS_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller supply another WSDL location and service name in place of the built-in ones.
     */
    public DatamatrixWS_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DatamatrixWS_Service() {
        super(DATAMATRIXWS_WSDL_LOCATION, new QName("http://ws.datamatrix.peltanor.com/", "DatamatrixWS"));
    }

    /**
     * 
     * @return
     *     returns DatamatrixWS
     */
    @WebEndpoint(name = "DatamatrixWSPort")
    public DatamatrixWS getDatamatrixWSPort() {
        return super.getPort(new QName("http://ws.datamatrix.peltanor.com/", "DatamatrixWSPort"), DatamatrixWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns DatamatrixWS
     */
    @WebEndpoint(name = "DatamatrixWSPort")
    public DatamatrixWS getDatamatrixWSPort(WebServiceFeature... features) {
        // Works like the no-argument form, but also applies the given features to the proxy.
        return super.getPort(new QName("http://ws.datamatrix.peltanor.com/", "DatamatrixWSPort"), DatamatrixWS.class, features);
    }

}
