/**
 * Makes the service's XML namespace the default for this package's JAXB mappings.
 */
@XmlSchema(namespace = "http://ws.qrcode.peltanor.com/")
package com.peltanor.qrcode.ws;

import javax.xml.bind.annotation.XmlSchema;
